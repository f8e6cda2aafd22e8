/*
 * Shows one bill passed in through the intent and lets the user delete it after confirming. init
 * fills the icon, category, type, amount, date and remark from that bill. The delete button opens
 * a dialog whose confirm button sends the removal request with the bill's id.
 */
package com.brilavik.android.app.vest.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.k;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brilavik.android.app.R;
import com.brilavik.android.app.util.AmountUtil;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.util.net.OkHttpDispatch;
import com.brilavik.android.app.util.net.OkHttpRequestManager;
import com.brilavik.android.app.vest.activity.base.BaseActivity;
import com.brilavik.android.app.vest.bean.BookKeepBO;

/**
 * <p>Description: 编辑账单</p>
 */

public class EditorBillActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_mark)
    TextView mTvMark;

    private BookKeepBO bill;

    @Override
    protected Object getLayout() {
        return R.layout.activity_bill_editor;
    }

    @Override
    protected void init() {
        // The activity must be started with a BookKeepBO under "data"; without it the following
        // lines dereference null.
        bill = (BookKeepBO) getIntent().getSerializableExtra("data");
        Glide.with(mIvIcon)
                .load(bill.getDefaultIco())
                .apply(new RequestOptions()
                        .centerCrop())
                .into(mIvIcon);
        mTvTitle.setText(bill.getCateName());
        // String.valueOf lets the check work whatever numeric type getCateType returns; a cateType
        // of 2 shows 支出 and any other value shows 收入.
        if ("2".equals(String.valueOf(bill.getCateType()))) {
            mTvType.setText("支出");
        } else {
            mTvType.setText("收入");
        }
        mTvAmount.setText(String.valueOf(AmountUtil.calculateNumber(bill.getAmount(),2)));
        mTvDate.setText(bill.getFormatDate());
        // Null and empty remarks both end up as empty text.
        mTvMark.setText(TextUtils.isEmpty(bill.getRemark()) ? "" : bill.getRemark());
    }

    @OnClick({R.id.iv_back, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_delete:
                showDialog();
                break;
        }
    }

    private void showDialog() {
        // The negative button has no listener, so cancelling only closes the dialog; deletion runs
        // only from the positive button.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("确认删除")
                .setMessage("删除后数据不可恢复！")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteBill();
                    }
                }).show();
    }

    /**
     * 删除账单请求
     */
    private void deleteBill() {
        // Sends the bill's id as a string together with the mobileId parameter, and the success
        // callback only writes the reply to the log.
        OkHttpRequestManager.getInstance().get()
                .setUrl("/app/Bookkeeping/removeBookkeeping.json")
                .addParam("mobileId", k.eg())
                .addParam("id", String.valueOf(bill.getId()))
                .setCallback(new OkHttpDispatch.Callback2() {
                    @Override
                    public void onSuccess(String result) {
                        AppLog.logInfo("删除记账:"+result);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }).send();
    }
}
