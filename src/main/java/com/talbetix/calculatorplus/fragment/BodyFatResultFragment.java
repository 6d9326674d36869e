/*
 * Shows the body fat percentage for a BodyMeasurement handed in through newInstance. onCreateView
 * reads the measurement back from the arguments and computes the percentage with
 * MeasurementCalculator. It shows the result to two decimals, lists the category texts through
 * CategoryAdapter, and colors the score background by the category index. A fragment built without
 * newInstance has no arguments, and onCreateView would fail when it reads them.
 */
package com.talbetix.calculatorplus.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talbetix.calculatorplus.R;
import com.talbetix.calculatorplus.ThemeColors;
import com.talbetix.calculatorplus.adapter.CategoryAdapter;
import com.talbetix.calculatorplus.helper.HistoryStore;
import com.talbetix.calculatorplus.helper.MeasurementCalculator;
import com.talbetix.calculatorplus.model.BodyMeasurement;

import java.util.Arrays;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BodyFatResultFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BodyFatResultFragment extends Fragment {

    /**
     * The measurement is stored under "measurementObject", the key onCreateView reads back.
     */
    public static BodyFatResultFragment newInstance(BodyMeasurement measurementObject) {
        BodyFatResultFragment fragment = new BodyFatResultFragment();
        Bundle args = new Bundle();
        args.putSerializable("measurementObject", measurementObject);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new HistoryStore(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_result_bfp, container, false);

        TextView scoreTextView = (TextView) view.findViewById(R.id.textScore);
        Button gymWorkoutButton = (Button) view.findViewById(R.id.gymworkout);
        Button saveButton = (Button) view.findViewById(R.id.saveButton);
        TextView announce = (TextView) view.findViewById(R.id.textAnnounce);
        announce.setText(this.getString(R.string.result_bfp_announce));

        // The button opens a fixed store page through an ACTION_VIEW intent.
        gymWorkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.planner.gymworkout");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // The palette is indexed by the body fat category. Both bound tables have four entries, so
        // the index runs from 0 to 4 and the palette needs at least five colors.
        int[] palette = ThemeColors.getStandardPalette(getActivity());
        String[] messages = getResources().getStringArray(R.array.bfp_message);

        BodyMeasurement measurement = (BodyMeasurement) getArguments().getSerializable("measurementObject");
        double total = MeasurementCalculator.calculateBodyFatPercent(measurement.getGender(), measurement.getHeight(), measurement.getWaist(),
                measurement.getNeck(), measurement.getHip(), measurement.getUnit());
        // The "%.2f" format uses the device's default locale, so 16.107 shows as "16.11%", or
        // "16,11%" where the locale uses a comma.
        String score = String.format("%.2f", total) + "%";
        scoreTextView.setText(score);

        scoreTextView.setTextColor(Color.WHITE);
        // The measurement travels as the button's tag. This fragment sets no click listener on the
        // button.
        saveButton.setTag(measurement);
        List<String> detailedResults = Arrays.asList(getActivity().getResources().getStringArray(R.array.bfp_category));

        ListView listView = (ListView) view.findViewById(R.id.listInformation);
        // The adapter receives the "bfp" type and the gender, alongside the category strings.
        CategoryAdapter adapter = new CategoryAdapter(getActivity(), R.layout.single_item, detailedResults, "bfp", measurement.getGender());
        listView.setAdapter(adapter);
        // For a male result of 16.11, the male bounds give index 2, because 16.11 is not below 14
        // but is below 18.
        int tierIdx = MeasurementCalculator.getBodyFatCategory(total, measurement.getGender());

        scoreTextView.setBackgroundColor(palette[tierIdx]);
        return view;
    }
}
