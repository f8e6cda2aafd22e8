package com.brilavik.android.app.api.user;

import cn.bratatro.sdk.conn.HttpRequest;

import java.util.Map;

/**
 * Requests about the user's own data: identity, work/school info, files, contacts and feedback.
 * In the maps of files, a value that names an existing file is sent as that file, any other as a
 * plain param.
 */
public interface AccountApi {

    /** 身份证信息 */
    HttpRequest fetchCertInfo();

    /** 保存身份证信息: name, idcard, sex, idcardAddress, issueOrgan, certTermStart, certTermEnd */
    HttpRequest saveCertInfo(Map<String, String> info);

    /** 单位/学校信息 */
    HttpRequest fetchOrgInfo();

    /** 保存单位信息 */
    HttpRequest updateOrgInfo(Map<String, String> info);

    /** 用户证件照片 */
    HttpRequest listUserFiles();

    /** 上传证件照片 */
    HttpRequest uploadUserFiles(Map<String, String> files);

    /** 证件/活体照片比对, type 1 身份证, 2 活体 */
    HttpRequest compareFaces(Map<String, String> files, String delta, String type);

    /** 资料完善情况 */
    HttpRequest fetchUserIntegrity();

    /** 上传通讯录, contacts: JSON array of {name, mobile} */
    HttpRequest uploadContacts(String contacts);

    /** 意见反馈 */
    HttpRequest submitFeedback(String title, String content);
}
