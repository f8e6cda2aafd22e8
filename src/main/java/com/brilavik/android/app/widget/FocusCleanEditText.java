/*
 * An EditText that hides its hint while focused and restores it when focus leaves, keeping the
 * hint text in the view's tag in between.
 */
package com.brilavik.android.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class FocusCleanEditText extends AppCompatEditText implements View.OnFocusChangeListener{

    public FocusCleanEditText(Context context) {
        super(context);
        // Each constructor registers the view as its own focus listener; a listener set later from
        // outside replaces it and turns off the hint swap.
        this.setOnFocusChangeListener(this);
    }

    public FocusCleanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnFocusChangeListener(this);
    }

    public FocusCleanEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == this) {
            EditText editText = (EditText)v;
            if (hasFocus) {
                // The tag is overwritten on every focus gain, so any tag set elsewhere is lost. A
                // null hint is stored as null and restored as null.
                editText.setTag(editText.getHint() == null ? null : editText.getHint().toString());
                editText.setHint("");
            } else {
                editText.setHint(editText.getTag() == null ? null : editText.getTag().toString());
            }
        }
    }
}
