package com.brilavik.android.app.ui.activity.ident;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.brilavik.android.app.R;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.user.IdCardPhotoPresenter;
import com.brilavik.android.app.ui.userinfo.UserIdCardPhotoView;
import com.brilavik.android.app.ui.activity.BaseActivity;
import cn.bratatro.sdk.component.util.DisplayUtils;
import com.brilavik.android.app.util.FilePathResolver;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.widget.UserContactUploadPopup;
import com.brilavik.android.app.widget.IdentChoosePopup;

import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * @Todo 用户身份认证中照片上传页面Activity
 */

public class UserInfoIdCardPhotoActivity extends BaseActivity implements UserIdCardPhotoView {

    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 身份证正面照片
     */
    @BindView(R.id.img_photo1)
    ImageView imgPhoto1;

    /**
     * 拍摄
     */
    @BindView(R.id.item_take_photo1)
    LinearLayout itemTakePhoto1;

    /**
     * 身份证反面照片
     */
    @BindView(R.id.img_photo2)
    ImageView imgPhoto2;

    /**
     * 拍摄
     */
    @BindView(R.id.item_take_photo2)
    LinearLayout itemTakePhoto2;

    /**
     * 手持证件照片
     */
    @BindView(R.id.img_photo3)
    ImageView imgPhoto3;

    /**
     * 拍摄
     */
    @BindView(R.id.item_take_photo3)
    LinearLayout itemTakePhoto3;

