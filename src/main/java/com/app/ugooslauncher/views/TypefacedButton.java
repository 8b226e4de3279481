package com.app.ugooslauncher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The launcher's button, inflated from its layouts.
 */
public class TypefacedButton extends Button {

    public TypefacedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
