/*
 * Base-info screen contract: save result, fetched info, emergency contacts, province, city and
 * district pickers, and contact create or update.
 */
package com.brilavik.android.app.ui.userinfo;

import com.brilavik.android.app.bean.userinfo.CityList;
import com.brilavik.android.app.bean.userinfo.ContactInfo;
import com.brilavik.android.app.bean.userinfo.ContactsList;
import com.brilavik.android.app.bean.userinfo.DistrictList;
import com.brilavik.android.app.bean.userinfo.ProvinceList;
import com.brilavik.android.app.ui.base.BaseView;

import java.util.Map;

public interface UserInfoBaseView extends BaseView {

    /**
     * Result of saving base info, as a code and a message.
     */
    public void showUserBaseInfoResult(int code, String message);

    public void showUserFetchBaseInfoResult(Map<String, Object> data);
    //获取紧急联系人
    public void showUserImportantContacts(ContactsList contactsList);
    //上传紧急联系人
    public void showUserUploadContactsResult(int code, String messagea);
    //查询省份列表
    public void openProvinceDialog(ProvinceList provinceList);
    //查询市列表
    public void openCityDialog(CityList cityData);
    //查询区域列表
    public void openDistrictDialog(DistrictList districtList);

    /**
     * Create success carries a ContactInfo, while the update callback below carries nothing.
     */
    public void createContactSuccess(ContactInfo contactInfo);

    public void updateContactSuccess();
}
