/*
 * Confirms a withdrawal: on start it fills in the host BorrowOrderActivity's toolbar, attaches a
 * bank-account spinner, and asks the WithdrawPresenter for approval info and bank cards. Presenter
 * results arrive through the RepayApproveView callbacks, which set the order code, the approved
 * amount and the spinner's account list. The confirm button submits the account at the last
 * selected spinner position, and finish closes the host activity with RESULT_OK.
 */
package com.brilavik.android.app.ui.fragment.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilavik.android.app.R;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.finance.WithdrawPresenter;
import com.brilavik.android.app.ui.activity.order.BorrowOrderActivity;
import com.brilavik.android.app.ui.adapter.order.BankAccountSpinnerAdapter;
import com.brilavik.android.app.ui.contract.RepayApproveView;
import com.brilavik.android.app.ui.fragment.base.BaseFragment;
import com.brilavik.android.app.widget.PriceTextView;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class DrawCashConfirmFragment extends BaseFragment implements RepayApproveView {

    @BindView(R.id.ptv_draw_cash_amount)
    PriceTextView ptv_draw_cash_amount;
    @BindView(R.id.spi_bank_account)
    Spinner spi_bank_account;
    @BindView(R.id.tv_order_code)
    TextView tv_order_code;

    /**
     * Updated from spinner selection events; stays 0 until the user picks an account.
     */
    private int selectedPosition;

    private BankAccountSpinnerAdapter bankAccountAdapter;
    /**
     * The host is cast to BorrowOrderActivity, so this fragment can only be shown inside that
     * activity.
     */
    private BorrowOrderActivity orderActivity;

    /**
     * The presenter is cast to WithdrawPresenter in initData and onClick, which holds only while
     * newPresenter returns one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    private int getWecashLayoutId() {
        return R.layout.fragment_draw_cash_confirm_wecash;
    }

    protected WithdrawPresenter newPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    protected int getLayoutId() {
        return getWecashLayoutId();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Views are set up before data is requested, so the spinner adapter exists when the
        // bank-card list comes back.
        initViews();
        initData();

    }

    private void initData() {
        ((WithdrawPresenter) presenter).loadApproveInfo();
        ((WithdrawPresenter) presenter).loadBankCards();
    }

    private void initViews() {
        // A different host activity would make this cast throw when the views are initialized.
        orderActivity = (BorrowOrderActivity) getActivity();
        orderActivity.initToolbar(R.string.draw_cash_confirm, R.mipmap.ic_back_black);
        // The adapter starts with no accounts; showApproveList fills it later.
        bankAccountAdapter = new BankAccountSpinnerAdapter(getContext(), 0);
        spi_bank_account.setAdapter(bankAccountAdapter);
        spi_bank_account.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedPosition = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void showApproveError(String orderCode) {
        // The order code is appended to the prefix string, so an order code "A1" shows as that
        // prefix followed by "A1".
        tv_order_code.setText(getString(R.string.borrow_order_code) + orderCode);
    }

    @Override
    public void setApproveAmount(double approveAmount) {
        // The fraction is kept, so 1500.75 is shown as "1500.75" and 1500.0 as "1500".
        ptv_draw_cash_amount.setText(BigDecimal.valueOf(approveAmount).stripTrailingZeros().toPlainString());
    }

    @Override
    public void showApproveList(List<Map<String, Object>> dataMapList) {
        // Replaces the spinner's account list with the presenter's list of maps.
        bankAccountAdapter.setDateList(dataMapList);
    }

    @Override
    public void finish() {
        // Does nothing when called before initViews has stored the host activity.
        if (orderActivity != null) {
            orderActivity.setResult(Activity.RESULT_OK);
            orderActivity.finish();
        }
    }

    /**
     * Submits the spinner entry at selectedPosition, which is position 0 if the user never changed
     * the selection.
     */
    @OnClick(R.id.tv_draw_cash_confirm)
    public void onClick() {
        ((WithdrawPresenter) presenter).submitWithdraw(bankAccountAdapter.getItem(selectedPosition));
    }
}
