/*
 * Sets up a message-detail screen. init gives the toolbar a back icon and a background colour
 * taken from the user session, sets a black title text, installs the toolbar as the action bar,
 * and keeps the Message passed in the "message" extra. The presenter is a VoucherPresenter built
 * through an overridable factory method.
 */
package com.brilavik.android.app.ui.activity.user;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.Message;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.finance.VoucherPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.adapter.MultiItemRecyclerAdapter;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.widget.LeRecyclerView;

/**
 * 消息详情
 */
public class MessageCentreDetailActivity extends BaseActivity {

    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_message_centre_detail)
    LeRecyclerView recyclerMessageCentreDetail;

    private MultiItemRecyclerAdapter messageAdapter;

    private Message detailMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_centre_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createDetailPresenter();
    }

    protected VoucherPresenter createDetailPresenter() {
        return new VoucherPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void init() {
        // The visible heading is tvTitle, set below, so the toolbar's own title is emptied.
        tbToolbar.setTitle("");
        tbToolbar.setNavigationIcon(R.mipmap.ic_back_black);
        tbToolbar.setBackgroundResource(getToolbarBackgroundColor());
        tvTitle.setTextColor(getResources().getColor(android.R.color.black));
        tvTitle.setText("消息中心");
        setSupportActionBar(tbToolbar);
        // detailMessage stays null when the extra is absent. A present extra must be a Message, or
        // the cast throws.
        if (getIntent().getSerializableExtra("message")!=null){
            detailMessage = (Message) getIntent().getSerializableExtra("message");
        }
    }

    /**
     * Only the session value "1" selects toolbar_background_wecash. "0", null or any other value
     * gives common_title_bg_color.
     */
    private int getToolbarBackgroundColor() {
        String value = UserSession.getInstance().getValue();
        return !"0".equals(value) && "1".equals(value) ? R.color.toolbar_background_wecash
                : R.color.common_title_bg_color;
    }
}
