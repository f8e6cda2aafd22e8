/*
 * Shows an about page. setupViews inflates a single page holding an image, the version name and a
 * check-update button, puts it into a ViewPager with a circle indicator, and fills in the version
 * from the package manager. Pressing the button asks AppVersionPresenter to check the version. Its
 * answer arrives at onNewVersion, which parses it into a VersionInfo and then either opens the
 * update dialog or shows a toast.
 */
package com.brilavik.android.app.ui.activity.user.wecash;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.wecash.VersionInfo;
import com.brilavik.android.app.covert.TypedStatusConvert;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.userdata.AppVersionPresenter;
import com.brilavik.android.app.ui.view.user.info.AboutUsWecashView;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.adapter.ViewListPagerAdapter;
import com.brilavik.android.app.util.error.ToastUtil;
import com.brilavik.android.app.version.AppUpdateManager;
import com.brilavik.android.app.widget.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class AboutUsWecashActivity extends BaseActivity implements AboutUsWecashView {

    @BindView(R.id.back_pop_show_shadow)
    View backPopShowShadow;
    @BindView(R.id.layout_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;

    /**
     * These three live in the inflated pager page, not the activity layout, so setupViews looks
     * them up by hand instead of binding them.
     */
    private TextView versionNameTv;
    private ImageView aboutImage;
    private Button checkUpdateBtn;
    @Override
    protected BasePresenter createPresenter() { return createAboutUsPresenter(); }

    protected AppVersionPresenter createAboutUsPresenter() {
        return new AppVersionPresenter();
    }

    @Override
    protected void init() {
        setupViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us_wecash;
    }

    private void setupViews() {
        titleTv.setText("关于示例应用");

        setSupportActionBar(toolbar);

        MobclickAgent.onEvent(this,"guanyuwomenyemian");

        // Inflated with a null parent, so no parent layout parameters are applied at inflation
        // time.
        View view3 = LayoutInflater.from(getParentContext()).inflate(R.layout.view_about_us_4, null);
        aboutImage= (ImageView) view3.findViewById(R.id.iv_about_4);
        versionNameTv=(TextView)view3.findViewById(R.id.tv_version_name);
        checkUpdateBtn=(Button)view3.findViewById(R.id.btn_check_update);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .build();
        // The URI is null, so the image loader shows the empty-URI image set above, the launcher
        // icon.
        ImageLoader.getInstance().displayImage(null,aboutImage,options);

        List<View> views = new ArrayList<>();
        views.add(view3);
        // The pager holds just this one page.
        ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(getParentContext(), views);
        viewpager.setAdapter(pagerAdapter);
        circleIndicator.setViewPager(viewpager);
        versionNameTv.setText(getVersionName());
        checkUpdateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppVersionPresenter) presenter).checkVersion();
            }
        });
    }
    /**
     * Looks up this app's own package with flags 0. If the lookup fails, the stack trace is
     * printed and null is returned, which leaves the version text empty.
     */
    private String getVersionName(){
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  packageInfo == null ? null : packageInfo.versionName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views after the base onCreate has run.
        ButterKnife.bind(this);
    }
    @Override
    public void onNewVersion(String info) {
        // The raw response goes to TypedStatusConvert, which passes the parsed VersionInfo to
        // handleObject; showMsg(false) is applied before convert runs.
        new TypedStatusConvert<VersionInfo>(info){
            @Override
            public void handleObject(VersionInfo object) {
                handleVersion(object);
            }

            public void handleVersion(VersionInfo vInfo) {

                // Compares the server's newest version code with the installed one. With newest 12
                // and installed 11 the update dialog opens. With 11 against 11, or a null
                // VersionInfo, the already-latest toast is shown.
                if (vInfo != null && vInfo.getNewestVersionCode()> AppUtils.getAppVersionCode()) {
                    // The about image and the shadow view are passed to the update dialog together
                    // with the version from the response.
                    AppUpdateManager.getInstance(AboutUsWecashActivity.this).showUpdateDialog(
                            aboutImage, backPopShowShadow, vInfo.getVersion());
                } else {
                    ToastUtil.showShort("已经是最新版本了！");
                }
            }
        }.showMsg(false).convert();

    }
}
