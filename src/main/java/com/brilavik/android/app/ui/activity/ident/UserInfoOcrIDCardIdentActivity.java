/*
 * Runs identity-card capture before a live check. init starts a network authorization on a
 * background thread, and the result sets authorized on the UI thread; until then, scan and confirm
 * taps do nothing. Each tap on a card image opens IDCardScanActivity. onActivityResult saves the
 * returned images and records their paths in uploadParams. Confirm validates these and sends them
 * through the presenter. The two view callbacks then each set a flag, and only when both are set
 * does the live-identification screen open. Its result finishes this screen.
 */
package com.brilavik.android.app.ui.activity.ident;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.megvii.a.b;
import com.megvii.idcardlib.IDCardScanActivity;
import com.megvii.idcardquality.a;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.UserOrgIdent;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.user.UserOrgIdentPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.userinfo.UserOrgIdentView;
import cn.bratatro.sdk.common.util.FileUtil2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UserInfoOcrIDCardIdentActivity extends BaseActivity implements UserOrgIdentView {
    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pic_idcard_font)
    ImageView picIdcardFont;
    @BindView(R.id.item_idcard_back)
    LinearLayout itemIdcardBack;
    @BindView(R.id.pic_idcard_back)
    ImageView picIdcardBack;
    @BindView(R.id.btn_show_idcard_photo_template)
    LinearLayout btnShowIdcardPhotoTemplate;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.back_pop_show_shadow)
    View backPopShowShadow;
    @BindView(R.id.toolbar_linear)
    AppBarLayout toolbarLinear;
    /**
     * The request code for the card scanner; the live step uses 205 instead.
     */
    private static final int REQUEST_SCAN_IDCARD = 100;

    /**
     * The side decoded from the last scanner result, and used for both the file suffix and the
     * choice of map key.
     */
    private IDCardAttr.IDCardSide side;
    @BindView(R.id.item_idcard_font)
    LinearLayout itemIdcardFont;
    private LinearLayout layTips;
    private TextView tvHint;

    private RelativeLayout layBottom;
    private Button btnRetake;
    private Button btnNext;
    private ProgressBar progressUpload;
    private int mSide = 0;
    private String portraitPath;
    /**
     * Saved image paths under certFontPic, certBackPic and idCardImage. Rescanning a side
     * overwrites its key, so the map holds at most three entries, and submitIdent needs all three.
     */
    private HashMap<String, String> uploadParams = new HashMap<>();
    @BindView(R.id.lay_coord)
    CoordinatorLayout layCoord;
    /**
     * The front and back flags are set only after that side's image is saved successfully.
     */
    private boolean hasFrontPhoto = false;
    private boolean hasBackPhoto = false;
    /**
     * Set by showOrgIdent and showOrgIdentFetched respectively; both must be true before the live
     * step starts.
     */
    private boolean identUploaded = false;
    private boolean identRecognized = false;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_ocr_idcard_ident;
    }

    protected UserOrgIdentPresenter newPresenter() {
        return new UserOrgIdentPresenter();
    }

    @Override
    protected void init() {
        tvTitle.setText("实名验证");
        setSupportActionBar(tbToolbar);
        authorizeNetwork();
    }

    /**
     * Written only on the UI thread by handleAuthResult, and it stays false until authorization
     * succeeds.
     */
    private boolean authorized;

    private void authorizeNetwork() {
        /*^_^ 调用授权接口给设备联网授权 */
        showProgressDialog("正在联网授权中...");
        // The work runs off the main thread, and its outcome is posted back through runOnUiThread
        // because the result updates UI state and shows a toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                b authHelper = new b(UserInfoOcrIDCardIdentActivity.this);
                a authListener = new a(UserInfoOcrIDCardIdentActivity.this);
                authHelper.a(authListener);
                String idcardfrontLicenseName = "13213214321424";
                String idcardbackLicenseName = "13213214321424";
                authHelper.ee(idcardfrontLicenseName);
                authHelper.eb(idcardbackLicenseName);
                // Success is judged only by ma on the listener returning a positive value.
                if (authListener.ma() > 0) {
                    postAuthResult(true);
                } else {
                    postAuthResult(false);
                }
            }
        }).start();
    }

    private void postAuthResult(final boolean success) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleAuthResult(success);
            }
        });
    }

    private void handleAuthResult(boolean success) {
        //^_^ 授权结果返回的值
        if (success) {
            authorized = true;
        } else {
            authorized = false;
            showToast("联网授权失败！请检查网络或找服务商");
        }
        // The progress dialog is dismissed on both outcomes, so a failure does not leave the
        // screen blocked.
        dismissProgressDialog();
    }

    /**
     * Checks the front photo first, then the back, then that all three images were saved, and
     * reports only the first missing item. When every check passes, it calls the presenter twice:
     * once with the info and once with the photos.
     */
    private void submitIdent() {
        //^_^ 提交认证信息
        if (!hasFrontPhoto) {
            showToast("请拍摄身份证正面照片");
        } else if (!hasBackPhoto) {
            showToast("请拍摄身份证反面照片");
        } else if (uploadParams.size() == 3) {
            ((UserOrgIdentPresenter) presenter).submitOrgInfo(uploadParams);
            ((UserOrgIdentPresenter) presenter).submitOrgIdentPhotos(uploadParams, "", "1");
        } else {
            // Reached with both photos taken but fewer than three entries. For example, front and
            // back were saved but the portrait image was missing or failed to save, which leaves a
            // size of 2.
            showToast("身份证识别失败，请重新拍摄");
        }
    }

    private void setSideAndScan(int side) {
        mSide = side;
        // Side 0 requests the front and 1 the back; the scanner returns its own side extra, which
        // onActivityResult reads.
        Intent intent = new Intent(this, IDCardScanActivity.class);
        intent.putExtra("side", side);
        intent.putExtra("isvertical", isVertical);
        startActivityForResult(intent, REQUEST_SCAN_IDCARD);
    }

    boolean isVertical;


    @Override
    public void showOrgIdent(UserOrgIdent orgIdent) {
        // A null result is ignored and leaves identUploaded false, so the live step cannot start.
        if (orgIdent != null) {
            showToast("身份证上传成功");
            identUploaded = true;
            startLiveIdentIfReady();
        }
    }

    @Override
    public void showOrgIdentFetched(Map<String, Object> params) {
        if (params != null) {
            ValueConverter.asStringOrNull(params.get("confidence"));
            ValueConverter.asInteger(params.get("isOcr"), 0);
        }
        showToast("身份证识别成功");
        // Recognition is marked done even when params is null.
        identRecognized = true;
        startLiveIdentIfReady();
    }

    private void startLiveIdentIfReady() {
        // Whichever callback arrives second starts the live step, and request code 205 brings its
        // result back to onActivityResult.
        if (identUploaded && identRecognized) {
            startActivityForResult(new Intent(this, UserInfoOcrLiveIdentActivity.class), 205);
        }
    }

    @OnClick({R.id.pic_idcard_font, R.id.pic_idcard_back, R.id.btn_show_idcard_photo_template, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pic_idcard_font:
                // Taps made before authorization succeeds are dropped without any message.
                if (authorized) {
                    setSideAndScan(0);
                }
                break;
            case R.id.pic_idcard_back:
                if (authorized) {
                    setSideAndScan(1);
                }
                break;
            case R.id.btn_show_idcard_photo_template:
                startActivity(new Intent(this, UserInfoIdCardPhotoTemplateActivity.class));
                break;
            case R.id.btn_confirm:
                if (authorized) {
                    submitIdent();//^_^ 提交认证信息
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed scan matches neither branch and changes nothing.
        if (requestCode == REQUEST_SCAN_IDCARD && resultCode == RESULT_OK) {//^_^ 扫描身份证图片
            if (data != null) {
                // Any side value other than 0 is treated as the back.
                side = data.getIntExtra("side", 0) == 0 ? IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT : IDCardAttr.IDCardSide.IDCARD_SIDE_BACK;


                byte[] bytes = data.getByteArrayExtra("idcardImg");//^_^ 身份证原始图片
                if (bytes != null && bytes.length > 0) {
                    String cardFrontImg = null;
                    try {
                        // The suffix is built from side. On an IOException the method returns
                        // before it touches the map, the flags or the image views.
                        cardFrontImg = FileUtil2.saveBytes(data.getByteArrayExtra("idcardImg"), "-" + side);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    //^_^ 将识别成功的证件照图片进行显示
                    if (side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT) {
                        uploadParams.put("certFontPic", cardFrontImg);
                        // The saved file path is shown directly as the preview image.
                        picIdcardFont.setImageURI(Uri.parse(cardFrontImg));
                        hasFrontPhoto = true;
                        byte[] idcardImg = data.getByteArrayExtra("portraitImg");
                        if (idcardImg != null && idcardImg.length > 0) {//^_^ 身份证头像
                            try {
                                // A failure to save the portrait is only logged. The front still
                                // counts as taken, so submitIdent later reports a recognition
                                // failure because the map holds two entries.
                                portraitPath = FileUtil2.saveBytes(data.getByteArrayExtra("portraitImg"), "-portraitImg");
                                uploadParams.put("idCardImage", portraitPath);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        uploadParams.put("certBackPic", cardFrontImg);
                        picIdcardBack.setImageURI(Uri.parse(cardFrontImg));
                        hasBackPhoto = true;
                    }
                }

            }
        } else if (requestCode == 205) {
            if (data != null) {
                // The screen finishes only when the live step returns data, and it passes 205 back
                // as its own result code; null data leaves the user on this screen.
                setResult(205, new Intent());
                finish();
            }
        }
    }

}
