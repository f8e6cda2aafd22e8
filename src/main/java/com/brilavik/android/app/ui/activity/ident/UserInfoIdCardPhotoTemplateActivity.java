package com.brilavik.android.app.ui.activity.ident;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseNoPresenterActivity;

/**
 * @Todo 查看身份证照片示例Activity
 */

public class UserInfoIdCardPhotoTemplateActivity extends BaseNoPresenterActivity {

    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_info_idcard_photo_template);

        // Binding comes after setContentView because the fields are looked up in the content just
        // set.
        ButterKnife.bind(UserInfoIdCardPhotoTemplateActivity.this);

        tbToolbar.setBackgroundResource(R.color.white);

        tbToolbar.setNavigationIcon(R.mipmap.ic_arrow_left);

        // The toolbar title is left empty so that only tvTitle shows the heading.
        tbToolbar.setTitle("");

        tvTitle.setTextColor(getResources().getColor(R.color.lbd_text_black));

        tvTitle.setText("拍照模板");

        setSupportActionBar(tbToolbar);
    }
}
