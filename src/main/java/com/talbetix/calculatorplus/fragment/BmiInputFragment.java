/*
 * Collects height, weight, age, gender and unit system for a BMI calculation and passes them to
 * ResultActivity. onCreateView binds every view, colors the gender labels, keeps the unit labels
 * in step with the unit switch, attaches the click listener and requests a banner ad. On click,
 * the listener builds a BodyMeasurement from the three text fields and both switches. It stores
 * the measurement in a Bundle under "measurementObject" with "fragmentId" set to "bmi", then
 * starts ResultActivity, or shows a toast when a field is empty. The listener reads view fields
 * that only onCreateView assigns, so it depends on the view having been created first.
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

public class BmiInputFragment extends Fragment {
    /**
     * Checked maps to the gender string "male" and unchecked to "female" when the listener builds
     * the measurement.
     */
    private Switch genderToggle;
    /**
     * Checked means unit code 1 with inches and pounds labels; unchecked means unit code 0 with
     * centimeters and kilograms.
     */
    private FlatSwitch unitToggle;
    private TextView maleLabel;
    private TextView femaleLabel;
    private TextView heightUnitLabel;
    private TextView weightUnitLabel;
    private TextInputEditText ageInput;
    private TextInputEditText heightInput;
    private TextInputEditText weightInput;
    private Button calculateButton;


    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay
     * even though it is empty.
     */
    public BmiInputFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragment = inflater.inflate(R.layout.fragment_bmi, container, false);

        calculateButton = (Button) fragment.findViewById(R.id.buttonCalculate);
        ageInput = (TextInputEditText) fragment.findViewById(R.id.inputAge);
        heightInput = (TextInputEditText) fragment.findViewById(R.id.inputHeight);
        weightInput = (TextInputEditText) fragment.findViewById(R.id.inputWeight);
        genderToggle = (Switch) fragment.findViewById(R.id.toggleGenders);
        maleLabel = (TextView) fragment.findViewById(R.id.genderMale);
        femaleLabel = (TextView) fragment.findViewById(R.id.genderFemale);
        unitToggle = (FlatSwitch) fragment.findViewById(R.id.unitToggle);
        heightUnitLabel = (TextView) fragment.findViewById(R.id.labelUnitHeight);
        weightUnitLabel = (TextView) fragment.findViewById(R.id.labelUnitWeight);

        // Each label takes the third entry of its FlatUI color array, SEA for the male label and
        // BLOSSOM for the female label.
        maleLabel.setTextColor(getActivity().getResources().getIntArray(FlatUI.SEA)[2]);
        femaleLabel.setTextColor(getActivity().getResources().getIntArray(FlatUI.BLOSSOM)[2]);

        // Called once before the listener is attached, so the labels match the switch's state when
        // the view first appears, not only after the user flips it.
        updateUnitLabels(unitToggle.isChecked());
        unitToggle.setOnCheckedChangeListener(new FlatSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlatSwitch switchView, boolean isChecked) {
                updateUnitLabels(isChecked);
            }
        });

        calculateButton.setOnClickListener(clickListener);

        // A new ad request is built and loaded every time the view is created.
        AdView mAdView = (AdView) fragment.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return fragment;
    }

    /**
     * Built when the fragment object is constructed, but it touches the view fields only when
     * clicked, and by then onCreateView has assigned them.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String gender = genderToggle.isChecked() ? "male" : "female";
            // The unit code goes into the measurement unchanged, so the height and weight stay in
            // whatever unit the labels showed and are not converted here.
            final int unit = unitToggle.isChecked() ? 1 : 0;

            // All three fields must be filled before parsing. A comma counts as the decimal point
            // and a decimal age is cut to whole years; text that is not a number still makes
            // valueOf throw NumberFormatException.
            if (!MeasurementCalculator.isEmpty(heightInput) && !MeasurementCalculator.isEmpty(weightInput)
                    && !MeasurementCalculator.isEmpty(ageInput)) {

                double height = Double.valueOf(heightInput.getText().toString().replace(",", "."));
                double weight = Double.valueOf(weightInput.getText().toString().replace(",", "."));
                // The age goes through a double first so input such as "29,9" parses: it becomes
                // 29.9 and then 29, because intValue truncates toward zero.
                int age = Double.valueOf(ageInput.getText().toString().replace(",", ".")).intValue();
                // The constructor takes its arguments in the order height, weight, age, gender,
                // unit; swapping the two doubles would still compile.
                BodyMeasurement bodyMeasurement = new BodyMeasurement(height, weight, age, gender, unit);
                Intent ResultIntent = new Intent(getActivity(), ResultActivity.class);

                Bundle bundle = new Bundle();
                // BmiResultFragment.newInstance stores the measurement under this same key and its
                // onCreateView reads it back from there, so the two keys must stay identical.
                bundle.putSerializable("measurementObject", bodyMeasurement);
                bundle.putString("fragmentId", "bmi");
                ResultIntent.putExtras(bundle);
                startActivity(ResultIntent);
            } else {
                Toast.makeText(getActivity(), "Please fill in all fields", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * A false state selects the metric labels and true the imperial ones, the same mapping the
     * listener uses to choose unit code 0 or 1.
     */
    private void updateUnitLabels(boolean state) {
        if (!state) {
            heightUnitLabel.setText("centimeters");
            weightUnitLabel.setText("kilograms");
        } else {
            heightUnitLabel.setText("inches");
            weightUnitLabel.setText("pounds");
        }
    }

}
