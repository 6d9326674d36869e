/*
 * Serializable holder for one set of calculator inputs, passed between screens inside a Bundle.
 * The body fat screen fills it through the setters. The five-argument constructor sets only
 * height, weight, age, gender and unit, which leaves waist, neck, hip and thigh at 0.
 */
package com.talbetix.calculatorplus.model;

import java.io.Serializable;

public class BodyMeasurement implements Serializable {

    private double height;
    private double weight;
    private double waist;
    private int age;
    /**
     * The calculators compare this with "male", and every other value is handled as not male.
     */
    private String gender;
    /**
     * A unit of 1 means inches, with lengths converted to centimeters in calculateBodyFatPercent.
     * In calculateBmi, a unit of 0 means centimeters and kilograms.
     */
    private int unit;
    private double neck;
    private double hip;
    private double thigh;

    public BodyMeasurement() {
    }

    public BodyMeasurement(double height, double weight, int age, String gender, int unit) {
        this.height = height;
        this.weight = weight;
        this.age = age;
        this.gender = gender;
        this.unit = unit;
    }

    public int getAge() {
        return this.age;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return this.gender;
    }

    public void setHip(double hip) {
        this.hip = hip;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public double getHeight() {
        return this.height;
    }

    public void setNeck(double neck) {
        this.neck = neck;
    }

    public double getHip() {
        return this.hip;
    }

    public void setWaist(double waist) {
        this.waist = waist;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getNeck() {
        return this.neck;
    }

    public int getUnit() {
        return this.unit;
    }

    public void setThigh(double thigh) {
        this.thigh = thigh;
    }

    public double getWaist() {
        return this.waist;
    }

    public double getWeight() {
        return this.weight;
    }

    public double getThigh() {
        return this.thigh;
    }
}
