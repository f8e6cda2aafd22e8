package cn.bratatro.sdk.component.custom.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** The sdk's dialog: an optional title, a message or a view of one's own, and up to two buttons. */
public class BasicDialog extends AlertDialog {

    protected BasicDialog(Context context) {
        super(context);
    }

    public static class BasicDialogBuilder {
        private final BasicDialog dialog;

        public BasicDialogBuilder(Context context) {
            dialog = new BasicDialog(context);
        }

        public BasicDialogBuilder setTitle(String title) {
            if (title != null) dialog.setTitle(title);
            return this;
        }

        public BasicDialogBuilder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public BasicDialogBuilder setCustomView(View view) {
            dialog.setView(view);
            return this;
        }

        public BasicDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public BasicDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        public BasicDialog create() {
            return dialog;
        }
    }
}
