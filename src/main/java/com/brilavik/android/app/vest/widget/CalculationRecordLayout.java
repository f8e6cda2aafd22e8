package com.brilavik.android.app.vest.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilavik.android.app.R;
import com.brilavik.android.app.util.AmountUtil;
import com.brilavik.android.app.vest.adapter.CalculationAdapter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 记一笔: remark, the amount typed on the CalculationAdapter keys (digits, one point with at most two
 * decimals, one pending + or -, back), the date from the TODAY key, and DONE, which works the sum out and
 * hands remark, amount and date (epoch milliseconds) to the DoneListener and clears them for the next entry;
 * an empty or non-positive sum calls onAmountNotSet instead.
 */
public class CalculationRecordLayout extends LinearLayout {

    public interface DoneListener {
        void onDone(String remark, String amount, String date);

        void onAmountNotSet();
    }

    private final EditText etRemark;
    private final TextView tvAmount;
    private final CalculationAdapter adapter = new CalculationAdapter();
    private final StringBuilder expression = new StringBuilder();
    private final Calendar date = Calendar.getInstance();
    private DoneListener doneListener;

    public CalculationRecordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_calculation_record, this);
        etRemark = findViewById(R.id.et_remark);
        tvAmount = findViewById(R.id.tv_calculation);
        RecyclerView rv = findViewById(R.id.rv_calculation);
        rv.setLayoutManager(new GridLayoutManager(context, 4));
        adapter.bindToRecyclerView(rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                press((CalculationAdapter.Item) adapter.getItem(position));
            }
        });
    }

    public void setDoneListener(DoneListener doneListener) {
        this.doneListener = doneListener;
    }

    private void press(CalculationAdapter.Item item) {
        switch (item) {
            case ADD:
            case LESS:
                if (expression.length() > 0) {
                    if (endsWithOperator()) {
                        expression.setLength(expression.length() - 1);
                    } else if (operatorIndex() > 0) {
                        String sum = sum().toPlainString();
                        expression.setLength(0);
                        expression.append(sum);
                    }
                    expression.append(item.getName());
                }
                break;
            case POINT:
                if (!currentNumber().contains(".")) {
                    expression.append(currentNumber().isEmpty() ? "0." : ".");
                }
                break;
            case BACK:
                if (expression.length() > 0) {
                    expression.setLength(expression.length() - 1);
                }
                if ("-".contentEquals(expression)) {
                    expression.setLength(0);
                }
                break;
            case TODAY:
                pickDate();
                break;
            case DONE:
                BigDecimal sum = expression.length() == 0 ? BigDecimal.ZERO : sum();
                if (doneListener != null) {
                    if (sum.signum() > 0) {
                        doneListener.onDone(etRemark.getText().toString().trim(),
                                AmountUtil.calculateNumber(sum.doubleValue(), 2), String.valueOf(date.getTimeInMillis()));
                        expression.setLength(0);
                        etRemark.setText("");
                        date.setTimeInMillis(System.currentTimeMillis());
                        adapter.setTodayName("今天");
                    } else {
                        doneListener.onAmountNotSet();
                    }
                }
                break;
            default:
                String number = currentNumber();
                int point = number.indexOf('.');
                if (point >= 0 && number.length() - point > 2) {
                    break;
                }
                if ("0".equals(number)) {
                    expression.setLength(expression.length() - 1);
                }
                expression.append(item.getName());
        }
        tvAmount.setText(expression.length() == 0 ? "0" : expression);
    }

    private void pickDate() {
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                date.set(year, month, dayOfMonth);
                Calendar today = Calendar.getInstance();
                boolean isToday = today.get(Calendar.YEAR) == year && today.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR);
                adapter.setTodayName(isToday ? "今天" : new SimpleDateFormat("MM/dd").format(date.getTime()));
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Where the pending + or - stands, or -1. */
    private int operatorIndex() {
        return Math.max(expression.lastIndexOf("+"), expression.lastIndexOf("-"));
    }

    private boolean endsWithOperator() {
        return expression.length() > 0 && operatorIndex() == expression.length() - 1;
    }

    private String currentNumber() {
        return expression.substring(operatorIndex() + 1);
    }

    private BigDecimal sum() {
        int op = operatorIndex();
        if (op <= 0) {
            return new BigDecimal(expression.toString());
        }
        BigDecimal left = new BigDecimal(expression.substring(0, op));
        String right = expression.substring(op + 1);
        if (TextUtils.isEmpty(right)) {
            return left;
        }
        return expression.charAt(op) == '+' ? left.add(new BigDecimal(right)) : left.subtract(new BigDecimal(right));
    }
}
