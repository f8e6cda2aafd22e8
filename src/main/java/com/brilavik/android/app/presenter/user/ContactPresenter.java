package com.brilavik.android.app.presenter.user;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brilavik.android.app.api.profile.ContactApi;
import com.brilavik.android.app.api.profile.ContactApiImpl;
import com.brilavik.android.app.api.profile.SchoolApi;
import com.brilavik.android.app.api.profile.SchoolApiImpl;
import com.brilavik.android.app.api.user.AccountApi;
import com.brilavik.android.app.api.user.AccountApiImpl;
import com.brilavik.android.app.bean.userinfo.CityList;
import com.brilavik.android.app.bean.userinfo.ContactInfo;
import com.brilavik.android.app.bean.userinfo.Contacts;
import com.brilavik.android.app.bean.userinfo.ContactsList;
import com.brilavik.android.app.bean.userinfo.DistrictList;
import com.brilavik.android.app.bean.userinfo.ProvinceList;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.userinfo.UserInfoBaseView;

import java.util.Map;

/**
 * Work info, important contacts, the area pickers and the phone book upload of the base-info step.
 */
public class ContactPresenter extends BasePresenter<UserInfoBaseView> {

    private AccountApi userModel = new AccountApiImpl();
    private ContactApi contactModel = new ContactApiImpl();
    private SchoolApi areaModel = new SchoolApiImpl();

    /**
     * The phone book as a JSON array of {name, mobile}, one entry per number.
     */
    public static String readPhoneBook(Context context) {
        JSONArray contacts = new JSONArray();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                contacts.add(new JSONObject().fluentPut("name", cursor.getString(0)).fluentPut("mobile", cursor.getString(1)));
            }
            cursor.close();
        }
        return contacts.toJSONString();
    }

    @Override
    protected void onResponse(int status, String message, Map<String, Object> result, String path) {
        super.onResponse(status, message, result, path);
        if ("/userOrgInfo/getUserOrgInfo.json".equals(path) && status == 0 && getView() != null) {
            getView().showUserFetchBaseInfoResult(result);
        }
    }

    @Override
    protected void onStatusResponse(int status, String message, String body, String path) {
        super.onStatusResponse(status, message, body, path);
        if (getView() == null) {
            return;
        }
        if ("/userOrgInfo/updateM.json".equals(path)) {
            getView().showUserBaseInfoResult(status, message);
        } else if ("/contactRecon/uploadUserContacts".equals(path)) {
            getView().showUserUploadContactsResult(status, message);
        } else if (status != 0 || TextUtils.isEmpty(body)) {
            return;
        } else if ("/contactRecon/queryUserContacts".equals(path)) {
            getView().showUserImportantContacts(JSONObject.parseObject(body, ContactsList.class));
        } else if ("/contact/createM.json".equals(path)) {
            getView().createContactSuccess(JSONObject.parseObject(body, Contacts.class).contact);
        } else if ("/contact/updateM.json".equals(path)) {
            getView().updateContactSuccess();
        } else if ("/province/fetchM.json".equals(path)) {
            getView().openProvinceDialog(JSONObject.parseObject(body, ProvinceList.class));
        } else if ("/city/fetchM.json".equals(path)) {
            getView().openCityDialog(JSONObject.parseObject(body, CityList.class));
        } else if ("/district/fetchM.json".equals(path)) {
            getView().openDistrictDialog(JSONObject.parseObject(body, DistrictList.class));
        }
    }

    public void loadUserOrgInfo() {
        requestLegacyQuietly(userModel.fetchOrgInfo());
    }

    public void loadContacts() {
        requestLegacy(contactModel.fetchUserContacts());
    }

    public void submitUserOrgInfo(Map<String, String> info) {
        requestLegacy(userModel.updateOrgInfo(info));
    }

    public void createContact(ContactInfo contact) {
        requestLegacy(contactModel.createContact(contact));
    }

    public void updateContact(ContactInfo contact) {
        requestLegacy(contactModel.updateContact(contact));
    }

    public void uploadContacts() {
        requestLegacy(userModel.uploadContacts(readPhoneBook(getView().getParentContext())));
    }

    public void loadProvinces() {
        requestLegacy(areaModel.fetchProvinces());
    }

    public void loadCities(String provinceId) {
        requestLegacy(areaModel.fetchCities(provinceId));
    }

    public void loadDistricts(String cityId) {
        requestLegacy(areaModel.fetchDistricts(cityId));
    }
}
