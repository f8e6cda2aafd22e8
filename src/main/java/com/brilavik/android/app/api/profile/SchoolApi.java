/*
 * Declares the builder that saves school details, plus lookups for provinces, cities by province,
 * and districts or schools by city. It also declares the major-type configuration fetch and a
 * contact removal.
 */
package com.brilavik.android.app.api.profile;

import cn.bratatro.sdk.conn.HttpRequest;

import com.brilavik.android.app.bean.userinfo.UserSchoolInfo;

public interface SchoolApi {

    /**
     * 学校信息
     *
     * @param schoolInfo 学校信息
     */
    HttpRequest updateSchoolInfo(UserSchoolInfo schoolInfo);

    /**
     * 获取信息
     */
    HttpRequest fetchProvinces();

    HttpRequest fetchCities(String provinceId);

    HttpRequest fetchDistricts(String cityId);

    HttpRequest fetchSchools(String cityId);

    HttpRequest fetchMajorTypeConfig();

    /**
     * 删除联系人
     */
    HttpRequest removeContact(String contactId);

}
