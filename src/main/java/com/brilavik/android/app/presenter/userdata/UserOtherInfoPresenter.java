/*
 * Drives the contact, region, school and major-config parts of a user-profile editing screen.
 * Public methods start requests through a SchoolApi and a ContactApi, and every result returns
 * through onStatusResponse, which selects a branch by request path, acts only on status 0, parses
 * the raw body with fastjson where needed and calls the matching UserOtherInfoView method.
 * Provinces and cities are also kept in the shared VersionDataCache, so loadProvinces and
 * loadCities can answer from memory instead of the network.
 */
package com.brilavik.android.app.presenter.userdata;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brilavik.android.app.api.profile.ContactApi;
import com.brilavik.android.app.api.profile.ContactApiImpl;
import com.brilavik.android.app.api.profile.SchoolApi;
import com.brilavik.android.app.api.profile.SchoolApiImpl;
import com.brilavik.android.app.bean.userinfo.CityList;
import com.brilavik.android.app.bean.userinfo.ConfigDetail;
import com.brilavik.android.app.bean.userinfo.ContactInfo;
import com.brilavik.android.app.bean.userinfo.Contacts;
import com.brilavik.android.app.bean.userinfo.ProvinceList;
import com.brilavik.android.app.bean.userinfo.SchoolList;
import com.brilavik.android.app.bean.userinfo.UserSchoolInfo;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.view.user.info.UserOtherInfoView;
import com.brilavik.android.app.version.VersionDataCache;

public class UserOtherInfoPresenter extends BasePresenter<UserOtherInfoView> {
    private static final String TAG = "UserOtherInfoWecashPresenter";

    /**
     * Serves province, city, school, school-info-update and major-config requests.
     */
    private SchoolApi areaModel = new SchoolApiImpl();

    private ContactApi contactModel = new ContactApiImpl();

    @Override
    protected void onStatusResponse(final int statusCode, final String statusMessage, final String respBody, final String path) {
        super.onStatusResponse(statusCode, statusMessage, respBody, path);

        if ("/contact/createM.json".equals(path)) {
            if (statusCode == 0) {
                if (respBody != null && !respBody.isEmpty()) {
                    Contacts contactInfo = JSONObject.parseObject(respBody, Contacts.class);
                    // The new contact is passed on only when the body parses and carries a
                    // non-null contact object.
                    if (contactInfo != null && contactInfo.contact != null && getView() != null) {
                        getView().createContactSuccess(contactInfo.contact);
                    }
                }
            }
        } else if ("/contact/removeM.json".equals(path)) {
            if (statusCode == 0) {
                // Remove and update only require a non-empty body; its content is never read.
                if (!TextUtils.isEmpty(respBody)) {
                    if (getView() != null) {
                        getView().hideEditLoading();
                    }
                }
            }
        } else if ("/contact/updateM.json".equals(path)) {
            if (statusCode == 0) {
                if (respBody != null && !respBody.isEmpty()) {
                    if (getView() != null) {
                        getView().updateContactSuccess();
                    }
                }
            }
        } else if ("/province/fetchM.json".equals(path)) {
            if (statusCode == 0) {
                if (respBody != null && !respBody.isEmpty()) {
                    ProvinceList provinceList = JSONObject.parseObject(respBody, ProvinceList.class);
                    if (provinceList != null) {
                        // Stored before display so that later loadProvinces calls skip the
                        // request.
                        VersionDataCache.getInstance().setProvinces(provinceList);
                        if (getView() != null) {
                            getView().showProvinces(provinceList);
                        }
                    }
                }
            }
        } else if ("/city/fetchM.json".equals(path)) {
            if (statusCode == 0) {
                if (!TextUtils.isEmpty(respBody)) {
                    CityList cityList = JSONObject.parseObject(respBody, CityList.class);
                    if (cityList != null && cityList.cityList != null) {
                        if (getView() != null) {
                            // The cache key is the first city's provinceId, so an empty list is
                            // shown but not cached, and caching happens only while a view is
                            // attached.
                            if (!cityList.cityList.isEmpty()) {
                                VersionDataCache.getInstance().putCity(cityList.cityList.get(0).provinceId.toString(), cityList);
                            }
                            getView().showCities(cityList);
                        }
                    }
                }
            }
        } else if ("/school/fetchM.json".equals(path)) {
            if (statusCode == 0) {
                if (getView() != null) {
                    // With a view attached, an empty body, a null parse or a missing schoolList
                    // all fall through to the no-schools toast; a found list returns before
                    // reaching it.
                    if (!TextUtils.isEmpty(respBody)) {
                        SchoolList schoolList = JSONObject.parseObject(respBody, SchoolList.class);
                        if (schoolList != null && schoolList.schoolList != null) {
                            getView().showSchools(schoolList);
                            return;
                        }
                    }
                    getView().showToast("暂无学校信息");
                }
            }
        } else if ("/userOrgInfo/updateM.json".equals(path)) {
            if (statusCode == 0) {
                if (!TextUtils.isEmpty(respBody)) {
                    // The parsed UserSchoolInfo only gates the call; the view receives the raw
                    // body string, not the object.
                    UserSchoolInfo userSchoolInfo = JSONObject.parseObject(respBody, UserSchoolInfo.class);
                    if (userSchoolInfo != null) {
                        if (getView() != null) {
                            getView().showEditError(respBody);
                        }
                    }
                }
            }
        } else if ("/configDetail/fetchM.json".equals(path)) {
            if (statusCode == 0) {
                if (!TextUtils.isEmpty(respBody)) {
                    ConfigDetail configDetail = JSONObject.parseObject(respBody, ConfigDetail.class);
                    if (configDetail != null) {
                        if (getView() != null) {
                            // configDetailList is passed as parsed and stays null when the body
                            // lacks that field.
                            getView().showEditConfigDetails(configDetail.configDetailList);
                        }
                    }
                }
            }
        }
    }

