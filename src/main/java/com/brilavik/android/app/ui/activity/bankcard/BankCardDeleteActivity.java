/*
 * Shows one bank card passed in by the launching intent and lets the user remove it after a
 * confirmation dialog. The delete button asks RemoveBankCardPresenter to remove the card by its
 * id, and the presenter reports back through onResult from ResultView. On success a popup and a
 * shadow view stay on screen for about two seconds, then the activity hands result code 102 to its
 * caller and closes. On failure the returned message is shown as a toast. init must run before any
 * click, since it fills bankCard and builds the popup that the later steps use.
 */
package com.brilavik.android.app.ui.activity.bankcard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.account.RemoveBankCardPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.bankcard.ResultView;
import com.brilavik.android.app.widget.AlertDialogs;
import com.brilavik.android.app.widget.SuccessPopup;

/**
 * 删除银行卡
 **/
public class BankCardDeleteActivity extends BaseActivity implements ResultView{

    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_band_card_delete)
    ImageView imgBandCardDelete;
    @BindView(R.id.tv_name_band_card_delete)
    TextView tvNameBandCardDelete;
    @BindView(R.id.tv_account_band_card_delete)
    TextView tvAccountBandCardDelete;
    @BindView(R.id.li_band_card_delete)
    LinearLayout liBandCardDelete;
    @BindView(R.id.btn_delete_bank_card_delete)
    Button btnDeleteBankCardDelete;
    @BindView(R.id.btn_cancle_bank_card_delete)
    Button btnCancleBankCardDelete;
    @BindView(R.id.back_pop_show_shadow)
    View backPopShowShadow;
    @BindView(R.id.coord_layout)
    CoordinatorLayout coordLayout;

    /**
     * Read from the "BANK_CARD" intent extra in init, and stays null when the intent carries no
     * such extra.
     */
    private BankCard bankCard;
    private SuccessPopup successPopup;
    /**
     * Result code passed to setResult only after a successful removal. The cancel button finishes
     * without setting any result, so the launching screen can tell a deletion from a plain exit.
     */
    private final int deleteResultCode = 102;

    /**
     * Delegates to newBankCardPresenter so a subclass can supply its own presenter. That method's
     * declared return type keeps the cast to RemoveBankCardPresenter in onClick valid.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newBankCardPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_delete;
    }

    protected RemoveBankCardPresenter newBankCardPresenter(){
        return new RemoveBankCardPresenter();
    }

    @Override
    protected void init() {
        tvTitle.setText("解除银行卡");
        MobclickAgent.onEvent(this,"shanchuyinhangkayemian");

        setSupportActionBar(tbToolbar);
        // The icon, bank name and account views are filled in only when the extra is present;
        // otherwise they keep whatever the layout gives them.
        if (getIntent().getSerializableExtra("BANK_CARD") != null){
            bankCard = (BankCard) getIntent().getSerializableExtra("BANK_CARD");
            imgBandCardDelete.setImageResource(bankCard.getBankIconResId());
            tvNameBandCardDelete.setText(bankCard.getBankName());
            tvAccountBandCardDelete.setText(bankCard.getBankAccount());
        }
        // The popup is given the shadow view, and onResult shows the two together.
        successPopup = new SuccessPopup(this, backPopShowShadow);

    }


    /**
     * 点击事件处理
     *
     * @param v View
     */
    @OnClick({R.id.btn_delete_bank_card_delete, R.id.btn_cancle_bank_card_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete_bank_card_delete:
                // The card is removed only on confirm, using its id as a string. onCancel just
                // closes the dialog and leaves this screen open.
                AlertDialogs.showConfirmDialog(BankCardDeleteActivity.this, "提示", "是否确定删除？", new AlertDialogs.ConfirmCancelListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        ((RemoveBankCardPresenter) presenter).removeAccount(String.valueOf(bankCard.getId()));
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.btn_cancle_bank_card_delete:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(int code, String msg) {
        // Only a code of 0 counts as success; any other code, together with its msg, goes to the
        // toast branch.
        if(code == 0){
            MobclickAgent.onEvent(this, "shanchuyinhangkachenggong");
            // The delayed task is posted just before the popup is shown, so the popup stays
            // visible for about 2000 ms. The task then dismisses it and finishes with
            // deleteResultCode and an empty Intent.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    successPopup.dismiss();
                    Intent data2 = new Intent();
                    setResult(deleteResultCode,data2);
                    finish();
                }
            }, 2000);
            successPopup.showAtLocation(coordLayout, Gravity.CENTER,0,0);
            backPopShowShadow.setVisibility(View.VISIBLE);
        }
        else {
            MobclickAgent.onEvent(this, "shanchuyinhangkashibai");
            showToast(msg);
        }
    }
}
