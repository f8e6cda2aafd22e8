/*
 * An EditText whose text context menu actions do nothing: onTextContextMenuItem reports every item
 * as handled without passing it to the superclass, so cut, copy, paste, select-all and the like
 * have no effect.
 */
package com.brilavik.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ForbidCopyPasteEditText extends EditText{

    public ForbidCopyPasteEditText(Context context) {
        super(context);
    }

    public ForbidCopyPasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForbidCopyPasteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * These package-private checks all return false and are not consulted by
     * onTextContextMenuItem.
     */
    boolean isCutBlocked() {
        return false;
    }

    boolean isCopyBlocked() {
        return false;
    }

    boolean isPasteBlocked() {
        return false;
    }

    boolean isSelectAllBlocked() {
        return false;
    }

    boolean isUndoBlocked() {
        return false;
    }

    boolean isRedoBlocked() {
        return false;
    }

    /**
     * Returning true without calling super means no menu id, including cut, copy and paste,
     * reaches EditText's own handling.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        return true;
    }
}
