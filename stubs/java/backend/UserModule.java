/* Part of the stand-in backend server (see BackendServer): profile, ID card data, work/school info, contacts and the
 * uploaded phone book, the area and school pickers, uploaded files (served back by URL), the identity checklist,
 * browse records and feedback. */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserModule implements BackendServer.Module {

    /** What is kept about a user besides Store.User. */
    static final class Profile {
        final JSONObject cert = new JSONObject();
        JSONObject org;
        final List<JSONObject> contacts = new ArrayList<>();
        JSONArray phoneBook;
        /** Upload key (certFontPic, imageBest, ...) to the id of the stored file. */
        final Map<String, Long> files = new HashMap<>();
        boolean faceMatched;
        final List<JSONObject> browsed = new ArrayList<>();
        final List<JSONObject> feedback = new ArrayList<>();
    }

    /** Upload keys to the names listUserFiles answers with. */
    private static final String[][] FILE_URLS = {{"certFontPic", "certFontPicUrl"}, {"certBackPic", "certBackPicUrl"},
            {"livingWithCertPic", "livingWithCertPicUrl"}, {"imageBest", "livingPicUrl"},
            {"imageEnv", "iamgeEnvUrl"}};
    private BackendServer server;
    private Store store;
    private final Map<Long, Profile> profiles = new HashMap<>();
    private final Map<Long, byte[]> files = new HashMap<>();
    private final List<JSONObject> provinces = new ArrayList<>();
    private final List<JSONObject> cities = new ArrayList<>();
    private final List<JSONObject> districts = new ArrayList<>();
    private final List<JSONObject> schools = new ArrayList<>();

    public UserModule() {
        place(provinces, 1, "北京市", null, 0);
        place(provinces, 2, "广东省", null, 0);
        place(cities, 11, "北京市", "provinceId", 1);
        place(cities, 21, "广州市", "provinceId", 2);
        place(cities, 22, "深圳市", "provinceId", 2);
        place(districts, 111, "朝阳区", "cityId", 11);
        place(districts, 112, "海淀区", "cityId", 11);
        place(districts, 211, "天河区", "cityId", 21);
        place(districts, 221, "南山区", "cityId", 22);
        place(districts, 222, "福田区", "cityId", 22);
        place(schools, 1101, "北京大学", "cityId", 11);
        place(schools, 1102, "清华大学", "cityId", 11);
        place(schools, 2101, "中山大学", "cityId", 21);
        place(schools, 2201, "深圳大学", "cityId", 22);
    }

    private static void place(List<JSONObject> list, long id, String name, String parentKey, long parent) {
        JSONObject o = new JSONObject(true).fluentPut("id", id).fluentPut("name", name).fluentPut("shortName", name);
        if (parentKey != null) {
            o.put(parentKey, parent);
        }
        list.add(o);
    }

    @Override
    public void register(BackendServer server) {
        this.server = server;
        store = server.store;
        server.legacy("/user/fetchUserInfo.json", req -> userInfo(req.user()));
        server.legacy("/user/getUserCertInfo.json", req -> certInfo(req.user()));
        server.legacy("/user/saveUserCertInfo.json", req -> {
            Store.User u = req.user();
            String idcard = req.need("idcard");
            if (!idcard.matches("\\d{15}|\\d{17}[\\dxX]")) {
                throw new BackendServer.Fail("身份证号码格式有误");
            }
            u.name = req.need("name");
            u.idcard = idcard;
            u.sex = req.need("sex");
            u.idcardAddress = req.need("idcardAddress");
            for (String key : new String[]{"issueOrgan", "certTermStart", "certTermEnd"}) {
                profile(u).cert.put(key, req.need(key));
            }
            return null;
        });
        server.legacy("/userOrgInfo/getUserOrgInfo.json", req -> profile(req.user()).org);
        server.legacy("/userOrgInfo/updateM.json", req -> updateOrg(req));
        server.legacy("/contactRecon/queryUserContacts", req -> new JSONObject().fluentPut("contacts", profile(req.user()).contacts));
        server.legacy("/contact/createM.json", req -> {
            JSONObject c = new JSONObject(true).fluentPut("id", store.nextId()).fluentPut("userId", req.user().id);
            profile(req.user()).contacts.add(fillContact(c, req));
            return new JSONObject().fluentPut("contact", c);
        });
        server.legacy("/contact/updateM.json", req -> fillContact(contact(req), req));
        server.legacy("/contact/removeM.json", req -> {
            JSONObject c = contact(req);
            profile(req.user()).contacts.remove(c);
            return new JSONObject().fluentPut("id", c.get("id"));
        });
        server.legacy("/contactRecon/uploadUserContacts", req -> {
            JSONArray book = JSON.parseArray(req.need("contacts"));
            if (book.isEmpty()) {
                throw new BackendServer.Fail("通讯录为空，请检查通讯录权限");
            }
            profile(req.user()).phoneBook = book;
            return new BackendServer.Top().with("status", 200).with("message", "上传成功")
                    .with("result", new JSONObject().fluentPut("count", book.size()));
        });
        server.legacy("/province/fetchM.json", req -> new JSONObject().fluentPut("provinceList", provinces));
        server.legacy("/city/fetchM.json", req -> new JSONObject().fluentPut("cityList", children(cities, "provinceId", req.need("provinceId"))));
        server.legacy("/district/fetchM.json", req -> new JSONObject().fluentPut("districtList", children(districts, "cityId", req.need("cityId"))));
        server.legacy("/school/fetchM.json", req -> new JSONObject().fluentPut("schoolList", children(schools, "cityId", req.need("cityId"))));
        server.legacy("/user/userFile/listUserFiles.json", req -> fileUrls(profile(req.user())));
        server.legacy("/user/userFile/uploadUserFiles.json", req -> {
            Profile p = profile(req.user());
            if (req.files.isEmpty()) {
                throw new BackendServer.Fail("请选择要上传的照片");
            }
            keepFiles(p, req);
            return fileUrls(p);
        });
        server.legacy("/user/userFile/compareFaces.json", req -> compare(req));
        server.page("/user/userFile/show", req -> {
            byte[] bytes = files.get(req.needLong("id"));
            if (bytes == null) {
                throw new BackendServer.Fail("no such file");
            }
            return new BackendServer.Raw("image/jpeg", bytes);
        });
        server.legacy("/user/getUserIntegrity.json", req -> integrity(req.user()));
        server.legacy("/feedback/saveM.json", req -> {
            JSONObject f = new JSONObject(true).fluentPut("id", store.nextId()).fluentPut("title", req.need("title"))
                    .fluentPut("content", req.need("content"));
            profile(req.user()).feedback.add(f);
            return f;
        });
        server.fresh("/product/getBrowseRecords", req -> {
            List<JSONObject> browsed = profile(req.user()).browsed;
            int size = (int) req.needLong("pageSize");
            int from = Math.min(browsed.size(), ((int) req.needLong("pageNumber") - 1) * size);
            return new ArrayList<>(browsed.subList(from, Math.min(browsed.size(), from + size)));
        });
    }

    /** Records that the user opened a product (newest first, once each); called where clicks are recorded. */
    public void browsed(long userId, JSONObject product) {
        List<JSONObject> browsed = profile(store.userById(userId)).browsed;
        browsed.removeIf(p -> p.get("id").equals(product.get("id")));
        browsed.add(0, product);
    }

    private Profile profile(Store.User u) {
        return profiles.computeIfAbsent(u.id, id -> new Profile());
    }

    private JSONObject certInfo(Store.User u) {
        return new JSONObject(true).fluentPut("name", u.name).fluentPut("idcard", u.idcard).fluentPut("sex", u.sex)
                .fluentPut("idcardAddress", u.idcardAddress).fluentPutAll(profile(u).cert);
    }

    private JSONObject userInfo(Store.User u) {
        Profile p = profile(u);
        JSONArray fileList = new JSONArray();
        for (Map.Entry<String, Long> f : p.files.entrySet()) {
            fileList.add(new JSONObject().fluentPut("id", f.getValue()).fluentPut("showname", f.getKey())
                    .fluentPut("filenameUrl", fileUrl(f.getValue())));
        }
        JSONObject user = new JSONObject(true).fluentPut("id", u.id).fluentPut("mobile", u.mobile).fluentPut("name", u.name)
                .fluentPut("sex", u.sex == null ? 0 : Integer.parseInt(u.sex)).fluentPut("idcard", u.idcard)
                .fluentPut("idcardAddress", u.idcardAddress).fluentPut("isOcr", p.faceMatched ? 1 : 0)
                .fluentPut("userOrgInfo", p.org).fluentPut("contactList", p.contacts).fluentPut("userFileList", fileList);
        return new JSONObject(true).fluentPut("user", user).fluentPut("canUpdate", !p.faceMatched)
                .fluentPut("canUpdateIdcardAndName", u.idcard == null);
    }

    private JSONObject updateOrg(Req req) {
        Profile p = profile(req.user());
        JSONObject org = p.org == null ? new JSONObject(true).fluentPut("id", store.nextId()).fluentPut("userId", req.user().id) : p.org;
        for (String key : new String[]{"org", "address", "type", "phone", "position", "enteredAt", "majorType", "academic", "dept",
                "province", "city", "district"}) {
            if (req.param(key) != null) {
                org.put(key, req.param(key));
            }
        }
        if (req.param("cityId") != null) {
            JSONObject city = find(cities, req.needLong("cityId"));
            org.put("cityId", req.needLong("cityId"));
            org.put("city", city == null ? null : new JSONObject().fluentPutAll(city).fluentPut("province",
                    find(provinces, city.getLongValue("provinceId"))));
        }
        if (org.getString("org") == null || org.getString("org").isEmpty()) {
            throw new BackendServer.Fail("请填写单位或学校名称");
        }
        p.org = org;
        return org;
    }

    private JSONObject contact(Req req) {
        for (JSONObject c : profile(req.user()).contacts) {
            if (c.getLongValue("id") == req.needLong("id")) {
                return c;
            }
        }
        throw new BackendServer.Fail("联系人不存在");
    }

    private static JSONObject fillContact(JSONObject c, Req req) {
        String mobile = req.need("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new BackendServer.Fail("联系人手机号码有误");
        }
        return c.fluentPut("name", req.need("name")).fluentPut("mobile", mobile).fluentPut("relation", req.param("relation"))
                .fluentPut("job", req.param("job")).fluentPut("isNotice", Integer.parseInt(req.param("isNotice", "0")));
    }

    private static List<JSONObject> children(List<JSONObject> all, String parentKey, String parent) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : all) {
            if (o.getString(parentKey).equals(parent)) {
                out.add(o);
            }
        }
        return out;
    }

    private static JSONObject find(List<JSONObject> all, long id) {
        for (JSONObject o : all) {
            if (o.getLongValue("id") == id) {
                return o;
            }
        }
        return null;
    }

    private void keepFiles(Profile p, Req req) {
        for (Map.Entry<String, byte[]> f : req.files.entrySet()) {
            long id = store.nextId();
            files.put(id, f.getValue());
            p.files.put(f.getKey(), id);
        }
    }

    private String fileUrl(long id) {
        return server.url() + "/user/userFile/show?id=" + id;
    }

    private JSONObject fileUrls(Profile p) {
        JSONObject urls = new JSONObject(true);
        for (String[] f : FILE_URLS) {
            urls.put(f[1], p.files.containsKey(f[0]) ? fileUrl(p.files.get(f[0])) : "");
        }
        return urls;
    }

    /**
     * Type 1 recognises the ID card from its two sides; type 2 takes the liveness images with the
     * delta and matches them against the stored ID card portrait.
     */
    private JSONObject compare(Req req) {
        Profile p = profile(req.user());
        boolean idCard = "1".equals(req.need("type"));
        String[] needed = idCard ? new String[]{"certFontPic", "certBackPic"} : new String[]{"imageBest"};
        for (String key : needed) {
            if (req.files.get(key) == null || req.files.get(key).length == 0) {
                throw new BackendServer.Fail("缺少照片 " + key);
            }
        }
        if (!idCard && req.need("delta").isEmpty()) {
            throw new BackendServer.Fail("活体数据有误");
        }
        keepFiles(p, req);
        boolean matched = idCard || p.files.containsKey("idCardImage") || p.files.containsKey("certFontPic");
        if (!idCard) {
            p.faceMatched = matched;
        }
        return new JSONObject(true).fluentPut("confidence", matched ? 0.9 : 0.0).fluentPut("isOcr", matched ? 1 : 0);
    }

    private JSONObject integrity(Store.User u) {
        Profile p = profile(u);
        WebModule web = server.module(WebModule.class);
        int hasUser = u.idcard != null && u.name != null ? 1 : 0;
        int hasFiles = p.files.containsKey("certFontPic") && p.files.containsKey("certBackPic") ? 1 : 0;
        int hasOrg = p.org != null ? 1 : 0;
        int hasPhoneBook = p.phoneBook != null ? 1 : 0;
        return new JSONObject(true).fluentPut("hasUser", hasUser).fluentPut("hasUserFile", hasFiles).fluentPut("hasUserOrgInfo", hasOrg)
                .fluentPut("hascontactGet", hasPhoneBook).fluentPut("hasUserOCR", p.faceMatched ? 1 : 0)
                .fluentPut("hasUserOrgGet", hasOrg == 1 && p.contacts.size() >= 2 ? 1 : 0).fluentPut("hasContactInfo", hasPhoneBook)
                .fluentPut("hasOperatorInfo", web.grant(u.id, "mobile_crawl") != null ? 1 : 0)
                .fluentPut("hasEmailInfo", web.grant(u.id, "email_crawl") != null ? 1 : 0);
    }
}
