/*
 * Binds drawer entries, each a title with a left icon, into RecyclerView rows and keeps one
 * selected row, tracked both as a position and as the view currently flagged selected. A click
 * clears the old view's flag, flags the clicked view, records its adapter position and reports it
 * to the listener. setSelectedPosition instead rebinds the chosen row so that onBindViewHolder
 * moves the flag. Because views are recycled, each bind derives the flag again from
 * selectedPosition.
 */
package com.talbetix.calculatorplus.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talbetix.calculatorplus.OnDrawerItemSelectedListener;
import com.talbetix.calculatorplus.R;
import com.talbetix.calculatorplus.model.DrawerItem;
import com.cengalabs.flatui.views.FlatTextView;

import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder> {

    private List<DrawerItem> items;
    private OnDrawerItemSelectedListener itemListener;
    /**
     * Defaults to 0, so the first row shows as selected when first bound, before any click or
     * setSelectedPosition call.
     */
    private int selectedPosition;
    /**
     * The view last flagged as selected, kept so the flag can be cleared when another row takes
     * the selection.
     */
    private View selectedView;


    public static class DrawerViewHolder extends RecyclerView.ViewHolder {

        public FlatTextView title;

        public DrawerViewHolder(View itemView) {
            super(itemView);

            title = (FlatTextView) itemView.findViewById(R.id.item_name);
        }
    }


    public DrawerAdapter(List<DrawerItem> data) {
        this.items = data;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return (items != null) ? items.size() : 0;
    }

    public void setOnDrawerItemSelectedListener(OnDrawerItemSelectedListener listener) {
        itemListener = listener;
    }

    @Override
    public void onBindViewHolder(DrawerViewHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());
        // The icon goes in the left compound-drawable slot at its intrinsic size, and the other
        // three slots are cleared.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(items.get(position).getIcon(), null, null, null);

        // Re-marks the selected position whenever its view is bound again and clears any other
        // row, so the selection follows recycled views.
        if (selectedPosition == position) {
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            selectedPosition = position;
            selectedView = holder.itemView;
            selectedView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
    }

    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.drawer_row, parent, false);

        final DrawerViewHolder holder = new DrawerViewHolder(v);

        holder.itemView.setClickable(true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                // Read at click time rather than captured at creation, because the holder may
                // since have been rebound to another row.
                selectedPosition = holder.getAdapterPosition();
                v.setSelected(true);
                selectedView = v;


                if (itemListener != null) {
                    // Called after the selection state is updated, so the new row is already
                    // flagged when the listener runs.
                    itemListener.onDrawerItemSelected(holder.getAdapterPosition());
                }
            }
        });

        holder.itemView.setBackgroundResource(R.drawable.row_selector);

        return holder;
    }

    /**
     * For example, with row 0 selected, setSelectedPosition(3) rebinds row 3, and that bind clears
     * the flag on row 0's view and flags row 3 without rebinding row 0.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyItemChanged(position);
    }
}