    /**
     * 添加联系人
     */
    public void createContact(ContactInfo contact) {
        // Contact changes go straight to requestLegacy, with no connectivity check or view guard
        // here.
        requestLegacy(contactModel.createContact(contact));
    }

    /**
     * 修改联系人
     */
    public void updateContact(ContactInfo contact) {
        requestLegacy(contactModel.updateContact(contact));
    }

    /**
     * 删除联系人
     */
    public void removeContact(ContactInfo contact) {
        requestLegacy(contactModel.deleteContact(contact));
    }

    /**
     * 加载省份信息
     */
    public void loadProvinces() {
        // Answers from VersionDataCache when an earlier response stored provinces; otherwise the
        // result arrives later in onStatusResponse.
        if (VersionDataCache.getInstance().getProvinces() != null) {
            if (getView() != null) {
                getView().showProvinces(VersionDataCache.getInstance().getProvinces());
            }
        } else {
            requestLegacy(areaModel.fetchProvinces());
        }
    }

    /**
     * 加载城市信息
     */
    public void loadCities(String provinceId) {
        // The lookup key must equal provinceId.toString() of the cached cities, for example "12"
        // for provinceId 12, or the cache misses and a request is sent again.
        if (VersionDataCache.getInstance().getCity(provinceId) != null) {
            if (getView() != null) {
                getView().showCities(VersionDataCache.getInstance().getCity(provinceId));
            }
        } else {
            requestLegacy(areaModel.fetchCities(provinceId));
        }
    }

    /**
     * 加载学校信息
     */
    public void loadSchools(String cityId) {
        // Schools are never cached, so each call issues a new request.
        requestLegacy(areaModel.fetchSchools(cityId));
    }

    /**
     * 更新用户学校信息
     */
    public void updateSchoolInfo(UserSchoolInfo userSchoolInfo) {
        requestLegacy(areaModel.updateSchoolInfo(userSchoolInfo));
    }

    /**
     * 获取配置详情
     */
    public void loadConfigDetail() {
        requestLegacy(areaModel.fetchMajorTypeConfig());
    }
}
