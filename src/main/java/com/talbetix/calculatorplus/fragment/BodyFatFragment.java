/*
 * Collects age, height, waist, neck and hip readings plus gender and unit switches, and starts the
 * result screen when all five text fields hold something. The unit switch decides both the label
 * shown beside each length field and the unit code stored in the measurement. onCreateView must
 * run before any click, because it fills every view field that the listener and updateUnitLabels
 * read. The inputs are packed into a BodyMeasurement and sent to ResultActivity in a Bundle
 * together with the screen tag "bfp".
 */
package com.talbetix.calculatorplus.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bentenstudio.ui.FlatSwitch;
import com.cengalabs.flatui.FlatUI;
import com.talbetix.calculatorplus.R;
import com.talbetix.calculatorplus.ResultActivity;
import com.talbetix.calculatorplus.helper.MeasurementCalculator;
import com.talbetix.calculatorplus.model.BodyMeasurement;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * A simple {@link Fragment} subclass.
 */
public class BodyFatFragment extends Fragment {
    private Button calculateButton;
    private TextInputEditText ageInput;
    private TextInputEditText waistInput;
    private TextInputEditText heightInput;
    private TextInputEditText neckInput;
    private TextInputEditText hipInput;
    /**
     * Checked means male; the click listener turns this into the "male" or "female" string.
     */
    private Switch genderToggle;
    /**
     * Checked means inches (unit code 1); unchecked means centimeters (unit code 0).
     */
    private FlatSwitch unitToggle;

    /**
     * These four labels always show the same unit text, written by updateUnitLabels.
     */
    private TextView heightUnitLabel, waistUnitLabel, hipUnitLabel, neckUnitLabel;
    private TextView maleLabel, femaleLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bfp, container, false);

        // These lookups are the only place the view fields are assigned, so they stay null until
        // the layout has been inflated.
        calculateButton = (Button) view.findViewById(R.id.buttonCalculate);
        ageInput = (TextInputEditText) view.findViewById(R.id.inputAge);
        heightInput = (TextInputEditText) view.findViewById(R.id.inputHeight);
        waistInput = (TextInputEditText) view.findViewById(R.id.inputWaist);
        neckInput = (TextInputEditText) view.findViewById(R.id.inputNeck);
        hipInput = (TextInputEditText) view.findViewById(R.id.inputHip);
        genderToggle = (Switch) view.findViewById(R.id.toggleGenders);
        maleLabel = (TextView) view.findViewById(R.id.genderMale);
        femaleLabel = (TextView) view.findViewById(R.id.genderFemale);

        unitToggle = (FlatSwitch) view.findViewById(R.id.unitToggle);
        heightUnitLabel = (TextView) view.findViewById(R.id.labelUnitHeight);
        waistUnitLabel = (TextView) view.findViewById(R.id.labelUnitWaist);
        hipUnitLabel = (TextView) view.findViewById(R.id.labelUnitHip);
        neckUnitLabel = (TextView) view.findViewById(R.id.labelUnitNeck);

        // Index 2 of each FlatUI color array is used as the label's text color, so those arrays
        // need at least three entries.
        maleLabel.setTextColor(getActivity().getResources().getIntArray(FlatUI.SEA)[2]);
        femaleLabel.setTextColor(getActivity().getResources().getIntArray(FlatUI.BLOSSOM)[2]);

        calculateButton.setOnClickListener(calculateListener);
        // The switch listener fires only on later changes, so the labels are set once here to
        // match the switch's starting state.
        updateUnitLabels(unitToggle.isChecked());

        unitToggle.setOnCheckedChangeListener(new FlatSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlatSwitch flatSwitch, boolean isChecked) {
                updateUnitLabels(isChecked);
            }
        });

        // The banner ad is requested with a default AdRequest each time the view is created.
        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return view;
    }

    /**
     * A true flag gives "inches" and false gives "centimeters". Age has no unit label and is left
     * alone.
     */
    private void updateUnitLabels(boolean isChecked) {
        String label = "centimeters";
        if (isChecked)
            label = "inches";
        heightUnitLabel.setText(label);
        waistUnitLabel.setText(label);
        hipUnitLabel.setText(label);
        neckUnitLabel.setText(label);
    }

    /**
     * The listener is created with the fragment, but it reads the view fields only when clicked,
     * by which time onCreateView has assigned them.
     */
    private View.OnClickListener calculateListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // MeasurementCalculator compares this exact string with "male", and any other value
            // takes the female formula and bounds.
            String gender = (genderToggle.isChecked()) ? "male" : "female";
            // calculateBodyFatPercent converts lengths from inches to centimeters only when this
            // code is 1.
            int unit = (unitToggle.isChecked()) ? 1 : 0;
            // All five fields must be non-blank, hip included for both genders. A comma counts as
            // the decimal point and a decimal age is cut to whole years; text that is not a number
            // still throws NumberFormatException.
            if (!MeasurementCalculator.isEmpty(heightInput) && !MeasurementCalculator.isEmpty(waistInput) && !MeasurementCalculator.isEmpty(ageInput)
                    && !MeasurementCalculator.isEmpty(neckInput) && !MeasurementCalculator.isEmpty(hipInput)) {

                // A value typed as "172,5" is parsed as 172.5.
                double measurementHeight = Double.valueOf(heightInput.getText().toString().replace(",", "."));
                double measurementWaist = Double.valueOf(waistInput.getText().toString().replace(",", "."));
                // An age typed as "30.9" becomes 30, because intValue truncates.
                int measurementAge = Double.valueOf(ageInput.getText().toString().replace(",", ".")).intValue();
                double measurementNeck = Double.valueOf(neckInput.getText().toString().replace(",", "."));
                double measurementHip = Double.valueOf(hipInput.getText().toString().replace(",", "."));

                // Weight and thigh are never set here, so they keep their default of 0.
                BodyMeasurement measurement = new BodyMeasurement();
                measurement.setAge(measurementAge);
                measurement.setGender(gender);
                measurement.setHeight(measurementHeight);
                measurement.setWaist(measurementWaist);
                measurement.setNeck(measurementNeck);
                measurement.setHip(measurementHip);
                measurement.setUnit(unit);

                Intent intent = new Intent(getActivity(), ResultActivity.class);
                Bundle bundle = new Bundle();
                // BodyFatResultFragment reads its arguments under this same key name.
                bundle.putSerializable("measurementObject", measurement);
                bundle.putString("fragmentId", "bfp");
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // This runs when any of the five fields is empty or holds only spaces.
                Toast.makeText(getActivity(), "Please fill in all fields", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
