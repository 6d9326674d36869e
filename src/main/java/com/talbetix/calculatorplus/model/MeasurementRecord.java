/*
 * Realm model for one history entry: a timestamp, score, label, weight, height and waist.
 * HistoryStore.saveRecord copies these six fields through the setters onto a managed object
 * created by Realm, and getHistory returns all stored entries.
 */
package com.talbetix.calculatorplus.model;

import io.realm.RealmObject;

public class MeasurementRecord extends RealmObject {
    private String label;
    private double weight;
    private double score;
    private double waist;
    private double height;
    private long timestamp;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public MeasurementRecord() {}

    public MeasurementRecord(long timestamp, double score, String label, double weight, double height, double waist) {
        this.timestamp = timestamp;
        this.score = score;
        this.label = label;
        this.weight = weight;
        this.height = height;
        this.waist = waist;
    }

    public String getLabel() {
        return this.label;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public double getWeight() {
        return this.weight;
    }

    public double getScore() {
        return this.score;
    }

    public double getWaist() {
        return this.waist;
    }

    public double getHeight() {
        return this.height;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setWaist(double waist) {
        this.waist = waist;
    }

    public void setHeight(double height) {
        this.height = height;
    }
}
