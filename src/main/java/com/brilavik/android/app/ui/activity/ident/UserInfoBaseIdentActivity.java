package com.brilavik.android.app.ui.activity.ident;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.City;
import com.brilavik.android.app.bean.userinfo.CityList;
import com.brilavik.android.app.bean.userinfo.ContactInfo;
import com.brilavik.android.app.bean.userinfo.ContactsList;
import com.brilavik.android.app.bean.userinfo.District;
import com.brilavik.android.app.bean.userinfo.DistrictList;
import com.brilavik.android.app.bean.userinfo.Province;
import com.brilavik.android.app.bean.userinfo.ProvinceList;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.user.ContactPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.activity.user.wecash.UserAddContactsWecashMustActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.ui.userinfo.UserInfoBaseView;
import com.brilavik.android.app.widget.LeRecyclerView;
import com.brilavik.android.app.widget.UserContactUploadPopup;
import com.brilavik.android.app.widget.UserInfoItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoBaseIdentActivity extends BaseActivity implements UserInfoBaseView{

    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lay_user_base_info)
    LinearLayout layUserBaseInfo;
     @BindView(R.id.lay_coord)
    CoordinatorLayout layCoord;

    @BindView(R.id.user_item_company_name)
    UserInfoItemView userItemCompanyName;
    @BindView(R.id.user_item_company_job)
    UserInfoItemView userItemCompanyJob;
    @BindView(R.id.btn_user_item_company_area)
    TextView btnUserItemCompanyArea;
    @BindView(R.id.user_item_company_area_province)
    TextView userItemCompanyAreaProvince;
    @BindView(R.id.user_item_company_area_city)
    TextView userItemCompanyAreaCity;
    @BindView(R.id.user_item_company_area_district)
    TextView userItemCompanyAreaDistrict;
    @BindView(R.id.user_item_company_area)
    LinearLayout userItemCompanyArea;
    @BindView(R.id.user_item_company_addr)
    UserInfoItemView userItemCompanyAddr;
    @BindView(R.id.ed_user_item_company_phone)
    EditText edUserItemCompanyPhone;
    @BindView(R.id.user_item_validity_time)
    RelativeLayout userItemValidityTime;
    @BindView(R.id.user_item_contacts)
    UserInfoItemView userItemContacts;
     @BindView(R.id.recycler_view)
    LeRecyclerView recyclerView;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
     @BindView(R.id.back_pop_show_shadow)
    View backPopShowShadow;

    private BaseRecyclerAdapter contactsAdapter;
    private List<ContactInfo> contactList = new ArrayList<>();
    private boolean contactsChanged = false;

    /**
     * 地区选择框
     */
    private AlertDialog.Builder areaDialogBuilder;
    private List<Province> provinceList;
    private List<City> cityList;
    private List<District> districtList;
    private long provinceId;
    private long cityId;
    private long districtId;
    private String province;
    private String city;
    private String district;

    private AlertDialog mDialog;

    /**
     * 返回操作提示框
     */
    private UserContactUploadPopup backPopup;

    public final static int KEY_ADD_CONTACTS = 0X0069;

    private static final int REQUEST_READ_CONTACTS = 103;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_base_info_ident;
    }

    protected ContactPresenter newPresenter() {
        return new ContactPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void init() {
        tvTitle.setText("单位信息");
        setSupportActionBar(tbToolbar);
        initData();
    }

    private void initData() {
        ((ContactPresenter) presenter).loadUserOrgInfo();
        ((ContactPresenter) presenter).loadContacts();

        // The popup's action asks for the contacts permission and starts the upload once it is
        // granted.
        backPopup = new UserContactUploadPopup(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestContactsPermission();
            }
        }, backPopShowShadow);
    }

    @Override
    public void showUserFetchBaseInfoResult(Map<String, Object> map) {
        // A null map leaves every field untouched. Missing keys become empty strings, not null.
        if (map != null) {
            userItemCompanyName.setEtContent(ValueConverter.asString(map.get("org"), ""));
            userItemCompanyJob.setEtContent(ValueConverter.asString(map.get("position"), ""));
            userItemCompanyAddr.setEtContent(ValueConverter.asString(map.get("address"), ""));
            edUserItemCompanyPhone.setText(ValueConverter.asString(map.get("phone"), ""));
            province = ValueConverter.asString(map.get("province"), "");
            city = ValueConverter.asString(map.get("city"), "");
            district = ValueConverter.asString(map.get("district"), "");

            userItemCompanyAreaProvince.setText(province);
            userItemCompanyAreaCity.setText(city);
            userItemCompanyAreaDistrict.setText(district);
            // The area row replaces the button only when a province came back. Otherwise the
            // button stays until it is tapped.
            if (!TextUtils.isEmpty(userItemCompanyAreaProvince.getText())) {
                btnUserItemCompanyArea.setVisibility(View.GONE);
                userItemCompanyArea.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void showUserImportantContacts(ContactsList contactsList) {
        // The adapter is rebuilt on each call and wraps the list assigned here.
        contactList = contactsList.getContacts();

        contactsAdapter = new BaseRecyclerAdapter<ContactInfo>(this,R.layout.item_contacts_list_layout, contactList) {
            @Override
            public void convert(SuperRecycleViewHolder holder, final int position, ContactInfo contactInfo) {
                holder.setText(R.id.tv_name,contactInfo.name);
                holder.setText(R.id.tv_phone_num,contactInfo.mobile);
                holder.setOnClickListener(R.id.rt_item, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        openContactPicker();
                    }
                });

                if(position == 0){
                    holder.setVisible(R.id.v_fill_divider,true);
                }

                            }
        };
        recyclerView.setAdapter(contactsAdapter);
        // Setting the pool size to zero turns off view recycling for this item type. convert only
        // ever makes the divider visible for position 0 and never hides it again, so a reused
        // holder would keep a stale divider.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(this.contactsAdapter.getItemViewType(0), 0);

    }

    @Override
    public void createContactSuccess(ContactInfo contactInfo) {

    }

    @Override
    public void updateContactSuccess() {

    }


    private void submitBaseInfo() {
        String userJobName = userItemCompanyName.getEtContent().getEditableText().toString();
        String userJobPath = userItemCompanyJob.getEtContent().getEditableText().toString();
        String userJobAddr = userItemCompanyAddr.getEtContent().getEditableText().toString();
        String userPhone = edUserItemCompanyPhone.getEditableText().toString();

        // Checks run in order: every field must be non-empty, then the phone must have at least 10
        // characters, then there must be at least two contacts. Only the first failure is shown.
        if (TextUtils.isEmpty(userJobName) || TextUtils.isEmpty(userJobPath) || TextUtils.isEmpty(userJobAddr)
                || TextUtils.isEmpty(city) || TextUtils.isEmpty(province)
                || (TextUtils.isEmpty(district) && userItemCompanyAreaDistrict.getVisibility() == View.VISIBLE)
                || TextUtils.isEmpty(userPhone)) {
            showToast("资料填写不完整");
        } else {
            // For example, a nine-character "0755-1234" is rejected, while "0755-12345" passes.
            if (userPhone.length() < 10) {
                showToast("请填写正确的电话号码");
            } else {
                if (contactList.size() < 2) {
                    showToast("请填写联系人电话");
                } else {
                    // 提交基本信息
                    HashMap<String, String> map = new HashMap<>();
                    map.put("org", userJobName);
                    map.put("position", userJobPath);
                    map.put("province", province);
                    map.put("city", city);
                    // Of the three area ids, only cityId is sent; the province and district go by
                    // name.
                    map.put("cityId", String.valueOf(cityId));
                    map.put("district", district);
                    map.put("address", userJobAddr);
                    map.put("phone", userPhone);
                    ((ContactPresenter) presenter).submitUserOrgInfo(map);
                    // 提交联系人信息

                    if(contactsChanged){
                        // An entry that already has an id is updated. A freshly picked one with no
                        // id is created.
                        for (int i = 0; i < contactList.size(); i++) {
                            if (contactList.get(i).id != null) {
                                ((ContactPresenter) presenter).updateContact(contactList.get(i));
                            } else {
                                ((ContactPresenter) presenter).createContact(contactList.get(i));
                            }
                        }
                    }
                    }
                }
            }

        }

    @Override
    public void openProvinceDialog(ProvinceList provinces) {
        String[] options1Items = null;

        // A null or empty province list shows no dialog and leaves the current selection as it is.
        if (provinces != null && provinces.provinceList != null && provinces.provinceList.size() > 0) {
            provinceList = provinces.provinceList;

            options1Items = new String[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                options1Items[i] = provinceList.get(i).name;
            }

            // Any open area dialog is closed first, so only one is on screen at a time.
            dismissDialog();
            areaDialogBuilder = new AlertDialog.Builder(this);

            areaDialogBuilder.setItems(options1Items, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The index is bounds-checked against the list held when the item is clicked.
                    if (which >= 0 && which < provinceList.size()) {
                        provinceId = provinceList.get(which).id;
                        // Choosing a different province resets the city and district to their
                        // placeholders and clears cityId. Picking the same name again keeps them.
                        // The comparison is against the displayed text.
                        if (!provinceList.get(which).name.equals(userItemCompanyAreaProvince.getText().toString())) {
                            userItemCompanyAreaCity.setText("城市");
                            userItemCompanyAreaDistrict.setText("县区");
                            cityId = 0;
                            city = "";
                            district = "";
                        }
                        userItemCompanyAreaProvince.setText(provinceList.get(which).name);
                        province = provinceList.get(which).name;
                    }
                }
            });
            mDialog = areaDialogBuilder.show();
        }
    }

    @Override
    public void openCityDialog(CityList cities) {
        String[] options3Items;

        if (cities != null && cities.cityList != null && cities.cityList.size() > 0) {
            cityList = cities.cityList;
            options3Items = new String[cityList.size()];
            for (int i = 0; i < cityList.size(); i++) {
                options3Items[i] = cityList.get(i).name;
            }
            dismissDialog();
            areaDialogBuilder = new AlertDialog.Builder(this);

            areaDialogBuilder.setItems(options3Items, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which >= 0 && which < cityList.size()) {
                        cityId = cityList.get(which).id;
                        // Choosing a different city clears the district. Picking the same city
                        // keeps it.
                        if (!cityList.get(which).name.equals(userItemCompanyAreaCity.getText().toString())) {
                            userItemCompanyAreaDistrict.setText("县区");
                            userItemCompanyAreaDistrict.setVisibility(View.VISIBLE);
                            district = "";
                            districtId = 0;
                        }
                        city = cityList.get(which).name;
                        userItemCompanyAreaCity.setText(city);
                    }
                }
            });

            mDialog = areaDialogBuilder.show();
        }
    }

    @Override
    public void openDistrictDialog(DistrictList districts) {
        String[] options3Items;
        if (districts != null && districts.districtList != null && districts.districtList.size() > 0) {
            districtList = districts.districtList;
            options3Items = new String[districtList.size()];
            for (int i = 0; i < districtList.size(); i++) {
                options3Items[i] = districtList.get(i).name;
            }

            dismissDialog();
            areaDialogBuilder = new AlertDialog.Builder(this);

            areaDialogBuilder.setItems(options3Items, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which >= 0 && which < districtList.size()) {
                        districtId = districtList.get(which).id;
                        district = districtList.get(which).name;
                        userItemCompanyAreaDistrict.setVisibility(View.VISIBLE);
                        userItemCompanyAreaDistrict.setText(district);

                    }
                }
            });

            mDialog = areaDialogBuilder.show();
        } else {
            // A city with no districts hides the district field instead of opening an empty
            // dialog.
            userItemCompanyAreaDistrict.setVisibility(View.GONE);
            userItemCompanyAreaDistrict.setText("");
        }
    }




       private void openContactPicker(){
        Intent intent = new Intent(UserInfoBaseIdentActivity.this, UserAddContactsWecashMustActivity.class);
        // Only the contacts already present are passed, so the picker can receive zero, one or
        // two.
        if (contactList.size() >= 1) {
            intent.putExtra("Contact_One", contactList.get(0));
        }
        if (contactList.size() >= 2) {
            intent.putExtra("Contact_Two", contactList.get(1));
        }
        startActivityForResult(intent, KEY_ADD_CONTACTS);
    }


    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            // The field is cleared only when a showing dialog was dismissed.
            mDialog = null;
        }

    }

    @Override
    public void showUserBaseInfoResult(int code, String message) {
        // The org-info save treats code 0 as success, while the contacts upload below treats 200
        // as success. Both return result 205 to the caller.
        if (code == 0) {
            showToast("信息保存成功");
            setResult(205, new Intent());
            finish();
        } else {
            showToast(message);
        }

    }

    @Override
    public void showUserUploadContactsResult(int code, String message) {
        dismissProgressDialog();
        if (code == 200) {
            showToast("通讯录授权成功");
            // The popup is closed before finishing if it was what started the upload.
            if (backPopup != null &&backPopup.isShowing()) {
                backPopup.dismiss();
            }
            setResult(205, new Intent());
            finish();
        } else {
            showToast(message);
        }

    }

    /**
     * 请求联系人权限
     */
    private void requestContactsPermission() {
        if (ActivityCompat.checkSelfPermission(this,Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)!= PackageManager.PERMISSION_GRANTED) {
              ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
                        REQUEST_READ_CONTACTS);
        } else {
            ((ContactPresenter) presenter).uploadContacts();
       }

    }


    @OnClick({R.id.btn_confirm, R.id.user_item_contacts, R.id.user_item_company_area_province, R.id.user_item_company_area_city, R.id.user_item_company_area_district, R.id.btn_user_item_company_area})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_confirm: // 个人信息提交
                submitBaseInfo();

                break;

            case R.id.user_item_contacts: // 重要联系人
                openContactPicker();
                break;
            case R.id.user_item_company_area_province: // 选择省份
                MobclickAgent.onEvent(UserInfoBaseIdentActivity.this,"xuanzhishengfen");

                ((ContactPresenter) presenter).loadProvinces();
                break;
            case R.id.user_item_company_area_city: // 选择城市
                // provinceId is set only by the province dialog. Area names filled in from the
                // server still require picking a province again before a city can be chosen.
                if (provinceId == 0) {
                    showToast("请先选择省份");
                } else {
                    MobclickAgent.onEvent(UserInfoBaseIdentActivity.this,"xuanzhichengshi");
                    ((ContactPresenter) presenter).loadCities(String.valueOf(provinceId));
                }
                break;
            case R.id.user_item_company_area_district: // 选择县区

                if (provinceId == 0) {
                    showToast("请先选择省份");
                } else {
                    // A district needs both ids. cityId is reset to 0 whenever a different
                    // province is picked.
                    if (cityId == 0) {
                        showToast("请先选择城市");
                    } else {
                        MobclickAgent.onEvent(UserInfoBaseIdentActivity.this,"xuanzhichengshi");
                        ((ContactPresenter) presenter).loadDistricts(String.valueOf(cityId));
                    }
                }
                break;

            case R.id.btn_user_item_company_area:
                expandAreaSelector();
                break;
        }
    }

    private void expandAreaSelector() {
        ((ContactPresenter) presenter).loadProvinces();
        btnUserItemCompanyArea.setVisibility(View.GONE);
        userItemCompanyArea.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch runs only when the picker returns KEY_ADD_CONTACTS as its result code. The
        // request code is not checked.
        if (resultCode == KEY_ADD_CONTACTS) {
            if (data != null) {
                if (data.getSerializableExtra("CONTACTS_INFO_ONE") != null) {
                    if (contactList.size() >= 1) {
                        ContactInfo info1 = (ContactInfo) data.getSerializableExtra("CONTACTS_INFO_ONE");
                        // Only the name and mobile are copied into an existing entry, so the entry
                        // keeps its id. On submit it is then updated rather than created again.
                        contactList.get(0).mobile = info1.mobile;
                        contactList.get(0).name = info1.name;

                    } else {
                        contactList.add(0, (ContactInfo) data.getSerializableExtra("CONTACTS_INFO_ONE"));
                    }
                }
                if (data.getSerializableExtra("CONTACTS_INFO_TWO") != null) {
                    if (contactList.size() >= 2) {
                        ContactInfo info2 = (ContactInfo) data.getSerializableExtra("CONTACTS_INFO_TWO");
                        contactList.get(1).mobile = info2.mobile;
                        contactList.get(1).name = info2.name;
                    } else {
                        contactList.add(1, (ContactInfo) data.getSerializableExtra("CONTACTS_INFO_TWO"));
                    }
                }
                contactsAdapter.notifyDataSetChanged();

                // Contacts are sent on submit only after this flag is set, so an unchanged list
                // from the server is never re-sent.
                contactsChanged = true;
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // On a grant this calls requestContactsPermission again, which now finds the
            // permission and starts the upload. An empty result array means the request was
            // cancelled and counts as a denial.
            case REQUEST_READ_CONTACTS: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    requestContactsPermission();
                } else {
                    // Permission Denied
                    showToast("通讯录授权失败");
                }
                break;
            }
            default:
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:

                // The popup is dismissed before finishing the activity.
                if (backPopup.isShowing()) {
                    backPopup.dismiss();
                }
                finish();

                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
