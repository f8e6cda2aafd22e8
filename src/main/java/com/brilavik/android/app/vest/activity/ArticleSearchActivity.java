/*
 * Screen that searches articles by keyword and lists the results. Each non-empty edit of the
 * search box, and the keyboard's search action, sends a GET request with the trimmed text. The
 * callback drops any reply whose keyword no longer matches the box, so only the latest search
 * reaches the list. The cross button clears the box, which then hides the cross through the text
 * watcher.
 */
package com.brilavik.android.app.vest.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.s;
import com.brilavik.android.app.R;
import com.brilavik.android.app.covert.TypedArrayConvert;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.util.error.ToastUtil;
import com.brilavik.android.app.util.net.OkHttpDispatch;
import com.brilavik.android.app.util.net.OkHttpRequestManager;
import com.brilavik.android.app.vest.activity.base.BaseActivity;
import com.brilavik.android.app.vest.adapter.ArticleAdapter;
import com.brilavik.android.app.vest.bean.ArticleBO;

import java.util.List;

/**
 * <p>Description: 文章搜索</p>
 */

public class ArticleSearchActivity extends BaseActivity {


    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_cross)
    ImageView mIvCross;
    @BindView(R.id.rv)
    RecyclerView mRv;

    private ArticleAdapter adapter;

    @Override
    protected Object getLayout() {
        return R.layout.activity_article_search;
    }

    @Override
    protected void init() {
        initViews();
    }

    private void initViews() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked on the untrimmed text, so a box holding only spaces still shows the
                // cross and sends a search whose keyword is empty after trimming.
                if (TextUtils.isEmpty(s)) {
                    mIvCross.setVisibility(View.GONE);
                } else {
                    mIvCross.setVisibility(View.VISIBLE);
                    // Fires on every keystroke, so typing "ab" sends one request for "a" and one
                    // for "ab"; the keyword check in searchArticles discards the reply for "a" if
                    // it arrives after the text has become "ab".
                    searchArticles();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 搜索监听
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String input = mEtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(input)) {
                        ToastUtil.showShort("请先输入关键字");
                    } else {
                        searchArticles();
                        s.u(ArticleSearchActivity.this);
                    }
                    // Returning true marks the search action as handled, also when the box is
                    // empty; other actions return false and keep their default handling.
                    return true;
                }
                return false;
            }
        });
    }

    private void searchArticles() {
        // Captured as final so both callbacks can compare it with the box's text when the reply
        // arrives.
        final String keyword = mEtSearch.getText().toString().trim();
        OkHttpRequestManager.getInstance().get()
                .setUrl("/article/articleSearch")
                .addParam("keryword", keyword)
                .setCallback(new OkHttpDispatch.Callback2() {
                    @Override
                    public void onSuccess(String result) {
                        AppLog.logInfo("文章搜索:" + result);
                        // Replies can arrive in any order, and one for an older keyword would
                        // overwrite newer results, so it is ignored.
                        if (!keyword.equals(mEtSearch.getText().toString().trim())) {
                            return;
                        }
                        // The response is parsed into ArticleBO items and shown. onFailure shows
                        // a toast, and the previous results stay on screen.
                        new TypedArrayConvert<ArticleBO>(result, ArticleBO.class) {

                            @Override
                            public void handleList(List<ArticleBO> list) {
                                showArticles(list);
                            }
                        }.convert();


                    }

                    @Override
                    public void onFailure(String msg) {
                        // The error toast appears only for the keyword still in the box.
                        if (keyword.equals(mEtSearch.getText().toString().trim())) {
                            ToastUtil.showShort("搜索失败，请重试");
                        }
                    }
                }).send();
    }

    private void showArticles(List<ArticleBO> list) {
        // A new adapter replaces the old one on every reply, so the list shows exactly the latest
        // results; the empty view appears when that list has no items.
        adapter = new ArticleAdapter(list);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(mRv);
        adapter.setEmptyView(R.layout.layout_empty);
    }

    @OnClick({R.id.iv_cross, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cross:
                mEtSearch.getText().clear();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