    @BindView(R.id.ll_unstudent_info)
    LinearLayout llUnstudentInfo;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.lay_coord)
    CoordinatorLayout layCoord;

    /**
     * 拍照/相册选择弹层
     */
    private IdentChoosePopup photoPickPopup;

    /**
     * 通讯录授权弹层
     */
    private UserContactUploadPopup contactsAuthPopup;

    /**
     * 遮罩层
     */
    @BindView(R.id.back_pop_show_shadow)
    View backPopShowShadow;

    /**
     * This is the slot the popup was opened for: 1 front, 2 back, 3 hand-held. It stays 0 until a
     * photo item is tapped.
     */
    private int currentPhotoType;

    private static final int REQUEST_CODE_PICK_PHOTO = 105;
    /**
     * 身份证正面照片标识
     */
    private boolean hasFrontPhoto = false;

    /**
     * 身份证反面照片标识
     */
    private boolean hasBackPhoto = false;

    /**
     * 手持证件照片标识
     */
    private boolean hasHandPhoto = false;

    /**
     * 请求码
     */
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 101;
    /**
     * Distinct codes let onRequestPermissionsResult and onActivityResult tell the callbacks apart.
     * The value 205 is used separately as both the request code and the result code for the next
     * step.
     */
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 102;
    private static final int REQUEST_CODE_CONTACTS_PERMISSION = 103;
    public static final int REQUEST_CODE_TAKE_CAMERA = 104;

    private int screenWidth, photoWidth, photoHeight;

    /**
     * Maps an upload key to a local file path and is filled only by photos chosen on this screen.
     * The keys are certFontPic, certBackPic and livingWithCertPic.
     */
    private HashMap<String, String> uploadPhotoPaths = new HashMap<>();


    @Override
    protected BasePresenter createPresenter() {
        return createIdCardPhotoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_idcard_photo;
    }

    protected IdCardPhotoPresenter createIdCardPhotoPresenter() {

        return new IdCardPhotoPresenter();
    }


    @Override
    protected void init() {

        tvTitle.setText("验证身份证");

        setSupportActionBar(tbToolbar);

        initData();
    }


    /**
     * Loads existing photos from the server, builds both popups and sizes the first two photo
     * views from the screen width.
     */
    private void initData() {

        ((IdCardPhotoPresenter) presenter).loadIdCardPhotos();

        photoPickPopup = new IdentChoosePopup(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The camera needs camera permission plus both storage permissions. If any one is
                // missing, all three are requested together and the choice resumes in
                // onRequestPermissionsResult.
                if (ActivityCompat.checkSelfPermission(UserInfoIdCardPhotoActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(UserInfoIdCardPhotoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(UserInfoIdCardPhotoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    switch (currentPhotoType) {
                        // The front and back sides call openCamera(true), and only the hand-held
                        // photo (type 3) passes false. Any other type does nothing.
                        case 1:
                            openCamera(true);
                            break;
                        case 2:
                            openCamera(true);
                            break;
                        case 3:
                            openCamera(false);
                            break;
                        default:
                            break;
                    }
                } else {
                    ActivityCompat.requestPermissions(UserInfoIdCardPhotoActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_CAMERA_PERMISSION);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Picking from the album needs only the storage permissions. The answer to the
                // request is handled under REQUEST_CODE_STORAGE_PERMISSION.
                if (ActivityCompat.checkSelfPermission(UserInfoIdCardPhotoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(UserInfoIdCardPhotoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    pickPhotoFromAlbum();
                } else {

                    // 请求授权
                    ActivityCompat.requestPermissions(UserInfoIdCardPhotoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE_PERMISSION);

                }
            }
        }, backPopShowShadow);

        contactsAuthPopup = new UserContactUploadPopup(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                requestContactsPermission();
            }
        }, backPopShowShadow);

        screenWidth = DisplayUtils.getScreenWidth();

        // The two photos sit side by side with 8dp outer margins and a 6dp gap, so each one gets
        // half of what is left. If dp2px(8) is 24 and dp2px(6) is 18 on a 1080px screen, the width
        // is (1080 - 48 - 18) / 2 = 507.
        photoWidth = (screenWidth - DisplayUtils.dip2px(8) * 2 - DisplayUtils.dip2px(6)) / 2;

        // The height keeps a 5.4 : 8.57 ratio to the width and is rounded to a whole pixel. For a
        // width of 507 this gives 2737.8 / 8.57 ≈ 319.46, so 319.
        photoHeight = Integer.parseInt(new DecimalFormat("0").format(5.4 * photoWidth / 8.57));

        LinearLayout.LayoutParams layoutImgParams1 = new LinearLayout.LayoutParams(photoWidth, photoHeight);
        LinearLayout.LayoutParams layoutImgParams2 = new LinearLayout.LayoutParams(photoWidth, photoHeight);

        // These margins must stay in step with the subtraction in the width formula, or the two
        // images no longer fill the row exactly.
        layoutImgParams1.leftMargin = DisplayUtils.dip2px(8);
        layoutImgParams1.rightMargin = DisplayUtils.dip2px(6);

        imgPhoto1.setLayoutParams(layoutImgParams1);

        layoutImgParams2.rightMargin = DisplayUtils.dip2px(8);

        imgPhoto2.setLayoutParams(layoutImgParams2);

    }


    private void showPhotoPopup(int photoType) {

        // The type is stored before the popup opens because the camera choice, the permission
        // callback and handlePhotoPath all read it later to know which slot to fill.
        this.currentPhotoType = photoType;

        // The popup is centred 50 pixels above the middle of the coordinator layout, with the
        // shared shadow view shown behind it.
        photoPickPopup.showAtLocation(layCoord, Gravity.CENTER, 0, -50);

        if (backPopShowShadow != null) {

            backPopShowShadow.setVisibility(View.VISIBLE);
        }
    }

    private void openCamera(boolean facingFront) {

    }


    /**
     * 从相册选取
     */
    private void pickPhotoFromAlbum() {

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_PHOTO);
    }

    /**
     * 提交照片
     */
    private void submitPhotos() {

        // Checks run front, back, then hand-held, and the first missing photo stops submission
        // with its own message.
        if (!hasFrontPhoto) {

            showToast("请上传身份证正面照片");

            return;
        }
        if (!hasBackPhoto) {

            showToast("请上传身份证反面照片");
            return;
        }
        if (!hasHandPhoto) {

            showToast("请上传手持照片");
            return;
        }

        // Photos already on the server also set the three flags but add no path. An empty map
        // therefore means nothing new was picked, so the upload is skipped and the flow goes
        // straight to the next step.
        if (uploadPhotoPaths.size() > 0) {

            ((IdCardPhotoPresenter) presenter).submitUserInfo(uploadPhotoPaths);
        } else {

            // This next-step chain is repeated in showUserIDCardPhotoResult, and both copies must
            // keep the same order. If getHasUserOrgInfo is 0, UserInfoBaseIdentActivity opens.
            // Otherwise, if getHasContactGet is 0, the contacts popup shows. Otherwise the screen
            // returns 205 and closes.
            if (UserSession.getInstance().getHasUserOrgInfo() == 0) {

                Intent intent = new Intent(UserInfoIdCardPhotoActivity.this, UserInfoBaseIdentActivity.class);

                // Request code 205 is matched in onActivityResult, which forwards 205 to the
                // caller and finishes this screen.
                startActivityForResult(intent, 205);
            } else if (UserSession.getInstance().getHasContactGet() == 0) {

                contactsAuthPopup.showAtLocation(layCoord, Gravity.CENTER, 0, -50);

                if (backPopShowShadow != null) {

                    backPopShowShadow.setVisibility(View.VISIBLE);
                }
            } else {

                Intent intent = new Intent();

                setResult(205, intent);

                finish();
            }
        }
    }

    @Override
    public void showUserFetchIDCardPhotoResult(Map<String, Object> result) {

        if (result != null) {

            // Each non-empty URL marks its side as present without touching uploadPhotoPaths, so a
            // server photo passes submitPhotos but is not uploaded again. Missing values count as
            // empty.
            if (!TextUtils.isEmpty(ValueConverter.asString(result.get("certFontPicUrl"), ""))) {
                ImageLoader.getInstance().displayImage(ValueConverter.asString(result.get("certFontPicUrl"), ""), imgPhoto1, options);

                hasFrontPhoto = true;
            }
            if (!TextUtils.isEmpty(ValueConverter.asString(result.get("certBackPicUrl"), ""))) {

                ImageLoader.getInstance().displayImage(ValueConverter.asString(result.get("certBackPicUrl"), ""), imgPhoto2, options);

                hasBackPhoto = true;
            }
            if (!TextUtils.isEmpty(ValueConverter.asString(result.get("livingWithCertPicUrl"), ""))) {

                ImageLoader.getInstance().displayImage(ValueConverter.asString(result.get("livingWithCertPicUrl"), ""), imgPhoto3, options);

                hasHandPhoto = true;
            }
        }
    }

    @Override
    public void showUserIDCardPhotoResult(int code, String message) {

        // Photo upload treats only code 0 as success, while the contacts upload result expects
        // 200.
        if (code == 0) {

            showToast("照片上传成功");

            if (UserSession.getInstance().getHasUserOrgInfo() == 0) {

                Intent intent = new Intent(UserInfoIdCardPhotoActivity.this, UserInfoBaseIdentActivity.class);

                startActivityForResult(intent, 205);
            } else if (UserSession.getInstance().getHasContactGet() == 0) {

                contactsAuthPopup.showAtLocation(layCoord, Gravity.CENTER, 0, -50);

                if (backPopShowShadow != null) {

                    backPopShowShadow.setVisibility(View.VISIBLE);
                }
            } else {

                Intent intent = new Intent();

                setResult(205, intent);

                finish();
            }
        } else {

            showToast(message);
        }
    }

    @Override
    public void showUserUploadContactsResult(int code, String message) {

        dismissProgressDialog();

        // On any code other than 200 only the server message is shown, and the popup stays open.
        if (code == 200) {

            showToast("通讯录授权成功");

            if (contactsAuthPopup != null && contactsAuthPopup.isShowing()) {

                contactsAuthPopup.dismiss();
            }

            Intent intent = new Intent();

            setResult(205, intent);

            finish();
        } else {

            showToast(message);
        }
    }

    /**
     * 请求通讯录权限
     */
    private void requestContactsPermission() {

        // If permission is already held, contacts are uploaded. Otherwise the answer comes back to
        // onRequestPermissionsResult, which calls this method again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {

            // 有权限，获取联系人信息
            ((IdCardPhotoPresenter) presenter).uploadContacts();
        } else {

            // 请求授权
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE_CONTACTS_PERMISSION);
        }
    }


    @OnClick({R.id.btn_confirm, R.id.item_take_photo1, R.id.item_take_photo2, R.id.item_take_photo3, R.id.btn_show_idcard_photo_template})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_confirm:

                submitPhotos();

                break;
            case R.id.item_take_photo1:

                showPhotoPopup(1);

                break;

            case R.id.item_take_photo2:

                showPhotoPopup(2);

                break;

            case R.id.item_take_photo3:

                showPhotoPopup(3);

                break;

            case R.id.btn_show_idcard_photo_template:

                Intent intent = new Intent(UserInfoIdCardPhotoActivity.this, UserInfoIdCardPhotoTemplateActivity.class);

                startActivity(intent);

                break;
        }
    }

    /**
     * These previews are kept only so onDestroy can recycle them.
     */
    private Bitmap frontBitmap, backBitmap, handBitmap;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only data is checked, not resultCode. A pick that returns no data is ignored.
        if (requestCode == REQUEST_CODE_PICK_PHOTO && data != null) {

            if (photoPickPopup != null && photoPickPopup.isShowing()) {

                photoPickPopup.dismiss();
            }

            Uri uri;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

                uri = Uri.parse("file:///" + FilePathResolver.getPath(UserInfoIdCardPhotoActivity.this, data.getData()));
            } else {

                uri = data.getData();
            }

            try {
                if (uri != null) {

                    // This path is kept when the query returns no cursor or no row. Otherwise the
                    // DATA column of the first row replaces it.
                    String photoPath = uri.getPath();

                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);

                    if (cursor != null) {

                        if (cursor.moveToFirst()) {

                            int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);

                            photoPath = cursor.getString(columnIndex);
                        }
                        cursor.close();
                    }

                    handlePhotoPath(photoPath);
                } else {

                    showToast("获取相册图片失败");
                }
            } catch (FileNotFoundException e) {

                e.printStackTrace();

                showToast("解析照片地址失败");
            } catch (Exception e) {

                e.printStackTrace();

                showToast("解析照片失败");
            }
        } else if (requestCode == REQUEST_CODE_TAKE_CAMERA && data != null) {

            if (photoPickPopup != null && photoPickPopup.isShowing()) {

                photoPickPopup.dismiss();
            }

            // The camera screen returns the file path in the USER_PHOTO_PATH extra. A missing
            // extra is ignored without a message, and an empty one shows a toast.
            if (data.getSerializableExtra("USER_PHOTO_PATH") != null) {

                String photoPath = data.getStringExtra("USER_PHOTO_PATH");

                if (!TextUtils.isEmpty(photoPath)) {

                    try {

                        handlePhotoPath(photoPath);
                    } catch (FileNotFoundException e) {

                        e.printStackTrace();

                        showToast("解析照片地址失败");
                    } catch (Exception e) {

                        e.printStackTrace();

                        showToast("解析照片失败");
                    }
                } else {

                    showToast("获取拍摄照片失败");
                }
            }
        } else if (requestCode == 205 && data != null) {

            Intent intent = new Intent();

            setResult(205, intent);

            finish();
        }
    }

    private void handlePhotoPath(String photoPath) throws FileNotFoundException {

        if (photoPath != null) {
            // Each slot decodes a preview, sets its flag and records the path under its upload
            // key. Choosing the same slot again replaces both the bitmap field and the map entry.
            switch (currentPhotoType) {
                case 1:
                    frontBitmap = decodeScaledBitmap(photoPath, imgPhoto1);
                    imgPhoto1.setImageBitmap(frontBitmap);
                    hasFrontPhoto = true;
                    uploadPhotoPaths.put("certFontPic", photoPath);
                    break;
                case 2:
                    backBitmap = decodeScaledBitmap(photoPath, imgPhoto2);
                    imgPhoto2.setImageBitmap(backBitmap);
                    hasBackPhoto = true;
                    uploadPhotoPaths.put("certBackPic", photoPath);

                    break;
                case 3:
                    handBitmap = decodeScaledBitmap(photoPath, imgPhoto3);
                    imgPhoto3.setImageBitmap(handBitmap);
                    hasHandPhoto = true;
                    uploadPhotoPaths.put("livingWithCertPic", photoPath);

                    break;
                default:
                    break;
            }
        } else {

            showToast("解析照片失败");
        }
    }

    private Bitmap decodeScaledBitmap(String photoPath, ImageView imageView) throws FileNotFoundException {

        int targetWidth = imageView.getWidth();
        int targetHeight = imageView.getHeight();
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight, without allocating pixels.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, bmOptions);

        int bitmapWidth = bmOptions.outWidth;
        int bitmapHeight = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = Math.max(bitmapWidth / targetWidth, bitmapHeight / targetHeight);

        // This 200 KB buffer is scratch space for the full decode that follows.
        bmOptions.inTempStorage = new byte[200 * 1024];
        // RGB_565 uses 2 bytes per pixel instead of 4, so a 4000 x 3000 photo takes about 24 MB
        // rather than 48 MB.
        bmOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        bmOptions.inPurgeable = true;
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inInputShareable = true;
        return BitmapFactory.decodeFile(photoPath, bmOptions);

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_CODE_STORAGE_PERMISSION:

                // 如果请求被拒绝，grantResults 为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    pickPhotoFromAlbum();
                } else {

                    showToast("请允许相册授权");
                }

                break;

            case REQUEST_CODE_CAMERA_PERMISSION:

                // Only the first entry is checked, which is CAMERA. On a grant, the same type
                // switch as the popup's camera button runs.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    switch (currentPhotoType) {
                        case 1:
                            openCamera(true);
                            break;
                        case 2:
                            openCamera(true);
                            break;
                        case 3:
                            openCamera(false);
                            break;
                        default:
                            break;
                    }
                } else {

                    showToast("请允许相机授权");
                }
                break;

            case REQUEST_CODE_CONTACTS_PERMISSION:
                // On a grant, requestContactsPermission runs again, its check now passes, and the
                // upload starts.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // 允许读取通讯录
                    requestContactsPermission();
                } else {

                    showToast("通讯录授权失败");
                }
                break;

            default:
                break;
        }
    }

    /**
     * 点击回退按钮
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:

                // Open popups are dismissed before finishing so their windows are not left
                // attached to a closing activity.
                if (photoPickPopup.isShowing()) {

                    photoPickPopup.dismiss();
                }

                if (contactsAuthPopup.isShowing()) {

                    contactsAuthPopup.dismiss();
                }

                finish();

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {

        // Each bitmap is recycled only if it is still live. The ImageViews are cleared afterwards
        // so none keeps a recycled bitmap, and all of this happens before super.onDestroy.
        if (frontBitmap != null && !frontBitmap.isRecycled()) {

            frontBitmap.recycle();
        }

        if (backBitmap != null && !backBitmap.isRecycled()) {

            backBitmap.recycle();
        }

        if (handBitmap != null && !handBitmap.isRecycled()) {

            handBitmap.recycle();
        }

        imgPhoto1.setImageBitmap(null);

        imgPhoto2.setImageBitmap(null);

        imgPhoto3.setImageBitmap(null);

        super.onDestroy();
    }


    /**
     * These options are used only for server photo URLs. An empty or failing URL shows the
     * launcher icon, and images are decoded as RGB_565 and scaled to the view size.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.ic_launcher)//设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.ic_launcher)//设置图片加载或解码过程中发生错误显示的图片
            .delayBeforeLoading(1)
            .cacheInMemory()//设置下载的图片是否缓存在内存中
            .cacheOnDisc()//设置下载的图片是否缓存在SD卡中
            .imageScaleType(ImageScaleType.EXACTLY)//设置图片以如何的编码方式显示
            .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
            .displayer(new SimpleBitmapDisplayer())// 非圆角图片
            .build();
}
