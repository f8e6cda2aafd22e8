/*
 * Turns ContactInfo objects and lookup arguments into HttpRequest objects, with every path kept in
 * the nested Url class. The three ContactInfo methods build a request only for a non-null info and
 * otherwise return null. Create sends the owning userId, while update and delete identify the
 * contact by its own id. The three lookup methods always return a new request.
 */
package com.brilavik.android.app.api.profile;

import cn.bratatro.sdk.conn.HttpRequest;

import com.brilavik.android.app.bean.userinfo.ContactInfo;

public class ContactApiImpl implements ContactApi {

    /**
     * DELETE and FETCH_CUSTOM_CONFIG match literals in UserApiImpl; FETCH_CONTACT_CONFIG is the
     * only path here without a .json suffix.
     */
    static class Url {
        public static final String CREATE = "/contact/createM.json";
        public static final String UPDATE = "/contact/updateM.json";
        public static final String DELETE = "/contact/removeM.json";
        public static final String FETCH_CUSTOM_CONFIG = "/configDetail/fetchMCustomized.json";
        public static final String FETCH_CONFIG = "/configDetail/fetchM.json";
        public static final String FETCH_CONTACT_CONFIG = "/contactRecon/queryUserContacts";

    }

    @Override
    public HttpRequest createContact(ContactInfo info) {
        // Stays null when info is null, so the caller gets null rather than a request with missing
        // values.
        HttpRequest request = null;

        if (info != null) {
            request = new HttpRequest();
            request.setUrl(Url.CREATE);
            request.setApiPath(Url.CREATE);
            // Appending an empty string turns the field into text whatever its type, so a null
            // reference would be sent as the text "null"; isNotice is converted the same way.
            request.addParam("userId", info.userId + "");
            request.addParam("name", info.name);
            request.addParam("mobile", info.mobile);
            request.addParam("relation", info.relation);
            request.addParam("job", info.job);
            request.addParam("isNotice", info.isNotice + "");
        }

        return request;
    }

    @Override
    public HttpRequest updateContact(ContactInfo info) {
        HttpRequest request = null;

        if (info != null) {
            request = new HttpRequest();
            request.setUrl(Url.UPDATE);
            request.setApiPath(Url.UPDATE);

            // Update sends the contact id and no userId; String.valueOf also yields "null" for a
            // null reference.
            request.addParam("id", String.valueOf(info.id));
            request.addParam("relation", info.relation);
            request.addParam("name", info.name);
            request.addParam("mobile", info.mobile);
            request.addParam("job", info.job);
            request.addParam("isNotice", info.isNotice + "");
        }

        return request;
    }

    @Override
    public HttpRequest deleteContact(ContactInfo info) {
        HttpRequest request = null;

        if (info != null) {
            request = new HttpRequest();
            request.setUrl(Url.DELETE);
            request.setApiPath(Url.DELETE);
            // Only the contact id is sent for removal.
            request.addParam("id", String.valueOf(info.id));
        }

        return request;
    }

    @Override
    public HttpRequest fetchCustomizedConfig(String jobType) {
        HttpRequest request = new HttpRequest();

        request.setUrl(Url.FETCH_CUSTOM_CONFIG);
        request.setApiPath(Url.FETCH_CUSTOM_CONFIG);
        request.addParam("jobType", jobType);

        return request;
    }

    @Override
    public HttpRequest fetchJobTypeConfig() {
        HttpRequest request = new HttpRequest();

        request.setUrl(Url.FETCH_CONFIG);
        request.setApiPath(Url.FETCH_CONFIG);
        // The fixed JOB_TYPE code is the only difference from SchoolApiImpl.fetchMajorTypeConfig,
        // which uses the same path with MAJOR_TYPE.
        request.addParam("configCategoryCode", "JOB_TYPE");

        return request;
    }

    @Override
    public HttpRequest fetchUserContacts() {

        HttpRequest request = new HttpRequest();

        request.setUrl(Url.FETCH_CONTACT_CONFIG);
        // No parameters are added, so every call yields an identical request.
        request.setApiPath(Url.FETCH_CONTACT_CONFIG);

        return request;
    }
}
