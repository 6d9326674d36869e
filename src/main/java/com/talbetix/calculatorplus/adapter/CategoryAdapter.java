/*
 * Fills a list of category rows, each showing a category name from the supplied list and a score
 * range read from string arrays chosen by calculatorType and, for "whtr" and "bfp", by gender.
 * Both texts in a row are colored by the palette entry at the row's position, so the palette in
 * use bounds the row count. Any calculatorType other than "whtr" or "bfp" falls through to the BMI
 * score array and the extended palette.
 */
package com.talbetix.calculatorplus.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.talbetix.calculatorplus.R;
import com.talbetix.calculatorplus.ThemeColors;
import com.cengalabs.flatui.views.FlatTextView;

import java.util.Arrays;
import java.util.List;

public class CategoryAdapter extends ArrayAdapter<String> {

    private Context context;
    private List<String> items;
    private int layoutRes;
    private String calculatorType;
    /**
     * Null when the four-argument constructor is used; the whtr and bfp branches switch on it, so
     * those types need the five-argument constructor or getView throws.
     */
    private String gender;



    public CategoryAdapter(Context context, int layoutRes, List<String> objects, String calculatorType) {
        super(context, layoutRes, objects);
        this.context = context;
        this.items = objects;
        this.layoutRes = layoutRes;
        this.calculatorType = calculatorType;
    }


    public CategoryAdapter(Context context, int layoutRes, List<String> objects, String calculatorType, String gender) {
        super(context, layoutRes, objects);
        this.context = context;
        this.items = objects;
        this.layoutRes = layoutRes;
        this.calculatorType = calculatorType;
        this.gender = gender;
    }

    @Override
    public int getCount() {
        // Row count follows the item list, not the score arrays, so each index must also be valid
        // in the score array and palette that its row reads.
        return items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The extended palette has 6 entries, so rows in the default branch must sit at positions
        // 0..5.
        final int[] colors = ThemeColors.getExtendedPalette(context);
        List<String> scoreItems = null;
        Log.d("Adapter", "calculator: " + calculatorType);

        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(layoutRes, null);
        }

        // Only the default branch reads scoreItems; the whtr and bfp branches load their own
        // arrays.
        scoreItems = Arrays.asList(context.getResources().getStringArray(R.array.bmi_score));
        FlatTextView tvScore = (FlatTextView) convertView.findViewById(R.id.categoryScore);
        FlatTextView tvCategory = (FlatTextView) convertView.findViewById(R.id.categoryName);

        switch (calculatorType) {
            case "whtr":
                Log.d("Adapter", "whtr");
                List<String> childrenScores = Arrays.asList(context.getResources().getStringArray(R.array.whtr_score_children));
                List<String> menScores = Arrays.asList(context.getResources().getStringArray(R.array.whtr_score_men));
                List<String> womenScores = Arrays.asList(context.getResources().getStringArray(R.array.whtr_score_women));

                int[] alternateColors = ThemeColors.getAlternatePalette(context);

                // A gender outside the listed cases sets no score text but still colors the row.
                switch (gender) {
                    case "male":
                        tvScore.setText(menScores.get(position));
                        break;
                    case "female":
                        tvScore.setText(womenScores.get(position));
                        break;
                    case "children":
                        // Only the children list is bounds-checked: positions at or past its size
                        // leave the score text unchanged, while the colors still come from
                        // alternateColors[position].
                        if (position < childrenScores.size())
                            tvScore.setText(childrenScores.get(position));
                        break;
                }
                // The alternate palette has 6 entries, so whtr rows must sit at positions 0..5.
                tvCategory.setTextColor(alternateColors[position]);
                tvScore.setTextColor(alternateColors[position]);

                break;
            case "bfp":
                Log.d("Adapter", "bfp");
                List<String> menBodyFatScores = Arrays.asList(context.getResources().getStringArray(R.array.bfp_score_men));
                List<String> womenBodyFatScores = Arrays.asList(context.getResources().getStringArray(R.array.bfp_score_women));
                int[] basicColors = ThemeColors.getStandardPalette(context);
                switch (gender) {
                    case "male":
                        tvScore.setText(menBodyFatScores.get(position));
                        break;
                    case "female":
                        tvScore.setText(womenBodyFatScores.get(position));
                        break;
                }
                // The standard palette holds 5 colors, so bfp lists are limited to positions 0..4,
                // and a sixth row throws ArrayIndexOutOfBoundsException.
                tvCategory.setTextColor(basicColors[position]);
                tvScore.setTextColor(basicColors[position]);
                break;
            default:
                Log.d("Adapter", "bmi");
                tvScore.setText(scoreItems.get(position));
                tvCategory.setTextColor(colors[position]);
                tvScore.setTextColor(colors[position]);
                break;
        }

        // Set after the switch so that every branch shows the name at the same position.
        tvCategory.setText(items.get(position));

        return convertView;
    }


}
