// Stand-in for the FlatSwitch widget (com.bentenstudio.ui, a library that no registry serves): a plain
// Switch that reports a flip to its own kind of listener.
package com.bentenstudio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

public class FlatSwitch extends Switch {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(FlatSwitch flatSwitch, boolean isChecked);
    }

    public FlatSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                listener.onCheckedChanged(FlatSwitch.this, isChecked);
            }
        });
    }
}
