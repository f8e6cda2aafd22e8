// Stand-in for cn.qqtheme.framework's date picker (obfuscated cn.qqtheme.framework.picker.c, not served), in its
// year-month mode: a bottom dialog with a year and a month wheel and a confirm button that reports the choice
// to the c.e listener. c()/d() set the range start/end, n() the selected year and month.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class c {
    public interface e {
        void p(String year, String month);
    }

    private final Dialog dialog;
    private final NumberPicker year;
    private final NumberPicker month;
    private int startYear = 1900, startMonth = 1, endYear = 2100, endMonth = 12;
    private int gravity, width = ViewGroup.LayoutParams.MATCH_PARENT, animationStyle;
    private e listener;

    public c(Activity activity, int mode) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(activity);
        year = new NumberPicker(activity);
        month = new NumberPicker(activity);
        wheels.addView(year, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(month, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button confirm = new Button(activity);
        confirm.setText("确定");
        root.addView(confirm);
        root.addView(wheels);
        dialog.setContentView(root);
        year.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limitMonths();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.p(String.valueOf(year.getValue()), String.valueOf(month.getValue()));
                }
            }
        });
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        dialog.setOnDismissListener(dismissListener);
    }

    public void c(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
    }

    public void d(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
    }

    public void n(int selectedYear, int selectedMonth) {
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
        year.setValue(selectedYear);
        limitMonths();
        month.setValue(selectedMonth);
    }

    public void a(e listener) {
        this.listener = listener;
    }

    private void limitMonths() {
        month.setMinValue(year.getValue() == startYear ? startMonth : 1);
        month.setMaxValue(year.getValue() == endYear ? endMonth : 12);
    }

    public void show() {
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle);
        }
        dialog.show();
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
