/*
 * Declares builders for contact create, update and delete and for configuration and contact-book
 * lookups. ContactApiImpl returns null from the three ContactInfo methods when info is null.
 */
package com.brilavik.android.app.api.profile;

import cn.bratatro.sdk.conn.HttpRequest;

import com.brilavik.android.app.bean.userinfo.ContactInfo;

public interface ContactApi {

    /**
     * 添加联系人
     */
    HttpRequest createContact(ContactInfo info);

    /**
     * 更新联系人
     */
    HttpRequest updateContact(ContactInfo info);

    /**
     * 删除联系人
     */
    HttpRequest deleteContact(ContactInfo info);

    /**
     * [M]获取自定义配置
     */
    HttpRequest fetchCustomizedConfig(String jobType);

    /**
     * [M]获取职业类型配置
     */
    HttpRequest fetchJobTypeConfig();

    /**
     * [M]通讯录回显
     */
    HttpRequest fetchUserContacts();


}
