/*
 * Lists the articles of one category. create stores the ArticleType in the arguments, initData
 * reads it back and requests that category's articles, and each response replaces the
 * RecyclerView's adapter. A listener on the refresh layout requests the same category again, and
 * getTitle supplies the tab label from the stored type.
 */
package com.brilavik.android.app.vest.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.d;
import com.brilavik.android.app.R;
import com.brilavik.android.app.covert.TypedArrayConvert;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.util.net.OkHttpDispatch;
import com.brilavik.android.app.util.net.OkHttpRequestManager;
import com.brilavik.android.app.vest.adapter.ArticleAdapter;
import com.brilavik.android.app.vest.bean.ArticleBO;
import com.brilavik.android.app.vest.bean.ArticleType;
import com.brilavik.android.app.vest.fragment.base.BaseFragment2;

import java.util.List;

public class FindListFragment extends BaseFragment2 {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;

    private ArticleAdapter articleAdapter;
    private ArticleType articleType;

    /**
     * create writes the ArticleType under this key and initData reads it back, so both must use
     * the same key.
     */
    public static final String TAG = "tag";

    public static final FindListFragment create(ArticleType articleType) {

        Bundle bundle = new Bundle();
        // Arguments are restored when the system recreates a fragment, so the category survives
        // that recreation.
        bundle.putSerializable(TAG, articleType);

        FindListFragment fragment = new FindListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_find_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState, View view) {
        Bundle bundle = getArguments();
        // Without arguments, articleType stays null and no first load is sent.
        if (null != bundle) {
            articleType = (ArticleType) bundle.getSerializable(TAG);
            loadArticles(articleType.getContentType());
        }

        // When the listener's c callback fires, the current articleType's content type is
        // requested again.
        mRefreshLayout.a(new d() {
            @Override
            public void c(@NonNull j refreshLayout) {
                loadArticles(articleType.getContentType());
            }
        });
    }

    private void loadArticles(String contentType) {
        OkHttpRequestManager.getInstance()
                .post()
                .showLoading(getContext())
                .setUrl("/article/articleList")
                .addParam("contentType", contentType)
                .setCallback(new OkHttpDispatch.Callback2() {
                    @Override
                    public void onSuccess(String json) {
                        AppLog.logInfo("文章列表:" + json);
                        // oi is called on both the success and failure paths, before the response
                        // is parsed.
                        mRefreshLayout.oi();
                        new TypedArrayConvert<ArticleBO>(json, ArticleBO.class) {
                            @Override
                            public void handleList(List<ArticleBO> data) {
                                showArticles(data);
                            }
                        }.convert();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        mRefreshLayout.oi();
                    }
                })
                .send();
    }

    private void showArticles(List<ArticleBO> list) {
        // Each load builds a new adapter and layout manager, so a reload replaces the list instead
        // of adding to it; an empty result shows layout_empty.
        articleAdapter = new ArticleAdapter(list);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        articleAdapter.bindToRecyclerView(mRv);
        articleAdapter.setEmptyView(R.layout.layout_empty);
    }

    public String getTitle() {
        // Returns an empty string while articleType is unset, which holds until initData has read
        // the arguments.
        return null != articleType ? articleType.getContentType() : "";
    }
}
