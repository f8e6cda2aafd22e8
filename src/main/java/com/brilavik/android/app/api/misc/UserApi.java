/*
 * Declares user-related request builders; UserApiImpl sends each given id or jobType as that
 * request's only parameter.
 */
package com.brilavik.android.app.api.misc;

import cn.bratatro.sdk.conn.HttpRequest;

public interface UserApi {

    /*
    * 账户模块
    */
    HttpRequest fetchUserInfo(String userId);

    /*
     * 联系人模块
     */
    HttpRequest removeContact(String contactId);

    /**
     * [M]获取自定义配置
     *
     * @param jobType
     */
    HttpRequest fetchCustomizedConfig(String jobType);

    /**
     * 删除用户账户
     */
    HttpRequest removeUserAccount(String id);

    /**
     * 删除用户文件
     */
    HttpRequest removeUserFile(String id);


}
