/*
 * Part of the stand-in backend server (see BackendServer): the published versions of the app and their
 * install files (the version check, the upgrade notice, the update download), and the web-page activity
 * (lucky draw) the home screen asks about.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VersionModule implements BackendServer.Module {

    /** One published version and its install file. */
    public static final class Version {
        public final int code;
        public final String name;
        public final String desc;
        public final String path;
        public final byte[] file;

        Version(int code, String name, String desc) {
            this.code = code;
            this.name = name;
            this.desc = desc;
            this.path = "/appVersion/download/lbd_" + name + ".apk";
            // an APK is a zip: a small zip-like file whose bytes tell the versions apart
            StringBuilder sb = new StringBuilder("PK\u0003\u0004lbd ").append(name).append('\n');
            for (int i = 0; sb.length() < 24 * 1024; i++) {
                sb.append(code).append(':').append(i).append(' ');
            }
            this.file = sb.toString().getBytes(StandardCharsets.ISO_8859_1);
        }
    }

    private final List<Version> versions = new ArrayList<>();
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        publish(2, "v1.1.0", "首个版本");
        server.fresh("/appVersion/version/getVersion.json", req -> {
            req.needLong("versionCode");
            Version v = newest();
            Map<String, Object> bean = new HashMap<>();
            bean.put("versionCode", v.code);
            bean.put("versionName", v.name);
            bean.put("versionDesc", v.desc);
            bean.put("uri", server.url() + v.path);
            Map<String, Object> data = new HashMap<>();
            data.put("newestVersionCode", v.code);
            data.put("version", bean);
            return data;
        });
        server.legacy("/version/upgradedNotice.json", req -> {
            Version v = newest();
            Map<String, Object> r = new HashMap<>();
            r.put("versionCode", v.code);
            r.put("versionName", v.name);
            r.put("versionDesc", v.desc);
            return r;
        });
        server.legacy("/webPage/webPage.json", req -> activity(req));
        server.legacy("/webPage/whetherDialog.json", req -> {
            Map<String, Object> r = new HashMap<>();
            r.put("whetherDialog", "0".equals(activity(req).get("join_status")) ? 1 : 0);
            // the home notice: shown (limit 1) while the server has one
            r.put("dialogTitle", "公告");
            r.put("notice", notice);
            r.put("limit", notice.isEmpty() ? 0 : 1);
            r.put("changeTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            r.put("closeText", "知道了");
            return r;
        });
    }

    /** The home page's notice; empty for none. */
    public volatile String notice = "";

    /** Publishes a newer version; its install file is served at once. */
    public synchronized Version publish(int code, String name, String desc) {
        Version v = new Version(code, name, desc);
        versions.add(v);
        server.page(v.path, req -> new BackendServer.Raw("application/vnd.android.package-archive", v.file));
        return v;
    }

    public synchronized Version newest() {
        Version newest = versions.get(0);
        for (Version v : versions) {
            if (v.code > newest.code) {
                newest = v;
            }
        }
        return newest;
    }

    /** The lucky-draw activity of type "1", with join_status "1" once the user (by token or mobile) has drawn. */
    private Map<String, Object> activity(Req req) {
        Store.User u = req.userOrNull();
        if (u == null && req.param("mobile") != null) {
            u = server.store.userByMobile(req.param("mobile"));
        }
        String url = server.url() + WebModule.LUCK_DRAW_PAGE;
        Map<String, Object> r = new HashMap<>();
        if ("1".equals(req.param("type", "1"))) {
            WebModule web = server.module(WebModule.class);
            r.put("url", url);
            r.put("join_status", u != null && web != null && web.joined(u.id) ? "1" : "0");
            r.put("activityId", "1");
            r.put("activityType", "1");
            r.put("activityUrl", url);
            r.put("activityName", "幸运大抽奖");
        }
        return r;
    }
}
