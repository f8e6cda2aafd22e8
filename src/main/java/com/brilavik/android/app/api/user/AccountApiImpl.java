package com.brilavik.android.app.api.user;

import cn.bratatro.sdk.conn.HttpRequest;

import java.io.File;
import java.util.Map;

public class AccountApiImpl implements AccountApi {

    private static HttpRequest request(String path) {
        HttpRequest req = new HttpRequest();
        req.setUrl(path);
        req.setApiPath(path);
        return req;
    }

    private static HttpRequest request(String path, Map<String, String> params) {
        HttpRequest req = request(path);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null && new File(e.getValue()).isFile()) {
                    req.addFile(e.getKey(), new File(e.getValue()));
                } else {
                    req.addParam(e.getKey(), e.getValue());
                }
            }
        }
        return req;
    }

    @Override
    public HttpRequest fetchCertInfo() {
        return request("/user/getUserCertInfo.json");
    }

    @Override
    public HttpRequest saveCertInfo(Map<String, String> info) {
        return request("/user/saveUserCertInfo.json", info);
    }

    @Override
    public HttpRequest fetchOrgInfo() {
        return request("/userOrgInfo/getUserOrgInfo.json");
    }

    @Override
    public HttpRequest updateOrgInfo(Map<String, String> info) {
        return request("/userOrgInfo/updateM.json", info);
    }

    @Override
    public HttpRequest listUserFiles() {
        return request("/user/userFile/listUserFiles.json");
    }

    @Override
    public HttpRequest uploadUserFiles(Map<String, String> files) {
        return request("/user/userFile/uploadUserFiles.json", files);
    }

    @Override
    public HttpRequest compareFaces(Map<String, String> files, String delta, String type) {
        HttpRequest req = request("/user/userFile/compareFaces.json", files);
        req.addParam("delta", delta);
        req.addParam("type", type);
        return req;
    }

    @Override
    public HttpRequest fetchUserIntegrity() {
        return request("/user/getUserIntegrity.json");
    }

    @Override
    public HttpRequest uploadContacts(String contacts) {
        HttpRequest req = request("/contactRecon/uploadUserContacts");
        req.addParam("contacts", contacts);
        return req;
    }

    @Override
    public HttpRequest submitFeedback(String title, String content) {
        HttpRequest req = request("/feedback/saveM.json");
        req.addParam("title", title);
        req.addParam("content", content);
        return req;
    }
}
