/*
 * A CheckBox subclass that adds no behaviour. It gives layouts its own class name to inflate.
 */
package com.sec.android.omacp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The checkbox of a message row in the delete list.
 */
public class CheckBox extends android.widget.CheckBox {

    public CheckBox(final Context context) {
        super(context);
    }

    /**
     * Layout inflation calls the (Context, AttributeSet) constructor.
     */
    public CheckBox(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
