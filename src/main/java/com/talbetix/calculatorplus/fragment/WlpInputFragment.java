/*
 * Compares an original weight with a current weight and passes both to ResultActivity for a
 * weight-change percentage. onCreateView binds the views, sets the two field labels, keeps both
 * unit labels in step with the unit switch, and pre-fills the original weight from WeightPrefs. On
 * click, the listener puts the original weight into the measurement's weight field and the current
 * weight into its thigh field. It then saves the current weight to WeightPrefs and starts
 * ResultActivity with "fragmentId" set to "wlp". The saved value becomes the pre-filled original
 * weight the next time the view is created.
 */
package com.talbetix.calculatorplus.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bentenstudio.ui.FlatSwitch;
import com.talbetix.calculatorplus.R;
import com.talbetix.calculatorplus.ResultActivity;
import com.talbetix.calculatorplus.helper.MeasurementCalculator;
import com.talbetix.calculatorplus.helper.WeightPrefs;
import com.talbetix.calculatorplus.model.BodyMeasurement;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;

public class WlpInputFragment extends Fragment {
    /**
     * Changes only the label text here; the listener puts no unit into the measurement, so both
     * weights are taken in whatever unit is shown.
     */
    private FlatSwitch unitToggle;
    private TextView weightUnitLabel;
    private TextView currentWeightUnitLabel;
    private TextView originalWeightLabel;
    private TextView currentWeightLabel;
    private TextInputEditText weightInput;
    private TextInputEditText currentWeightInput;
    private Button calculateButton;


    public WlpInputFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragment = inflater.inflate(R.layout.fragment_wlp, container, false);

        calculateButton = (Button) fragment.findViewById(R.id.buttonCalculate);
        weightInput = (TextInputEditText) fragment.findViewById(R.id.inputWeight);
        currentWeightInput = (TextInputEditText) fragment.findViewById(R.id.inputWeightCurrent);
        originalWeightLabel = (TextView) fragment.findViewById(R.id.labelWeight);
        currentWeightLabel = (TextView) fragment.findViewById(R.id.labelWeightCurrent);
        weightUnitLabel = (TextView) fragment.findViewById(R.id.labelUnitWeight);
        currentWeightUnitLabel = (TextView) fragment.findViewById(R.id.labelUnitWeightCurrent);
        unitToggle = (FlatSwitch) fragment.findViewById(R.id.unitToggle);

        // These labels are set in code, so they override whatever text the layout gives these
        // views.
        originalWeightLabel.setText("Original Weight");
        currentWeightLabel.setText("Current Weight");

        updateUnitLabels(unitToggle.isChecked());
        unitToggle.setOnCheckedChangeListener(new FlatSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlatSwitch switchView, boolean isChecked) {
                updateUnitLabels(isChecked);
            }
        });

        // Zero is treated as "nothing stored", so a stored weight of exactly 0 is never
        // pre-filled. After a run with a current weight of 75, the next view opens with 75 as the
        // original weight.
        if (WeightPrefs.getWeight(getActivity()) != 0) {
            // String.valueOf writes the number in Java's own format, with a point as the decimal
            // separator, so the click handler's comma replacement is not needed to parse it back.
            weightInput.setText(String.valueOf(WeightPrefs.getWeight(getActivity())));
        }

        calculateButton.setOnClickListener(clickListener);

        AdView mAdView = (AdView) fragment.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return fragment;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both weights must be filled. A comma counts as the decimal point; text that is not a
            // number still makes valueOf throw NumberFormatException.
            if (!MeasurementCalculator.isEmpty(weightInput) && !MeasurementCalculator.isEmpty(currentWeightInput)) {

                double weight = Double.valueOf(weightInput.getText().toString().replace(",", "."));
                double currentWeight = Double.valueOf(currentWeightInput.getText().toString().replace(",", "."));

                BodyMeasurement measurement = new BodyMeasurement();
                measurement.setWeight(weight);
                // The current weight goes into the thigh field, and WlpResultFragment reads it
                // back with getThigh, so both sides must keep using that field.
                measurement.setThigh(currentWeight);

                // Stored before the result screen opens, so the value persists even if the user
                // never comes back to this screen.
                WeightPrefs.setWeight(getActivity(), currentWeight);

                Intent ResultIntent = new Intent(getActivity(), ResultActivity.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("measurementObject", measurement);
                // WlpResultFragment.newInstance stores the measurement under the same
                // "measurementObject" key that this Bundle uses.
                bundle.putString("fragmentId", "wlp");
                ResultIntent.putExtras(bundle);
                startActivity(ResultIntent);
            } else {
                Toast.makeText(getActivity(), "Please fill in all fields", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void updateUnitLabels(boolean state) {
        // Both fields are weights, so one word serves both labels; false selects kilograms and
        // true selects pounds.
        String unit = !state ? "kilograms" : "pounds";
        weightUnitLabel.setText(unit);
        currentWeightUnitLabel.setText(unit);
    }
}
