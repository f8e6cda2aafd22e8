/*
 * Gives a borrow-order screen its layout and a custom toolbar whose title is shown through
 * tv_title in black and whose background depends on a value read from UserSession.
 */
package com.brilavik.android.app.ui.activity.order;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseFragmentActivity;
import com.brilavik.android.app.version.UserSession;

public class BorrowOrderActivity extends BaseFragmentActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_account_select;
    }

    @Override
    public void initToolbar(int title, int backNav) {
        // Blanked so that only tv_title shows the title text.
        layout_toolbar.
                setTitle("");

        //设置导航栏返回按钮
        layout_toolbar.setNavigationIcon(backNav);

        //设置导航栏背景
        layout_toolbar.setBackgroundResource(resolveToolbarColor());

        tv_title.setTextColor(getResources().getColor
                (android.R.color.black));
        //标题文字
        tv_title.setText(getString(title));

        //设置导航栏
        setSupportActionBar(layout_toolbar);

    }

    private int resolveToolbarColor() {
        String source = UserSession.getInstance().getValue();
        // Only the exact string "1" gets toolbar_background_wecash; "0", null or, for example, "2"
        // all fall through to common_title_bg_color.
        if ("0".equals(source) || !"1".equals(source)) {
            return R.color.common_title_bg_color;
        }

        return R.color.toolbar_background_wecash;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
