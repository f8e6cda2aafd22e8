/*
 * Builds HttpRequest objects for saving a user's school record and for the lookup lists around it.
 * updateSchoolInfo is the only method with branching. It returns null for a null info and adds
 * some fields only when they hold a value. When the info has no userId, it falls back to the
 * UserSession id. The rest of its fields are always sent. Each lookup method returns a new request
 * with at most one parameter.
 */
package com.brilavik.android.app.api.profile;

import android.text.TextUtils;

import cn.bratatro.sdk.conn.HttpRequest;

import com.brilavik.android.app.bean.userinfo.UserSchoolInfo;
import com.brilavik.android.app.version.UserSession;

public class SchoolApiImpl implements SchoolApi {

    /**
     * DELETE_CONTACT and FETCH_CONFIG hold the same paths that ContactApiImpl uses.
     */
    static class Url {
        public static final String UPDATE_SCHOOL_INFO = "/userOrgInfo/updateM.json";
        public static final String FETCH_PROVINCES = "/province/fetchM.json";
        public static final String FETCH_CITIES = "/city/fetchM.json";
        public static final String FETCH_DISTRICTS = "/district/fetchM.json";
        public static final String FETCH_SCHOOLS = "/school/fetchM.json";
        public static final String DELETE_CONTACT = "/contact/removeM.json";
        public static final String FETCH_CONFIG = "/configDetail/fetchM.json";
    }

    @Override
    public HttpRequest updateSchoolInfo(UserSchoolInfo info) {
        // Remains null when info is null, and the caller receives that null.
        HttpRequest request = null;

        if (info != null) {
            request = new HttpRequest();

            request.setUrl(Url.UPDATE_SCHOOL_INFO);
            request.setApiPath(Url.UPDATE_SCHOOL_INFO);

            // id and cityId are skipped only when null. The string fields are skipped when null or
            // empty through TextUtils.isEmpty. Either way an unset value is left out instead of
            // being sent as "null".
            if (info.id != null) {
                request.addParam("id", info.id + "");
            }
            if (!TextUtils.isEmpty(info.enteredAt)) {
                request.addParam("enteredAt", info.enteredAt + "");
            }
            if (!TextUtils.isEmpty(info.majorType)) {
                request.addParam("majorType", info.majorType + "");
            }
            if (!TextUtils.isEmpty(info.academic)) {
                request.addParam("academic", info.academic);
            }
            if (!TextUtils.isEmpty(info.dept)) {
                request.addParam("dept", info.dept + "");
            }
            if (info.cityId != null) {
                request.addParam("cityId", info.cityId + "");
            }

            // 未指定用户时使用当前登录用户
            request.addParam("userId", info.userId == null ?
                UserSession.getInstance().getUserId() : info.userId + "");
            // From here fields are added unconditionally. org and address pass through as they
            // are, while type, phone and position go through string concatenation, so a null
            // reference among those three is sent as "null".
            request.addParam("org", info.org);
            request.addParam("address", info.address);
            request.addParam("type", info.type + "");
            request.addParam("phone", info.phone + "");
            request.addParam("position", info.position + "");
        }

        return request;
    }

    @Override
    public HttpRequest fetchProvinces() {
        HttpRequest request = new HttpRequest();

        request.setUrl(Url.FETCH_PROVINCES);
        request.setApiPath(Url.FETCH_PROVINCES);

        return request;
    }

    @Override
    public HttpRequest fetchCities(String provinceId) {
        HttpRequest request = new HttpRequest();

        request.setUrl(Url.FETCH_CITIES);
        request.setApiPath(Url.FETCH_CITIES);
        // Each lookup level is keyed by the id of the level above: cities by provinceId, districts
        // and schools by cityId.
        request.addParam("provinceId", provinceId);

        return request;
    }

    @Override
    public HttpRequest fetchDistricts(String cityId) {
        HttpRequest request = new HttpRequest();

        request.setUrl(Url.FETCH_DISTRICTS);
        request.setApiPath(Url.FETCH_DISTRICTS);
        request.addParam("cityId", cityId);

        return request;
    }

    @Override
    public HttpRequest fetchSchools(String cityId) {
        HttpRequest request = new HttpRequest();

        request.setUrl(Url.FETCH_SCHOOLS);
        request.setApiPath(Url.FETCH_SCHOOLS);
        // Schools are filtered by city, not district, using the same cityId parameter as
        // fetchDistricts.
        request.addParam("cityId", cityId);

        return request;
    }

    @Override
    public HttpRequest fetchMajorTypeConfig() {
        HttpRequest request = new HttpRequest();

        request.setUrl(Url.FETCH_CONFIG);
        request.setApiPath(Url.FETCH_CONFIG);
        // Only the MAJOR_TYPE code differs from ContactApiImpl.fetchJobTypeConfig.
        request.addParam("configCategoryCode", "MAJOR_TYPE");

        return request;
    }

    @Override
    public HttpRequest removeContact(String contactId) {
        HttpRequest request = new HttpRequest();

        request.setUrl(Url.DELETE_CONTACT);
        request.setApiPath(Url.DELETE_CONTACT);
        // This builds the same removal request as UserApiImpl.removeContact.
        request.addParam("id", contactId);

        return request;
    }
}
