package com.brilavik.android.app.api.profile;

import android.text.TextUtils;

import cn.bratatro.sdk.conn.e;

import com.brilavik.android.app.bean.userinfo.UserSchoolInfo;
import com.brilavik.android.app.version.UserSession;

public class SchoolApiImpl implements SchoolApi {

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
    public e updateSchoolInfo(UserSchoolInfo info) {
        // A null info yields a null request, as in ContactApiImpl.
        e request = null;

        if (info != null) {
            request = new e();

            request.aC(Url.UPDATE_SCHOOL_INFO);
            request.aD(Url.UPDATE_SCHOOL_INFO);

            // Optional fields are added only when present. id and cityId must be non-null, and the
            // strings must pass TextUtils.isEmpty, which rejects both null and "". Absent values
            // are left out instead of sent blank.
            if (info.id != null) {
                request.o("id", info.id + "");
            }
            if (!TextUtils.isEmpty(info.enteredAt)) {
                request.o("enteredAt", info.enteredAt + "");
            }
            if (!TextUtils.isEmpty(info.majorType)) {
                request.o("majorType", info.majorType + "");
            }
            if (!TextUtils.isEmpty(info.academic)) {
                request.o("academic", info.academic);
            }
            if (!TextUtils.isEmpty(info.dept)) {
                request.o("dept", info.dept + "");
            }
            if (info.cityId != null) {
                request.o("cityId", info.cityId + "");
            }

            // 未指定用户时使用当前登录用户
            request.o("userId", info.userId == null ?
                UserSession.getInstance().getUserId() : info.userId + "");
            // From here on, fields are added unconditionally. If type, phone or position is null,
            // the + "" turns it into the text "null". org and address are passed as is.
            request.o("org", info.org);
            request.o("address", info.address);
            request.o("type", info.type + "");
            request.o("phone", info.phone + "");
            request.o("position", info.position + "");
        }

        return request;
    }

    @Override
    public e fetchProvinces() {
        e request = new e();

        request.aC(Url.FETCH_PROVINCES);
        request.aD(Url.FETCH_PROVINCES);

        return request;
    }

    @Override
    public e fetchCities(String provinceId) {
        e request = new e();

        request.aC(Url.FETCH_CITIES);
        request.aD(Url.FETCH_CITIES);
        request.o("provinceId", provinceId);

        return request;
    }

    @Override
    public e fetchDistricts(String cityId) {
        e request = new e();

        request.aC(Url.FETCH_DISTRICTS);
        request.aD(Url.FETCH_DISTRICTS);
        request.o("cityId", cityId);

        return request;
    }

    @Override
    public e fetchSchools(String cityId) {
        e request = new e();

        request.aC(Url.FETCH_SCHOOLS);
        request.aD(Url.FETCH_SCHOOLS);
        request.o("cityId", cityId);

        return request;
    }

    @Override
    public e fetchMajorTypeConfig() {
        e request = new e();

        request.aC(Url.FETCH_CONFIG);
        request.aD(Url.FETCH_CONFIG);
        // Shares FETCH_CONFIG with ContactApiImpl.fetchJobTypeConfig. The category code picks the
        // list.
        request.o("configCategoryCode", "MAJOR_TYPE");

        return request;
    }

    /**
     * Duplicates UserApiImpl.removeContact, with the same path and key.
     */
    @Override
    public e removeContact(String contactId) {
        e request = new e();

        request.aC(Url.DELETE_CONTACT);
        request.aD(Url.DELETE_CONTACT);
        request.o("id", contactId);

        return request;
    }
}
