/*
 * View contract for editing that receives config details and city, province and school lists. It
 * reports contact creation with the new ContactInfo and contact update without data, and controls
 * an edit loading state and an error message.
 */
package com.brilavik.android.app.ui.view.user.info;

import com.brilavik.android.app.bean.userinfo.CityList;
import com.brilavik.android.app.bean.userinfo.ConfigDetail;
import com.brilavik.android.app.bean.userinfo.ContactInfo;
import com.brilavik.android.app.bean.userinfo.ProvinceList;
import com.brilavik.android.app.bean.userinfo.SchoolList;
import com.brilavik.android.app.ui.base.BaseView;

import java.util.List;

public interface UserOtherInfoView extends BaseView {

    void showEditConfigDetails(List<ConfigDetail.ConfigDetailInfo> listInfos);

    void showCities(CityList cityList);

    void showProvinces(ProvinceList cityList);

    void showSchools(SchoolList cityList);

    void createContactSuccess(ContactInfo info);

    void showEditError(String errMsg);

    void hideEditLoading();

    void showEditLoading();

    void updateContactSuccess();
}
