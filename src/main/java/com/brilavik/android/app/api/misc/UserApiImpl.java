package com.brilavik.android.app.api.misc;

import cn.bratatro.sdk.conn.e;

/**
 * Every id goes under the key "id" whatever entity it names, so only the path tells the calls
 * apart.
 */
public class UserApiImpl implements UserApi {

    @Override
    public e fetchUserInfo(String userId) {
        e request = new e();

        request.aC("/user/fetchUserInfo.json");
        request.aD("/user/fetchUserInfo.json");
        request.o("id", userId);

        return request;
    }

    @Override
    public e removeContact(String contactId) {
        e request = new e();

        // Same path as ContactApiImpl.Url.DELETE and SchoolApiImpl.Url.DELETE_CONTACT. Change all
        // three together.
        request.aC("/contact/removeM.json");
        request.aD("/contact/removeM.json");
        request.o("id", contactId);

        return request;
    }



    @Override
    public e removeUserAccount(String accountId) {
        e request = new e();

        request.aC("/userAccount/removeM.json");
        request.aD("/userAccount/removeM.json");
        request.o("id", accountId);

        return request;
    }

    @Override
    public e removeUserFile(String fileId) {
        e request = new e();

        request.aC("/userFile/removeM.json");
        request.aD("/userFile/removeM.json");
        request.o("id", fileId);

        return request;
    }

    @Override
    public e fetchCustomizedConfig(String jobType) {
        e request = new e();

        request.aC("/configDetail/fetchMCustomized.json");
        request.aD("/configDetail/fetchMCustomized.json");
        request.o("jobType", jobType);

        return request;
    }
}
