/*
 * Runs a face-liveness step in three stages. On init, a license check runs on a worker thread, and
 * its outcome comes back to the main thread through mHandler, which sets livenessReady. Once that
 * flag is true, tapping the photo or the retake control launches LivenessActivity.
 * onActivityResult parses its result, plays a sound, and on success collects delta and the saved
 * image paths into imageParams. Confirm hands those to PhotoComparePresenter. Its reply arrives in
 * showUserInfoFetched, where an isOcr of 1 finishes the activity with result code 205.
 */
package com.brilavik.android.app.ui.activity.ident;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.megvii.a.b;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.a;
import com.brilavik.android.app.R;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.user.PhotoComparePresenter;
import com.brilavik.android.app.ui.userinfo.UserFetchInfoView;
import com.brilavik.android.app.ui.activity.BaseActivity;
import cn.bratatro.sdk.common.util.FileUtil2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoOcrLiveIdentActivity extends BaseActivity implements UserFetchInfoView {

    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.back_pop_show_shadow)
    View backPopShowShadow;
    @BindView(R.id.toolbar_linear)
    AppBarLayout toolbarLinear;
    @BindView(R.id.pic_living_photo)
    ImageView picLivingPhoto;
    @BindView(R.id.btn_again_living)
    TextView btnAgainLiving;
    @BindView(R.id.item_living_photo)
    LinearLayout itemLivingPhoto;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.lay_coord)
    CoordinatorLayout layCoord;

    /**
     * Passed to startActivityForResult and matched in onActivityResult, so only the liveness
     * screen's result is handled.
     */
    private static final int REQUEST_CODE_LIVENESS = 100;
    /**
     * Assigned on the main thread before the worker thread starts, so the thread reads a value
     * that is already set.
     */
    private String uuid;
    /**
     * Stays false until mHandler receives message 1, and message 2 sets it false again. All three
     * click actions are ignored while it is false.
     */
    private boolean livenessReady;
    /**
     * Assigned only when a detection succeeds. submitVerification refuses to upload while it is
     * null or empty.
     */
    private String delta;
    /**
     * Created on the first doPlay call, reused for later sounds, and released in onDestroy.
     */
    private MediaPlayer mMediaPlayer = null;

    /**
     * Keys are imageBest, imageEnv, imageAction1 to imageAction3 and delta. The map is never
     * cleared, so an image from an earlier successful attempt stays unless a later success
     * overwrites the same key.
     */
    private HashMap<String, String> imageParams = new HashMap<>();

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_ocr_live_ident;
    }

    /**
     * A subclass may return a different PhotoComparePresenter here. submitVerification casts
     * presenter to that type, so the cast depends on this return type.
     */
    protected PhotoComparePresenter newPresenter() {
        return new PhotoComparePresenter();
    }

    /**
     * The license check is started last. Until it succeeds, the buttons do nothing.
     */
    @Override
    protected void init() {
        tvTitle.setText("活体验证");
        setSupportActionBar(tbToolbar);
        initData();
        startLicenseCheck();
    }

    private void initData() {
        if (getIntent() != null) {

        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread. That lets the worker thread report its outcome without touching views. Message
     * 1 means success and 2 means failure; either message dismisses the progress dialog.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    livenessReady = true;
                    break;
                case 2:
                    livenessReady = false;
                    showToast("联网授权失败！请检查网络或找服务商");
                    break;
                default:
                    break;
            }
            dismissProgressDialog();
        }
    };

    /**
     * The license objects are created and run on a separate thread so the UI thread is not
     * blocked. The thread only posts what-code 1 or 2 to mHandler.
     */
    private void startLicenseCheck() {
        uuid = a.getUUIDString(this);
        new Thread(new Runnable() {
            public void run() {
                b livenessLicenseManager = new b(
                        UserInfoOcrLiveIdentActivity.this);
                LivenessLicenseManager licenseManager = new LivenessLicenseManager(
                        UserInfoOcrLiveIdentActivity.this);
                livenessLicenseManager.a(licenseManager);
                livenessLicenseManager.ee(uuid);
                // A value from ma() greater than zero posts 1. Zero or a negative value posts 2.
                boolean checkSuccess = licenseManager.ma() > 0;
                if (checkSuccess) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            }
        }).start();
    }


    /**
     * reset() returns the reused player to its idle state so a new data source can be set
     * regardless of what it was doing before. The offset and length select the raw resource's
     * bytes within the descriptor. prepare() is synchronous, and any failure is printed and the
     * sound skipped.
     */
    private void doPlay(int rawId) {
        if (mMediaPlayer == null)
            mMediaPlayer = new MediaPlayer();
        mMediaPlayer.reset();
        try {
            // 打开指定音频文件
            AssetFileDescriptor file = getResources().openRawResourceFd(rawId);
            mMediaPlayer.setDataSource(file.getFileDescriptor(),
                    file.getStartOffset(), file.getLength());
            file.close();
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * isOcr falls back to 0 when absent. Only a value of 1 shows the toast and finishes with
     * result code 205; any other value leaves the screen open and silent.
     */
    @Override
    public void showUserInfoFetched(Map<String, Object> map) {
        ValueConverter.asStringOrNull(map.get("confidence"));
        final Integer isIdent = ValueConverter.asInteger(map.get("isOcr"), 0);
        if (isIdent == 1) {
            showToast("活体检测成功");
            Intent intent = new Intent();
            setResult(205, intent);
            finish();
        }
    }

    /**
     * The photo and the retake control both start a new detection, and confirm uploads. Each
     * action is ignored while livenessReady is false.
     */
    @OnClick({R.id.btn_confirm, R.id.pic_living_photo, R.id.btn_again_living})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (livenessReady) {
                    submitVerification();
                }
                break;
            case R.id.pic_living_photo:
                if (livenessReady) {
                    startLivenessDetection();
                }

                break;
            case R.id.btn_again_living:
                if (livenessReady) {
                    startLivenessDetection();
                }

                break;
        }
    }

    /**
     * An empty delta means no detection has succeeded yet, so the user is asked to retry.
     * Otherwise imageParams and delta go to the presenter together with "2".
     */
    private void submitVerification() {
        if (TextUtils.isEmpty(delta)) {
            showToast("活体检测失败，请重新拍摄");
        } else {
            ((PhotoComparePresenter) presenter).uploadLivenessResult(imageParams, delta,"2");
        }
    }

    private void startLivenessDetection() {
        Intent intent = new Intent(UserInfoOcrLiveIdentActivity.this,
                LivenessActivity.class);
        startActivityForResult(intent, REQUEST_CODE_LIVENESS);
    }

    /**
     * Only a RESULT_OK return for REQUEST_CODE_LIVENESS is handled; a cancelled detection leaves
     * delta and imageParams as they were. The "result" extra is parsed as JSON. A missing key or
     * malformed text raises JSONException, which is printed, and the attempt is otherwise ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LIVENESS && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            Map<String, byte[]> images;
            try {
                JSONObject resultJsonObject = new JSONObject(result);
                int resultCode2 = resultJsonObject.getInt("resultcode");
                // The success sound plays only when resultcode equals verify_success; every other
                // branch, including the final else, plays the failure sound.
                if (resultCode2 == R.string.verify_success) {
                    doPlay(R.raw.meglive_success);
                } else if (resultCode2 == R.string.liveness_detection_failed_not_video) {
                    doPlay(R.raw.meglive_failed);
                } else if (resultCode2 == R.string.liveness_detection_failed_timeout) {
                    doPlay(R.raw.meglive_failed);
                } else if (resultCode2 == R.string.liveness_detection_failed) {
                    doPlay(R.raw.meglive_failed);
                } else {
                    doPlay(R.raw.meglive_failed);
                }
                // Success is decided separately from the sound, by comparing the JSON "result"
                // text with the verify_success string resource.
                if (resultJsonObject.getString("result").equals(
                        getResources().getString(R.string.verify_success))) {
                    // 活体检测成功
                    delta = bundle.getString("delta");
                    images = (Map<String, byte[]>) bundle
                            .getSerializable("images");
                    byte[] img_best = null;
                    byte[] img_env = null;
                    byte[] img_action1 = null;
                    byte[] img_action2 = null;
                    byte[] img_action3 = null;
                    // Every image key is handled the same way. It is saved only when present and
                    // non-empty, using a distinct suffix, and an IOException skips just that key.
                    if (images.containsKey("image_best")) {
                        img_best = images.get("image_best");
                        if (img_best != null && img_best.length > 0) {
                            try {
                                String photoPath = FileUtil2.saveImage(img_best, "-best");
                                imageParams.put("imageBest",photoPath);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (images.containsKey("image_env")) {
                        img_env = images.get("image_env");
                        if (img_env != null && img_env.length > 0) {
                            try {
                                String photoPath = FileUtil2.saveImage(img_env, "-env");
                                imageParams.put("imageEnv",photoPath);
                                // Only the environment image is shown as the preview, loaded from
                                // the saved file path.
                                picLivingPhoto.setImageURI(Uri.parse(photoPath));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (images.containsKey("image_action1")) {
                        img_action1 = images.get("image_action1");
                        if (img_action1 != null && img_action1.length > 0) {
                            try {
                                String photoPath = FileUtil2.saveImage(img_action1, "-action1");
                                imageParams.put("imageAction1",photoPath);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (images.containsKey("image_action2")) {
                        img_action2 = images.get("image_action2");
                        if (img_action2 != null && img_action2.length > 0) {
                            try {
                                String photoPath = FileUtil2.saveImage(img_action2, "-action2");
                                imageParams.put("imageAction2",photoPath);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (images.containsKey("image_action3")) {
                        img_action3 = images.get("image_action3");
                        if (img_action3 != null && img_action3.length > 0) {
                            try {
                                String photoPath = FileUtil2.saveImage(img_action3, "-action3");
                                imageParams.put("imageAction3",photoPath);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // delta is also placed in imageParams, besides being passed as its own
                    // argument on upload.
                    imageParams.put("delta",delta);
                } else {
                    showToast("活体检测失败，请重新拍摄");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player exists only if a sound was played, so the null check covers a screen that
        // never finished a detection.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
    }
}
