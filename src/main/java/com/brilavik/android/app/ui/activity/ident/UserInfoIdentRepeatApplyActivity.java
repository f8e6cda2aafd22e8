/*
 * Shows a screen with a white toolbar, a back arrow and a heading in tvTitle, and closes when the
 * confirm button is pressed. Apart from its layout and heading text, it behaves like
 * UserInfoIdentOverActivity.
 */
package com.brilavik.android.app.ui.activity.ident;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseNoPresenterActivity;

public class UserInfoIdentRepeatApplyActivity extends BaseNoPresenterActivity {
    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_ident_repeat_apply);
        ButterKnife.bind(this);
        // The styling runs after binding, since it writes to fields that ButterKnife.bind fills.
        tbToolbar.setBackgroundResource(R.color.white);
        tbToolbar.setNavigationIcon(R.mipmap.ic_arrow_left);
        // Blanking the toolbar title leaves tvTitle as the only heading.
        tbToolbar.setTitle("");
        tvTitle.setTextColor(getResources().getColor(R.color.lbd_text_black));
        tvTitle.setText("我要申请");
        setSupportActionBar(tbToolbar);
    }

    @OnClick({R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Confirm only closes the screen, with no result passed back.
                finish();
                break;
        }
    }
}
