package com.brilavik.android.app.api.profile;

import cn.bratatro.sdk.conn.e;

import com.brilavik.android.app.bean.userinfo.UserSchoolInfo;

public interface SchoolApi {

    /**
     * 学校信息
     *
     * @param schoolInfo 学校信息
     */
    e updateSchoolInfo(UserSchoolInfo schoolInfo);

    /**
     * 获取信息
     */
    e fetchProvinces();

    e fetchCities(String provinceId);

    e fetchDistricts(String cityId);

    /**
     * Schools are looked up by cityId, the same key fetchDistricts uses, not by district.
     */
    e fetchSchools(String cityId);

    e fetchMajorTypeConfig();

    /**
     * 删除联系人
     */
    e removeContact(String contactId);

}
