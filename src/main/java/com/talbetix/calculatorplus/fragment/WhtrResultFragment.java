/*
 * Shows the waist-to-height ratio for a BodyMeasurement passed in the fragment's arguments.
 * newInstance stores the measurement under "measurementObject". onCreateView reads it back and
 * computes the ratio with MeasurementCalculator.ratio from height and waist, then prints it to
 * three decimals. It chooses a category group from age and gender, and that group drives both the
 * CategoryAdapter list and the background color taken from the alternate palette. A HistoryStore
 * is opened in onCreate and closed in onDestroy.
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

public class WhtrResultFragment extends Fragment {
    private HistoryStore repository;

    /**
     * onCreateView reads the measurement only from these arguments, so the fragment must be built
     * here.
     */
    public static WhtrResultFragment newInstance(BodyMeasurement measurement) {
        WhtrResultFragment f = new WhtrResultFragment();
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
        // Inflate the layout for this fragment
        View fragment = inflater.inflate(R.layout.fragment_result_whtr, container, false);
        TextView score = (TextView) fragment.findViewById(R.id.textScore);
        Button gymWorkoutButton = (Button) fragment.findViewById(R.id.gymworkout);
        Button saveButton = (Button) fragment.findViewById(R.id.saveButton);


        TextView tv = (TextView) fragment.findViewById(R.id.textAnnounce);
        tv.setText(getString(R.string.result_whtr_announce));

        // Indexed by getWhtrCategory's result, so each category it returns must fall within this
        // palette.
        int[] colors = ThemeColors.getAlternatePalette(getActivity());
        Resources res = getResources();
        String[] messages = res.getStringArray(R.array.whtr_message);

        Bundle args = getArguments();
        BodyMeasurement user = (BodyMeasurement) args.getSerializable("measurementObject");

        // Height is passed first and waist second; the unit code is not passed, so both lengths
        // must be in the same unit.
        double WHtR = MeasurementCalculator.ratio(user.getHeight(), user.getWaist());

        // Three decimals because ratios cluster below 1, e.g. 0.4857 shows as "0.486" in locales
        // with a decimal point.
        score.setText(String.format("%.3f", WHtR));
        score.setTextColor(Color.WHITE);

        // The measurement is stored on the button as its tag, so code holding that view can read
        // it back.
        saveButton.setTag(user);
        gymWorkoutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.planner.gymworkout");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // Under 15 the group becomes "children" regardless of gender: age 12 gives "children",
        // while age 15 gives the stored "male" or "female".
        String gender = user.getAge() < 15 ? "children" : user.getGender();
        List<String> list = Arrays.asList(getActivity().getResources().getStringArray(R.array.whtr_category));
        // The same group string goes to the adapter here and to getWhtrCategory below, so the list
        // and the color use the same group.
        CategoryAdapter adapter = new CategoryAdapter(getActivity(), R.layout.single_item, list, "whtr", gender);
        ListView infosList = (ListView) fragment.findViewById(R.id.listInformation);
        infosList.setAdapter(adapter);

        score.setBackgroundColor(colors[MeasurementCalculator.getWhtrCategory(WHtR, gender)]);

        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the store opened in onCreate.
        repository.close();
    }
}
