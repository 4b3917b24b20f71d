/*
 * CheckBox whose button tint follows its checked state, using the on and off action bar tint
 * colors. Every constructor chains to the four-argument one, which sets the starting tint and a
 * listener that swaps it on each change.
 */
package com.sec.android.omacp.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dravimex.R;

public class CustomSelectAllCheckBox extends CheckBox {

    public CustomSelectAllCheckBox(final Context context) {
        this(context, null);
    }

    public CustomSelectAllCheckBox(final Context context, final AttributeSet attrs) {
        // Default style is the platform checkboxStyle attribute, looked up by name in the system
        // resources.
        this(context, attrs, Resources.getSystem().getIdentifier("checkboxStyle",
                "attr", "android"));
    }

    public CustomSelectAllCheckBox(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CustomSelectAllCheckBox(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Initial tint is set from the current state because the listener only runs on later
        // changes.
        setButtonTintList(getResources().getColorStateList(isChecked() ? R.color.ActionBarCheckBoxTint_on : R.color.ActionBarCheckBoxTint_off));
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    setButtonTintList(getResources().getColorStateList(R.color.ActionBarCheckBoxTint_on));
                }else{
                    setButtonTintList(getResources().getColorStateList(R.color.ActionBarCheckBoxTint_off));
                }
            }
        });
    }

}
