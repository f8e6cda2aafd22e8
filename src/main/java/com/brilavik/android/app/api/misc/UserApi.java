package com.brilavik.android.app.api.misc;

import cn.bratatro.sdk.conn.e;

/**
 * Unlike PushApi and LuckyDrawApi, this does not extend BaseApi. Every id is passed under the key
 * "id".
 */
public interface UserApi {

    /*
    * 账户模块
    */
    e fetchUserInfo(String userId);

    /*
     * 联系人模块
     */
    e removeContact(String contactId);

    /**
     * [M]获取自定义配置
     *
     * @param jobType
     */
    e fetchCustomizedConfig(String jobType);

    /**
     * 删除用户账户
     */
    e removeUserAccount(String id);

    /**
     * 删除用户文件
     */
    e removeUserFile(String id);


}
