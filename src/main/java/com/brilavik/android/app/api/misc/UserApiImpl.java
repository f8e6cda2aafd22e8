/*
 * Builds one HttpRequest per user-related call. Each method sets the same path as both URL and API
 * path, adds its single argument under one parameter name, and returns the request without
 * executing it.
 */
package com.brilavik.android.app.api.misc;

import cn.bratatro.sdk.conn.HttpRequest;

public class UserApiImpl implements UserApi {

    @Override
    public HttpRequest fetchUserInfo(String userId) {
        HttpRequest request = new HttpRequest();

        request.setUrl("/user/fetchUserInfo.json");
        request.setApiPath("/user/fetchUserInfo.json");
        // The argument is named userId but goes out as id, as do the contact, account and file ids
        // below.
        request.addParam("id", userId);

        return request;
    }

    @Override
    public HttpRequest removeContact(String contactId) {
        HttpRequest request = new HttpRequest();

        // This is the same path and id parameter that ContactApiImpl.deleteContact and
        // SchoolApiImpl.removeContact use.
        request.setUrl("/contact/removeM.json");
        request.setApiPath("/contact/removeM.json");
        request.addParam("id", contactId);

        return request;
    }



    @Override
    public HttpRequest removeUserAccount(String accountId) {
        HttpRequest request = new HttpRequest();

        request.setUrl("/userAccount/removeM.json");
        request.setApiPath("/userAccount/removeM.json");
        request.addParam("id", accountId);

        return request;
    }

    @Override
    public HttpRequest removeUserFile(String fileId) {
        HttpRequest request = new HttpRequest();

        request.setUrl("/userFile/removeM.json");
        request.setApiPath("/userFile/removeM.json");
        request.addParam("id", fileId);

        return request;
    }

    @Override
    public HttpRequest fetchCustomizedConfig(String jobType) {
        HttpRequest request = new HttpRequest();

        // Same path and jobType parameter as ContactApiImpl.fetchCustomizedConfig.
        request.setUrl("/configDetail/fetchMCustomized.json");
        request.setApiPath("/configDetail/fetchMCustomized.json");
        request.addParam("jobType", jobType);

        return request;
    }
}
