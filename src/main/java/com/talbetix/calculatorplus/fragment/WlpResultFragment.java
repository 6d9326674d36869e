/*
 * Shows the percentage change between an original and a current weight carried in a
 * BodyMeasurement. newInstance stores the measurement under "measurementObject". onCreateView
 * reads it back and passes its weight and thigh fields, which hold the original and current
 * weights, to MeasurementCalculator.percentChange. The signed result is shown to one decimal with
 * a percent sign. Its sign picks both a message index and the score's background color.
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
import android.widget.TextView;

import com.cengalabs.flatui.FlatUI;
import com.talbetix.calculatorplus.R;
import com.talbetix.calculatorplus.helper.HistoryStore;
import com.talbetix.calculatorplus.helper.MeasurementCalculator;
import com.talbetix.calculatorplus.model.BodyMeasurement;

public class WlpResultFragment extends Fragment {

    /**
     * onCreateView reads the measurement only from these arguments, so the fragment must be
     * created here.
     */
    public static WlpResultFragment newInstance(BodyMeasurement measurement) {
        WlpResultFragment f = new WlpResultFragment();
        Bundle args = new Bundle();

        args.putSerializable("measurementObject", measurement);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new HistoryStore(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragment = inflater.inflate(R.layout.fragment_result_wlp, container, false);

        TextView score = (TextView) fragment.findViewById(R.id.textScore);
        Button gymWorkoutButton = (Button) fragment.findViewById(R.id.gymworkout);
        Button saveButton = (Button) fragment.findViewById(R.id.saveButton);

        TextView tv = (TextView) fragment.findViewById(R.id.textAnnounce);
        tv.setText(getString(R.string.result_wlp_announce));

        gymWorkoutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.planner.gymworkout");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        Resources res = getResources();
        String[] messages = res.getStringArray(R.array.wlp_messages);

        Bundle args = getArguments();
        BodyMeasurement user = (BodyMeasurement) args.getSerializable("measurementObject");

        // getThigh holds the current weight because WlpInputFragment stores it with setThigh.
        double percent = MeasurementCalculator.percentChange(user.getWeight(), user.getThigh());
        String percentStr = String.format("%.1f", percent);
        // The sign is dropped for the message text: -6.25 gives "-6.3" on the score and "6.3" for
        // the message, since Java's formatter rounds half up.
        String absolute = String.format("%.1f", Math.abs(percent));

        score.setText(percentStr);
        // The score reads as the signed value followed by " %", e.g. "-6.3 %".
        score.append(" %");

        saveButton.setTag(user);

        messages[percent > 0 ? 0 : 1].replace("__PERCENT__", absolute + "%");
        // Only a strictly positive change takes the third BLOOD color; zero and negative changes
        // take the third GRASS color.
        int mainColor = percent > 0 ? getResources().getIntArray(FlatUI.BLOOD)[2] :
                getResources().getIntArray(FlatUI.GRASS)[2];

        score.setBackgroundColor(mainColor);
        score.setTextColor(Color.WHITE);

        return fragment;
    }
}
