/*
 * Collects height, waist, age, gender and unit system for a waist-to-height ratio and passes them
 * to ResultActivity. onCreateView binds the views, colors the gender labels, keeps both length
 * labels in step with the unit switch, attaches the click listener and requests a banner ad. On
 * click, the listener fills a BodyMeasurement through its setters, puts it in a Bundle under
 * "measurementObject" with "fragmentId" set to "whtr", and starts ResultActivity. When any of the
 * three fields is empty, it shows a toast instead. The listener relies on the view fields that
 * onCreateView assigns.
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

public class WhtrInputFragment extends Fragment {

    /**
     * Checked maps to "male" and unchecked to "female"; WhtrResultFragment uses this string to
     * pick the category group, except for ages under 15.
     */
    private Switch genderToggle;
    /**
     * Checked gives unit code 1 and inch labels; unchecked gives unit code 0 and centimeter
     * labels.
     */
    private FlatSwitch unitToggle;
    private TextView maleLabel;
    private TextView femaleLabel;
    private TextView heightUnitLabel;
    private TextView waistUnitLabel;
    private TextInputEditText ageInput;
    private TextInputEditText heightInput;
    private TextInputEditText waistInput;
    private Button calculateButton;


    /**
     * Kept public and empty so Android can recreate the fragment.
     */
    public WhtrInputFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragment = inflater.inflate(R.layout.fragment_wthr, container, false);

        calculateButton = (Button) fragment.findViewById(R.id.buttonCalculate);
        ageInput = (TextInputEditText) fragment.findViewById(R.id.inputAge);
        heightInput = (TextInputEditText) fragment.findViewById(R.id.inputHeight);
        waistInput = (TextInputEditText) fragment.findViewById(R.id.inputWaist);
        genderToggle = (Switch) fragment.findViewById(R.id.toggleGenders);
        maleLabel = (TextView) fragment.findViewById(R.id.genderMale);
        femaleLabel = (TextView) fragment.findViewById(R.id.genderFemale);
        unitToggle = (FlatSwitch) fragment.findViewById(R.id.unitToggle);
        heightUnitLabel = (TextView) fragment.findViewById(R.id.labelUnitHeight);
        waistUnitLabel = (TextView) fragment.findViewById(R.id.labelUnitWaist);

        // Uses the third entry of the FlatUI SEA and BLOSSOM color arrays for the male and female
        // labels.
        maleLabel.setTextColor(getActivity().getResources().getIntArray(FlatUI.SEA)[2]);
        femaleLabel.setTextColor(getActivity().getResources().getIntArray(FlatUI.BLOSSOM)[2]);

        // Runs once before the listener is attached so the labels match the switch's starting
        // state.
        updateUnitLabels(unitToggle.isChecked());
        unitToggle.setOnCheckedChangeListener(new FlatSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlatSwitch switchView, boolean isChecked) {
                updateUnitLabels(isChecked);
            }
        });

        calculateButton.setOnClickListener(clickListener);

        // Builds and loads a new ad request every time the view is created.
        AdView mAdView = (AdView) fragment.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return fragment;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The age is only known inside this handler, so the under-15 "children" group is
            // chosen later, in the result fragment, and not here.
            String gender = genderToggle.isChecked() ? "male" : "female";
            final int unit = unitToggle.isChecked() ? 1 : 0;

            // All three fields must be filled. A comma counts as the decimal point and a decimal age
            // is cut to whole years; text that is not a number still makes valueOf throw
            // NumberFormatException.
            if (!MeasurementCalculator.isEmpty(heightInput) && !MeasurementCalculator.isEmpty(waistInput)
                    && !MeasurementCalculator.isEmpty(ageInput)) {

                double height = Double.valueOf(heightInput.getText().toString().replace(",", "."));
                double waist = Double.valueOf(waistInput.getText().toString().replace(",", "."));
                // Parsed as a double first so that "14,8" becomes 14.8 and then 14, which is an
                // age under 15 for the result screen's group check.
                int age = Double.valueOf(ageInput.getText().toString().replace(",", ".")).intValue();

                // Only age, gender, height, waist and unit are set, the values the ratio screen
                // reads back.
                BodyMeasurement measurement = new BodyMeasurement();
                measurement.setAge(age);
                measurement.setGender(gender);
                measurement.setHeight(height);
                measurement.setWaist(waist);
                measurement.setUnit(unit);

                Intent ResultIntent = new Intent(getActivity(), ResultActivity.class);

                Bundle bundle = new Bundle();
                // WhtrResultFragment.newInstance stores the measurement under this same key and
                // its onCreateView reads it back from there.
                bundle.putSerializable("measurementObject", measurement);
                bundle.putString("fragmentId", "whtr");
                ResultIntent.putExtras(bundle);
                startActivity(ResultIntent);
            } else {
                Toast.makeText(getActivity(), "Please fill in all fields", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void updateUnitLabels(boolean state) {
        // Height and waist are both lengths, so one unit word serves both labels; false selects
        // centimeters and true selects inches.
        String unit = !state ? "centimeters" : "inches";
        heightUnitLabel.setText(unit);
        waistUnitLabel.setText(unit);
    }
}
