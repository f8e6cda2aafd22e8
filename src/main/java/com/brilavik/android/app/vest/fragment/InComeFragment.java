/*
 * Records an income entry. initData fetches the categories for getCateType() and shows them in a
 * four-column grid. Tapping a category marks it selected, shows the CalculationRecordLayout and
 * remembers its id. When that layout reports done, the remark, amount and date are posted with the
 * category; on success the form is hidden and refresh events go out over EventBus. onBackPressed
 * lets the host close the form before leaving.
 */
package com.brilavik.android.app.vest.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.k;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.event.EventAction;
import com.brilavik.android.app.bean.event.result.ResultEvent;
import com.brilavik.android.app.bean.event.result.ResultNoticeEvent;
import com.brilavik.android.app.covert.TypedArrayConvert;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.util.error.ToastUtil;
import com.brilavik.android.app.util.net.OkHttpDispatch;
import com.brilavik.android.app.util.net.OkHttpRequestManager;
import com.brilavik.android.app.vest.adapter.OutpayAdapter;
import com.brilavik.android.app.vest.bean.BookKeepTypeBO;
import com.brilavik.android.app.vest.fragment.base.BaseFragment2;
import com.brilavik.android.app.vest.widget.CalculationRecordLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InComeFragment extends BaseFragment2 {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.layout_calculate)
    CalculationRecordLayout mCalculationRecordLayout;

    private OutpayAdapter outpayAdapter;
    /**
     * Id of the last tapped category; null until the first tap and overwritten on each later tap.
     */
    private String id;

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_income;
    }

    public static InComeFragment newInstance() {
        return new InComeFragment();
    }

    @Override
    protected void initData(Bundle savedInstanceState, View view) {
        loadBookkeepingTypes();
        // initView only attaches the done listener, so it does not wait for the category request
        // to finish.
        initView();
    }

    private void initView() {
        mCalculationRecordLayout.setDoneListener(new CalculationRecordLayout.DoneListener() {
            @Override
            public void onDone(String remark, String amount, String date) {
                addBookkeeping(remark, amount, date);
            }

            @Override
            public void onAmountNotSet() {
                // This path only shows a toast and sends no request.
                ToastUtil.showLong("金额还未设置哦");
            }
        });
    }

    /**
     * 添加收入
     */
    private void addBookkeeping(String remark, String amount, String date) {
        // getCateType() is sent both here and when listing categories, so the chosen category id
        // belongs to the same type being added. id comes from the category tap that also shows the
        // entry form, so a submission carries the last chosen category.
        OkHttpRequestManager.getInstance()
                .post()
                .setUrl("/app/Bookkeeping/addBookkeeping.json")
                .addParam("cateType", getCateType())
                .addParam("amount", amount)
                .addParam("bookDate", date)
                .addParam("remark", remark)
                .addParam("bookkeepingCateId", id)
                .addParam("mobileId", k.eg())
                .setCallback(new OkHttpDispatch.Callback2() {

                    @Override
                    public void onSuccess(String json) {
                        AppLog.logInfo("收入记账:" + json);
                        // The success steps run inside handleList, so they happen only if the
                        // converter calls it with a list.
                        new TypedArrayConvert<BookKeepTypeBO>(json, BookKeepTypeBO.class) {
                            @Override
                            public void handleList(List<BookKeepTypeBO> data) {
                                // Hiding the form first means the next back press is not
                                // intercepted by onBackPressed.
                                mCalculationRecordLayout.setVisibility(View.GONE);
                                ToastUtil.showShort("记账成功！");
                                // Two events go out, one for the bill list and one for the chart,
                                // so subscribers elsewhere can refresh without this fragment
                                // holding references to them.
                                EventBus.getDefault().post(new ResultEvent(EventAction.ACTION_REFRESH_BILL));
                                EventBus.getDefault().post(new ResultNoticeEvent(EventAction.ACTION_REFRESH_CHART));
                            }
                        }.convert();
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                })
                .send();
    }

    /**
     * 记账类型: "1" income here, "2" in OutPayFragment.
     */
    protected String getCateType() {
        // Because the method is protected, a subclass can override it and both requests change
        // together.
        return "1";
    }

    private void loadBookkeepingTypes() {
        OkHttpRequestManager.getInstance()
                .post()
                .setUrl("/app/Bookkeeping/listBookkeepingCates.json")
                .addParam("cateType", getCateType())
                .setCallback(new OkHttpDispatch.Callback2() {

                    @Override
                    public void onSuccess(String json) {
                        AppLog.logInfo("incomeType:" + json);
                        new TypedArrayConvert<BookKeepTypeBO>(json, BookKeepTypeBO.class) {
                            @Override
                            public void handleList(List<BookKeepTypeBO> data) {
                                showBookkeepingTypes(data);
                            }
                        }.convert();
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                })
                .send();
    }

    private void showBookkeepingTypes(List<BookKeepTypeBO> list) {
        // Four columns, so ten categories fill rows of 4, 4 and 2.
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        outpayAdapter = new OutpayAdapter(list);
        outpayAdapter.bindToRecyclerView(mRv);
        outpayAdapter.setEmptyView(R.layout.layout_empty);
        // Selection, form visibility and id are all updated in the same tap, so the id that is
        // sent matches the highlighted category.
        outpayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                outpayAdapter.setSingleSelcet(position);
                mCalculationRecordLayout.setVisibility(View.VISIBLE);
                BookKeepTypeBO bo = (BookKeepTypeBO) outpayAdapter.getItem(position);
                id = bo.getId();
            }
        });
    }

    /**
     * 拦截back键
     */
    public boolean onBackPressed() {
        // Returns true only when the form was visible and has just been hidden: with the form
        // open, the first back press hides it and returns true, and the second returns false,
        // leaving that press to the caller.
        boolean isintercepted = false;
        if (mCalculationRecordLayout.getVisibility() == View.VISIBLE) {
            mCalculationRecordLayout.setVisibility(View.GONE);
            isintercepted = true;
        }
        return isintercepted;
    }

}
