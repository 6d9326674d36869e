/*
 * Adapts stored MeasurementRecord results to list rows, keeping a view holder in each row's tag so
 * that inflated views are reused. Each row shows the record's type label and score, a detail line
 * for bmi and whtr records, and the row's index.
 */
package com.talbetix.calculatorplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.talbetix.calculatorplus.R;
import com.talbetix.calculatorplus.model.MeasurementRecord;
import com.cengalabs.flatui.views.FlatTextView;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

public class HistoryAdapter extends RealmBaseAdapter<MeasurementRecord> implements ListAdapter {

    /**
     * The same results passed to super; getView reads each record from it by position.
     */
    private RealmResults<MeasurementRecord> records;
    private Context context;
    private LayoutInflater inflater;

    public HistoryAdapter(LayoutInflater inflater, Context c, RealmResults<MeasurementRecord> data, boolean autoUpdate) {
        super(data);
        context = c;
        records = data;
        this.inflater = inflater;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // New rows are inflated and their three views cached in the tag, while recycled rows get
        // the holder back from the tag, so the tag must always be a HistoryViewHolder.
        HistoryViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.history_item, parent, false);
            holder = new HistoryViewHolder();
            holder.line1 = (FlatTextView) view.findViewById(R.id.line1);
            holder.line2 = (FlatTextView) view.findViewById(R.id.line2);
            holder.position = (TextView) view.findViewById(R.id.position);

            view.setTag(holder);
        } else {
            holder = (HistoryViewHolder) view.getTag();
        }

        MeasurementRecord item = records.get(position);
        String measurement = "";
        // Only bmi and whtr fill line2; it is cleared first so a recycled row keeps no other
        // record's text. An unknown type leaves measurement empty, so line1 starts with ": ". A
        // null type throws at the switch.
        holder.line2.setText("");
        switch (item.getLabel()) {
            case "bmi":
                measurement = context.getString(R.string.drawer_bmi);
                holder.line2.setText("Height: " + item.getHeight() + ", weight: " + item.getWeight());
                break;
            case "whtr":
                measurement = context.getString(R.string.drawer_waist2height);
                holder.line2.setText("Height: " + item.getHeight() + ", waist: " + item.getWaist());
                break;
            case "wlp":
                measurement = context.getString(R.string.drawer_wlp);
                break;
            case "bfp":
                measurement = context.getString(R.string.drawer_fat_percentage);
                break;
        }
        // The label is the string resource for the type; for example, a bmi record with score 24.5
        // shows the drawer_bmi text followed by ": 24.5".
        holder.line1.setText(measurement + ": " + item.getScore());
        // Shows the zero-based list index, so the first row reads "0".
        holder.position.setText(String.valueOf(position));

        return view;
    }


    private static class HistoryViewHolder {
        FlatTextView line1;
        FlatTextView line2;
        TextView position;
    }
}
