/*
 * Shows the BMI for a BodyMeasurement passed in the fragment's arguments. newInstance stores the
 * measurement under "measurementObject", and onCreateView reads it back and computes the score
 * with MeasurementCalculator.calculateBmi. The score is printed to two decimals, its background is
 * colored from the extended palette using the index from getBmiCategory, and the bmi_category
 * strings are listed through CategoryAdapter. A HistoryStore is opened in onCreate and closed in
 * onDestroy, so its lifetime matches the fragment's.
 */
package com.talbetix.calculatorplus.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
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

public class BmiResultFragment extends Fragment {
    /**
     * Assigned in onCreate and closed in onDestroy; onDestroy assumes onCreate has already run.
     */
    private HistoryStore repository;

    /**
     * onCreateView reads the measurement only from the arguments, so the fragment has to be
     * created here and not through the bare constructor.
     */
    public static BmiResultFragment newInstance(BodyMeasurement measurement) {
        BmiResultFragment f = new BmiResultFragment();
        Bundle args = new Bundle();

        args.putSerializable("measurementObject", measurement);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        repository = new HistoryStore(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_result_bmi, container, false);

        TextView score = (TextView) fragment.findViewById(R.id.textScore);
        Button saveButton = (Button) fragment.findViewById(R.id.saveButton);
        Button gymWorkoutButton = (Button) fragment.findViewById(R.id.gymworkout);

        TextView tv = (TextView) fragment.findViewById(R.id.textAnnounce);
        tv.setText(getString(R.string.result_bmi_announce));

        // getBmiCategory's result indexes this array directly, so every category it can return
        // must be a valid index into the extended palette.
        int[] colors = ThemeColors.getExtendedPalette(getActivity());
        Resources res = getResources();
        String[] messages = res.getStringArray(R.array.bmi_message);

        Bundle args = getArguments();
        BodyMeasurement user = (BodyMeasurement) args.getSerializable("measurementObject");

        // Age, height, weight and unit code are passed as the user entered them, so any unit
        // handling happens inside calculateBmi.
        double BMI = MeasurementCalculator.calculateBmi(getActivity(), user.getAge(), user.getHeight(), user.getWeight(), user.getUnit());

        // Rounds to two places in the default locale, e.g. 22.857 shows as "22.86", or "22,86" in
        // locales that use a decimal comma.
        score.setText(String.format("%.2f", BMI));
        score.setTextColor(Color.WHITE);

        // The whole measurement rides on the button as its tag, so code that holds the button view
        // can get it back.
        saveButton.setTag(user);

        // Opens a fixed store listing with an ACTION_VIEW intent, leaving the system to pick the
        // app that handles the link.
        gymWorkoutButton.setOnClickListener(new View.OnClickListener()

        {

            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.planner.gymworkout");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });


        List<String> list = Arrays.asList(getActivity().getResources().getStringArray(R.array.bmi_category));
        // The "bmi" argument tells the shared CategoryAdapter which kind of result the category
        // list belongs to.
        CategoryAdapter adapter = new CategoryAdapter(getActivity(), R.layout.single_item, list, "bmi");
        ListView infosList = (ListView) fragment.findViewById(R.id.listInformation);
        infosList.setAdapter(adapter);

        // The score's background color and the category list both depend on the BMI, so a change
        // in category boundaries affects both.
        score.setBackgroundColor(colors[MeasurementCalculator.getBmiCategory(BMI)]);

        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the store opened in onCreate.
        repository.close();

    }
}
