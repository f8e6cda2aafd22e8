/* Part of the stand-in backend server (see BackendServer): the app's start (persistent logon, the vest-mode
 * flag, the start page) and its home (supermarket lists from the Catalog, categories, banners, the H5 tab
 * addresses and pages, the user's credit). */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModule implements BackendServer.Module {

    /** Credit line every user gets. */
    public static final double CREDIT_LIMIT = 10000;

    /** Whether getNowVersion tells the app to run as the bookkeeping app (-Dbackend.vest=true). */
    public volatile boolean vest = Boolean.getBoolean("backend.vest");
    /** When set, getNowVersion refuses with this message (version service down). */
    public volatile String versionError;
    /** How many "换一批" batches each user (0: no session) has been shown, by product type. */
    private final Map<String, Integer> batches = new HashMap<>();
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.fresh("/userLogin/userPersistentLogon", req -> {
            Store.User u = req.userOrNull();
            if (u == null || !u.mobile.equals(req.param("mobile"))) {
                throw new BackendServer.Fail("登录已失效，请重新登录");
            }
            return new JSONObject(true).fluentPut("token", u.token).fluentPut("mobile", u.mobile);
        });
        server.fresh("/appVersion/version/getNowVersion", req -> {
            if (versionError != null) {
                throw new BackendServer.Fail(versionError);
            }
            VersionModule versions = server.module(VersionModule.class);
            return new JSONObject(true).fluentPut("vest", vest ? 1 : 0)
                    .fluentPut("versionName", versions == null ? "" : versions.newest().name);
        });
        server.legacy("/product/index/list", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject p : Catalog.PRODUCTS) {
                if (p.getIntValue("isHotLable") == 1) {
                    list.add(p);
                }
            }
            return list;
        });
        server.fresh("/product/listIndex", this::batch);
        server.fresh("/product/listIndex2", this::batch);
        server.fresh("/product/getIndexColumn", req -> {
            JSONArray columns = new JSONArray();
            for (String[] c : Catalog.COLUMNS) {
                columns.add(new JSONObject(true).fluentPut("columnName", c[1]).fluentPut("productType", c[0])
                        .fluentPut("list", Catalog.products(c[0], null, req.param("firstLogin"))));
            }
            return columns;
        });
        server.fresh("/product/getMoreByProductType", req -> page(Catalog.products(req.need("productType"), null, req.param("firstLogin")), req));
        server.fresh("/product/getMoreByCategory", req -> page(Catalog.products(null, req.need("productCategoryId"), null), req));
        server.fresh("/productCategory/list", req -> Catalog.CATEGORIES);
        server.fresh("/banner/getByPosition", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject b : Catalog.BANNERS) {
                JSONObject banner = new JSONObject(true);
                banner.putAll(b);
                if (b.getIntValue("jumpPageType") == 0) {
                    banner.put("linkUrl", server.url() + b.getString("linkUrl"));
                }
                list.add(banner);
            }
            return list;
        });
        // The order page carries the session, so it changes (and the app reloads it) on login and logout.
        server.fresh("/app/webFrame/xed/lbdAppJump", req -> new JSONObject(true)
                .fluentPut("homeUrl", server.url() + "/webpage/home/index.html")
                .fluentPut("orderUrl", server.url() + "/webpage/order/index.html?token=" + req.token()));
        server.legacy("/userCredit/fetchM.json", req -> {
            double used = used(req.user());
            return new JSONObject().fluentPut("userCredit", new JSONObject(true).fluentPut("integrativeCreditAmount", CREDIT_LIMIT)
                    .fluentPut("usedCreditAmount", used).fluentPut("currentCreditBalance", CREDIT_LIMIT - used)
                    .fluentPut("integrativeCreditLevel", used > 0 ? "B" : "A"));
        });
        server.page("/appHome/start", req -> {
            Store.User u = req.userOrNull();
            return WebModule.page("欢迎使用", (u == null ? "" : "<p>" + WebModule.esc(u.mobile) + "，欢迎回来</p>")
                    + "<button onclick=\"bridge('jumpEnterApp')\">进入</button> "
                    + "<button onclick=\"bridge('jumpAndroidAnyWherePageFormH5','maskpage.MaskPageMainActivity')\">极速借款</button>", "");
        });
        server.page("/webpage/home/index.html", req -> WebModule.page("首页",
                "<button onclick=\"bridge('refreshHomeUrl')\">刷新</button>", ""));
        server.page("/webpage/order/index.html", req -> {
            Store.User u = server.store.userByToken(req.param("token"));
            if (u == null) {
                return WebModule.page("我的订单", "<p>请先登录</p>", "bridge('startLoginActivity',0);");
            }
            StringBuilder body = new StringBuilder();
            for (BorrowModule.Order o : orders(u)) {
                body.append("<p>").append(WebModule.esc(o.product.name)).append(" ").append(o.applyAmount).append("元 ")
                        .append(WebModule.esc(o.statusMessage())).append("</p>");
            }
            return WebModule.page("我的订单", body.length() == 0 ? "<p>暂无订单</p><button onclick=\"bridge('startWecashActivity')\">去借款</button>"
                    : body.toString(), "");
        });
    }

    /** The next batch of a product type's products for this user ("换一批"): three at a time, round the list. */
    private List<JSONObject> batch(Req req) {
        List<JSONObject> all = Catalog.products(req.param("productType"), null, req.param("firstLogin"));
        Store.User u = req.userOrNull();
        String key = (u == null ? 0 : u.id) + ":" + req.param("productType");
        int n = batches.merge(key, 1, Integer::sum) - 1;
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < Math.min(3, all.size()); i++) {
            out.add(all.get((n * 3 + i) % all.size()));
        }
        return out;
    }

    private static List<JSONObject> page(List<JSONObject> all, Req req) {
        int size = (int) req.needLong("pageSize");
        int from = Math.min(all.size(), Math.max(0, (int) req.needLong("pageNumber") - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private List<BorrowModule.Order> orders(Store.User u) {
        List<BorrowModule.Order> list = new ArrayList<>();
        BorrowModule borrow = server.module(BorrowModule.class);
        if (borrow != null) {
            for (BorrowModule.Order o : borrow.orders.values()) {
                if (o.userId == u.id) {
                    list.add(o);
                }
            }
        }
        return list;
    }

    /** Credit in use: the approved amount of an order not yet paid out, the principal still owed on one repaying. */
    private double used(Store.User u) {
        double used = 0;
        for (BorrowModule.Order o : orders(u)) {
            if (o.status == 50) {
                used += o.approveAmount;
            } else if (o.status == 64) {
                for (BorrowModule.Period p : o.plan) {
                    used += p.stayPrincipal();
                }
            }
        }
        return Math.round(used * 100) / 100.0;
    }
}
