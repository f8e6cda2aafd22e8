package com.brilavik.android.app.api.profile;

import cn.bratatro.sdk.conn.e;

import com.brilavik.android.app.bean.userinfo.ContactInfo;

public class ContactApiImpl implements ContactApi {

    /**
     * DELETE and FETCH_CUSTOM_CONFIG match the literal paths in UserApiImpl, and FETCH_CONFIG
     * matches SchoolApiImpl.
     */
    static class Url {
        public static final String CREATE = "/contact/createM.json";
        public static final String UPDATE = "/contact/updateM.json";
        public static final String DELETE = "/contact/removeM.json";
        public static final String FETCH_CUSTOM_CONFIG = "/configDetail/fetchMCustomized.json";
        public static final String FETCH_CONFIG = "/configDetail/fetchM.json";
        /**
         * This is the only path here without a .json suffix.
         */
        public static final String FETCH_CONTACT_CONFIG = "/contactRecon/queryUserContacts";

    }

    @Override
    public e createContact(ContactInfo info) {
        // Stays null when info is null, so the caller gets null instead of an empty request.
        e request = null;

        if (info != null) {
            request = new e();
            request.aC(Url.CREATE);
            request.aD(Url.CREATE);
            request.o("userId", info.userId + "");
            request.o("name", info.name);
            request.o("mobile", info.mobile);
            request.o("relation", info.relation);
            request.o("job", info.job);
            request.o("isNotice", info.isNotice + "");
        }

        return request;
    }

    @Override
    public e updateContact(ContactInfo info) {
        e request = null;

        if (info != null) {
            request = new e();
            request.aC(Url.UPDATE);
            request.aD(Url.UPDATE);

            // Update and delete key on the contact id. Create has no id yet and passes userId
            // instead.
            request.o("id", String.valueOf(info.id));
            request.o("relation", info.relation);
            request.o("name", info.name);
            request.o("mobile", info.mobile);
            request.o("job", info.job);
            request.o("isNotice", info.isNotice + "");
        }

        return request;
    }

    @Override
    public e deleteContact(ContactInfo info) {
        e request = null;

        if (info != null) {
            request = new e();
            request.aC(Url.DELETE);
            request.aD(Url.DELETE);
            request.o("id", String.valueOf(info.id));
        }

        return request;
    }

    @Override
    public e fetchCustomizedConfig(String jobType) {
        e request = new e();

        request.aC(Url.FETCH_CUSTOM_CONFIG);
        request.aD(Url.FETCH_CUSTOM_CONFIG);
        request.o("jobType", jobType);

        return request;
    }

    @Override
    public e fetchJobTypeConfig() {
        e request = new e();

        request.aC(Url.FETCH_CONFIG);
        request.aD(Url.FETCH_CONFIG);
        // Same path as SchoolApiImpl.fetchMajorTypeConfig. Only the category code differs:
        // JOB_TYPE here, MAJOR_TYPE there.
        request.o("configCategoryCode", "JOB_TYPE");

        return request;
    }

    @Override
    public e fetchUserContacts() {

        e request = new e();

        // No fields are added to this request.
        request.aC(Url.FETCH_CONTACT_CONFIG);
        request.aD(Url.FETCH_CONTACT_CONFIG);

        return request;
    }
}
