/*
 * Shows first-run guide pages in a ViewPager, then opens the home activity and clears the
 * first-run flag so later launches skip the guide. init builds the pages from the app code: "LBD"
 * gets three inflated pages, and any other code gets a single page. In both cases the enter button
 * lives on the last page. The page listener hides the dot indicator on page index 2. onDestroy
 * recycles the bitmaps of whichever guide image views were inflated.
 */
package com.brilavik.android.app.ui.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.userdata.UserInfoPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.activity.main.wecash.HomeActivityWecash;
import com.brilavik.android.app.ui.adapter.ViewListPagerAdapter;
import com.brilavik.android.app.ui.base.BaseView;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.widget.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements BaseView {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;
    /**
     * Taken from the last page's layout in either branch of initGuidePages; its click ends the
     * guide.
     */
    private Button enterButton ;
    /**
     * Kept as fields only so onDestroy can recycle their bitmaps; views that no branch inflates
     * stay null, which recycleImage skips.
     */
    private ImageView guideImage1,guideImage2,guideImage3,guideImageLast ;
    private String value;

    @Override
    protected BasePresenter createPresenter() {
        return createSplashPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    //客户端初始化调用
    @Override
    protected void init() {
        initData();
        initGuidePages() ;
    }

    protected UserInfoPresenter createSplashPresenter() {
        return new UserInfoPresenter();
    }

    private void initData() {
        // Intent extras are read once at init; a later intent does not update value.
        if(getIntent()!=null){
            value = getIntent().getStringExtra("value");
        }
    }

    private void initGuidePages(){
        List<View> guidelist = new ArrayList<>();
        // Only the exact code "LBD" selects the three-page guide (layouts 1, 2 and 4); every other
        // code falls through to the single layout 8 page.
        if(UserSession.getInstance().getAppCode().equals("LBD")){
            View view1  = LayoutInflater.from(getParentContext()).inflate(R.layout.view_guide_page_1,null);
            View view2  = LayoutInflater.from(getParentContext()).inflate(R.layout.view_guide_page_2,null);
            View view4  = LayoutInflater.from(getParentContext()).inflate(R.layout.view_guide_page_4,null);
            guideImage1 = (ImageView)view1.findViewById(R.id.iv_splash_1);
            guideImage2 = (ImageView)view2.findViewById(R.id.iv_splash_2);
            guideImageLast = (ImageView)view4.findViewById(R.id.iv_splash_3);
            enterButton = (Button)view4.findViewById(R.id.iv_enter);
            guidelist.add(view1);
            guidelist.add(view2);
            guidelist.add(view4);
        }else{
            View view  = LayoutInflater.from(getParentContext()).inflate(R.layout.view_guide_page_8,null);
            guideImageLast = (ImageView)view.findViewById(R.id.iv_splash_4);
            enterButton = (Button)view.findViewById(R.id.iv_enter);
            guidelist.add(view);
        }

        // The adapter receives the pages in list order, so position 0 is the first guide page and
        // the enter-button page is last.
        ViewListPagerAdapter viewpagerAdapter = new ViewListPagerAdapter(getParentContext(),guidelist);
        viewpager.setAdapter(viewpagerAdapter);
        viewpager.setCurrentItem(0);

        circleIndicator.setViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // In the three-page guide, index 2 is the final page, so the dots disappear there
                // and return when the user swipes back; the single-page guide stays at index 0 and
                // keeps the indicator visible.
                if(2 == position){
                    circleIndicator.setVisibility(View.GONE);
                }else{
                    circleIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag makes UserSession.isFirst false, which StartActivity reads
                // into splashEnabled, so the next launch goes straight to the home activity.
                UserSession.getInstance().setFirst(false);
                Intent intent = new Intent(SplashActivity.this,HomeActivityWecash.class) ;
                startActivity(intent);
                // Finishing removes the guide from the back stack, so Back from home does not
                // return here.
                SplashActivity.this.finish();
            }
        });
    }


    /**
     * 回收ImageView的图片资源
     */
    public void recycleImage(ImageView view) {
        // Null views are ignored, and so are drawables that are not BitmapDrawable, since there is
        // no Bitmap to recycle.
        if(view != null) {
            Drawable drawable = view.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bd = (BitmapDrawable) drawable;
                Bitmap bitmap = bd.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    // The view is detached from the bitmap before recycle, so it never tries to
                    // draw a recycled bitmap; an already recycled bitmap is left alone.
                    view.setImageBitmap(null);
                    bitmap.recycle();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recycleImage(guideImage1) ;
        recycleImage(guideImage2) ;
        recycleImage(guideImage3) ;
        recycleImage(guideImageLast) ;
    }


}
