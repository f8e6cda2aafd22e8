package com.brilavik.android.app.ui.activity.ident;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bratatro.sdk.common.util.FileUtil2;
import cn.bratatro.sdk.common.util.ValueConverter;
import cn.bratatro.sdk.component.custom.other.LineProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.UserOrgIdent;
import com.brilavik.android.app.helper.faceplusplus.Constant;
import com.brilavik.android.app.helper.faceplusplus.IdCardScanHelper;
import com.brilavik.android.app.helper.faceplusplus.LivenessHelper;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.user.UserOrgIdentPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.userinfo.UserOrgIdentView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * ID card front, back and liveness in one screen, opened from the web pages (extra "index"). Each
 * step needs its Megvii licence first; once all three are done the images are uploaded and
 * compared, and a match closes the screen with RESULT_OK.
 */
public class IDCardActivity extends BaseActivity implements UserOrgIdentView {

    @BindView(R.id.bar)
    LineProgressBar bar;
    @BindView(R.id.tv_fore)
    TextView tvFore;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_live)
    TextView tvLive;
    @BindView(R.id.iv_idcard_fore)
    ImageView ivIdcardPositive;
    @BindView(R.id.iv_idcard_back)
    ImageView ivIdcardNavigation;
    @BindView(R.id.iv_idcard_live)
    ImageView ivLivingPhoto;
    @BindView(R.id.tv_live_tips)
    TextView tvLiveTips;
    @BindView(R.id.tv_progress)
    TextView tvProgress;

    private boolean idCardLicensed;
    private boolean livenessLicensed;
    private int side = Constant.IDCARD_SIDE_FRONT;
    private String delta;
    /** certFontPic, certBackPic and idCardImage to local paths. */
    private final HashMap<String, String> idCardImages = new HashMap<>();
    /** imageBest, imageEnv to local paths. */
    private final HashMap<String, String> liveImages = new HashMap<>();

    @SuppressLint("HandlerLeak")
    private final Handler licenceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Constant.IDCARD_NETWORK_SUCCESS) {
                idCardLicensed = true;
            } else if (msg.what == Constant.LIVE_NETWORK_SUCCESS) {
                livenessLicensed = true;
            } else {
                showToast("联网授权失败！请检查网络或找服务商");
            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return new UserOrgIdentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_idcard;
    }

    @Override
    protected void init() {
        showStep();
        IdCardScanHelper.checkIdCardQuality(licenceHandler);
        LivenessHelper.checkLivenessLicense(licenceHandler);
    }

    private void showStep() {
        int done = (idCardImages.containsKey("certFontPic") ? 1 : 0) + (idCardImages.containsKey("certBackPic") ? 1 : 0)
                + (delta != null ? 1 : 0);
        bar.setProgress(done * 100 / 3);
        tvProgress.setText(done + "/3");
        tvFore.setText(idCardImages.containsKey("certFontPic") ? "已拍摄" : "身份证正面");
        tvBack.setText(idCardImages.containsKey("certBackPic") ? "已拍摄" : "身份证反面");
        tvLive.setText(delta != null ? "已完成" : "活体认证");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_idcard_fore:
            case R.id.iv_idcard_back:
                if (idCardLicensed) {
                    side = view.getId() == R.id.iv_idcard_fore ? Constant.IDCARD_SIDE_FRONT : Constant.IDCARD_SIDE_BACK;
                    IdCardScanHelper.startIdCardScan(this, side);
                } else {
                    showToast("联网授权失败！请检查网络或找服务商");
                }
                break;
            case R.id.iv_idcard_live:
                if (livenessLicensed) {
                    LivenessHelper.startLiveness(this);
                } else {
                    showToast("联网授权失败！请检查网络或找服务商");
                }
                break;
            case R.id.btn_confirm:
                if (!idCardImages.containsKey("certFontPic") || !idCardImages.containsKey("certBackPic")) {
                    showToast("请拍摄身份证正反面照片");
                } else if (delta == null) {
                    showToast(tvLiveTips.getText());
                } else {
                    ((UserOrgIdentPresenter) presenter).submitOrgInfo(idCardImages);
                    ((UserOrgIdentPresenter) presenter).submitOrgIdentPhotos(liveImages, delta, "2");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            if (requestCode == Constant.INTO_IDCARDSCAN_PAGE) {
                boolean front = data.getIntExtra("side", side) == Constant.IDCARD_SIDE_FRONT;
                String path = FileUtil2.saveBytes(data.getByteArrayExtra("idcardImg"), front ? "-front" : "-back");
                idCardImages.put(front ? "certFontPic" : "certBackPic", path);
                (front ? ivIdcardPositive : ivIdcardNavigation).setImageURI(Uri.parse(path));
                if (front && data.getByteArrayExtra("portraitImg") != null) {
                    idCardImages.put("idCardImage", FileUtil2.saveBytes(data.getByteArrayExtra("portraitImg"), "-portraitImg"));
                }
            } else if (requestCode == Constant.PAGE_INTO_LIVENESS) {
                Bundle bundle = data.getExtras();
                JSONObject result = JSONObject.parseObject(bundle.getString("result"));
                if (getString(R.string.verify_success).equals(result.getString("result"))) {
                    Map<String, byte[]> images = (Map<String, byte[]>) bundle.getSerializable("images");
                    liveImages.put("imageBest", FileUtil2.saveImage(images.get("image_best"), "-best"));
                    if (images.get("image_env") != null) {
                        liveImages.put("imageEnv", FileUtil2.saveImage(images.get("image_env"), "-env"));
                    }
                    ivLivingPhoto.setImageURI(Uri.parse(liveImages.get("imageBest")));
                    delta = bundle.getString("delta");
                } else {
                    showToast("活体检测失败，请重新拍摄");
                }
            }
        } catch (IOException e) {
            showToast("解析照片失败");
        }
        showStep();
    }

    @Override
    public void showOrgIdent(UserOrgIdent userOrgIdent) {
        showToast("身份证上传成功");
    }

    @Override
    public void showOrgIdentFetched(Map<String, Object> data) {
        if (ValueConverter.asInteger(data.get("isOcr"), 0) == 1) {
            showToast("活体检测成功");
            setResult(RESULT_OK, new Intent().putExtra("index", getIntent().getIntExtra("index", 0)));
            finish();
        } else {
            showToast("活体检测失败，请重新拍摄");
        }
    }
}
