/*
 * Screen where the user enters a feedback title and body and submits them through
 * FeedbackPresenter. The presenter reports back through showResultError, which closes the screen
 * on success. Clicks on cancel and commit both arrive at onClick and are told apart by view id.
 */
package com.brilavik.android.app.ui.activity.user.wecash;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.userdata.FeedbackPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.view.user.info.FeedBackView;

/**
 * 反馈
 */
public class UserFeedBackActivity extends BaseActivity implements FeedBackView {

    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar_linear)
    LinearLayout toolbarLinear;
    @BindView(R.id.edit_title_feed_back)
    EditText editTitleFeedBack;
    @BindView(R.id.edit_content_feed_back)
    EditText editContentFeedBack;
    @BindView(R.id.btn_cancle_feed_back)
    Button btnCancleFeedBack;
    @BindView(R.id.btn_commit_feed_back)
    Button btnCommitFeedBack;

    @Override
    protected BasePresenter createPresenter() {
        return createFeedBackPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_feed_back;
    }

    /**
     * Kept separate from createPresenter so a subclass can supply another FeedbackPresenter.
     * onClick casts presenter to this type.
     */
    protected FeedbackPresenter createFeedBackPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected void init() {
        tvTitle.setText("反馈");
        setSupportActionBar(tbToolbar);
        MobclickAgent.onEvent(UserFeedBackActivity.this, "fankuiyemian");
        initData();
    }

    private void initData() {

    }

    @OnClick({R.id.btn_cancle_feed_back, R.id.btn_commit_feed_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle_feed_back:
                finish();
                break;
            case R.id.btn_commit_feed_back:
                // Input is trimmed first, so text made only of spaces counts as empty. The title
                // is checked before the content, so when both are blank only the title prompt
                // appears and nothing is submitted.
                String title = editTitleFeedBack.getText().toString().trim();
                String content = editContentFeedBack.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    showToast("请填写标题");
                } else if (TextUtils.isEmpty(content)) {
                    showToast("请填写反馈内容");
                } else {
                    ((FeedbackPresenter) presenter).submitFeedback(title, content);
                }
                break;
        }
    }

    @Override
    public void showResultError(int resultCode, String msg) {
        // Result code 0 is taken as success: a toast confirms the submission and the screen
        // closes. Any other code shows the message passed in and leaves the form open, so the user
        // can retry.
        if (resultCode == 0) {
            showToast("反馈提交成功");
            finish();
        } else {
            showToast(msg);
        }
    }
}
