/*
 * Part of the stand-in backend server (see BackendServer): the small HTML pages the app's web screens load
 * (agreements, contracts, product, credit, calculator and lucky-draw pages, the operator/e-mail grant pages),
 * each naming the calls of the bridge "javaScriptFunction" its screen offers, and the grants they record.
 */
package backend;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class WebModule implements BackendServer.Module {
    public static final String LUCK_DRAW_PAGE = "/webpage/luckDraw/index.html";
    /** Lucky-draw prizes: name and the interest a voucher waives (0: no voucher). */
    private static final Object[][] PRIZES = {{"5元还款券", 5.0}, {"10元还款券", 10.0}, {"50元免息券", 50.0}, {"谢谢参与", 0.0}};

    /** Operator / e-mail grants by user id: type ("mobile_crawl", "email_crawl") to the account granted. */
    private final Map<Long, Map<String, String>> grants = new HashMap<>();
    /** Crawler sessions the app saved (saveSessionIdFromApp), by taskId: user id, type and session. */
    private final Map<String, String[]> sessions = new LinkedHashMap<>();
    /** Lucky-draw prizes won, by user id. */
    private final Map<Long, String> prizes = new HashMap<>();
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.page("/protocol/xed/userService", req -> page("示例贷服务与隐私协议",
                "<p>本协议由您与示例贷平台共同缔结。</p><p>一、服务内容：平台为您提供借款信息撮合服务。</p>"
                        + "<p>二、隐私：平台仅在提供服务所必需的范围内收集和使用您的信息。</p>", ""));
        server.page("/protocol/xed/deputeAndauthorize", req -> page("委托及授权协议",
                "<p>您委托并授权平台查询、核实您提交的身份、联系人、运营商及征信信息，用于借款审核。</p>", ""));
        server.page("/protocol/loanService", req -> {
            Store.User u = req.userOrNull();
            return page("借款合同", "<p>借款人：" + esc(u == null ? "" : u.name) + "</p>"
                    + "<p>借款人按借款详情所列金额、期限与费用借款，并按期还款。</p>", "bridge('onReceivedTitle','借款合同');");
        });
        server.page("/borrowOrder/contract", req -> {
            String orderNo = req.need("orderNo");
            Store.User u = req.userOrNull();
            return page("借款合同", "<p>合同编号：" + esc(orderNo) + "</p><p>产品：" + esc(req.param("productCode", "-"))
                    + "</p><p>借款人：" + esc(u == null ? "" : u.name) + "</p><p>借款人按本合同约定的金额、期限与费用还款。</p>",
                    "bridge('onReceivedTitle'," + JSON.toJSONString("借款合同 " + orderNo) + ");");
        });
        server.page("/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html", req -> page("产品详情",
                "<p id='p'></p><button onclick='apply()'>立即申请</button> <button onclick='bridge(\"finishActivity\")'>返回</button>",
                "var q=new URLSearchParams(location.hash.split('?')[1]||''),id=q.get('id')||'';"
                        + "document.getElementById('p').textContent='产品 '+id;"
                        + "function apply(){var u=JSON.parse(bridge('getUserInfo')||'{}');"
                        + "if(!u.token){has('jumpUserToLoginFormH5')?bridge('jumpUserToLoginFormH5',id,''):bridge('startLoginActivity',1);}"
                        + "else if(has('jumpSuperBorrowPageFormH5')){bridge('jumpSuperBorrowPageFormH5',id,'');}}"));
        server.page("/webpage/modules/credit/index.html", req -> page("信用查询",
                "<p id='s'></p><button onclick='bridge(\"finishActivity\")'>返回</button>",
                "var u=JSON.parse(bridge('getUserInfo')||'{}');"
                        + "if(!u.token){bridge('startLoginActivity',0);}else{document.getElementById('s').textContent='已登录，正在查询信用分';}"
                        + "bridge('onReceivedTitle','信用查询');"));
        server.page("/webpage/hybridAppForWeb/loancalculator/index.html", req -> page("借款计算器",
                "金额 <input id='a' value='5000'> 期数 <input id='n' value='12'> 月利率% <input id='r' value='1'>"
                        + " <button onclick='calc()'>计算</button><p id='o'></p><button onclick='bridge(\"goBack\")'>返回</button>",
                "function calc(){var a=+document.getElementById('a').value,n=+document.getElementById('n').value,"
                        + "r=document.getElementById('r').value/100,m=r?a*r*Math.pow(1+r,n)/(Math.pow(1+r,n)-1):a/n;"
                        + "document.getElementById('o').textContent='每月还款 '+m.toFixed(2)+' 元';}"));
        server.page(LUCK_DRAW_PAGE, req -> {
            Store.User u = req.userOrNull();
            String body = u == null ? "<p>登录后参与抽奖</p>"
                    : prizes.containsKey(u.id) ? "<p>您已抽中：" + prizes.get(u.id) + "</p>"
                    : "<form method='post' action='/webpage/luckDraw/draw'><input type='hidden' name='token' value='"
                    + esc(u.token) + "'><button>立即抽奖</button></form>";
            return page("幸运大抽奖", body + "<button onclick='bridge(\"jumpCardBagFormH5\")'>我的卡券</button>"
                    + " <button onclick='bridge(has(\"finishActivityView\")?\"finishActivityView\":\"finishActivity\")'>关闭</button>", "");
        });
        server.page("/webpage/luckDraw/draw", req -> {
            Store.User u = req.user();
            if (!prizes.containsKey(u.id)) {
                Object[] prize = PRIZES[(int) (server.store.nextId() % PRIZES.length)];
                prizes.put(u.id, (String) prize[0]);
                OrderModule orders = server.module(OrderModule.class);
                if ((double) prize[1] > 0 && orders != null) {
                    orders.addVoucher(u.id, (String) prize[0], (double) prize[1], 500, 30);
                }
            }
            return page("抽奖结果", "<p>恭喜获得：" + prizes.get(u.id) + "</p>",
                    "bridge('toastSomethingTips'," + JSON.toJSONString(prizes.get(u.id)) + ");");
        });
        server.page("/grantUserByTianji/grantUserMobileByTianji", req -> grantForm(req, "运营商授权", "服务密码"));
        server.page("/grantUserByTianji/grantUserEmailByTianji", req -> grantForm(req, "邮箱授权", "邮箱密码"));
        server.page("/grantUserByTianji/grantSubmit", req -> {
            Store.User u = req.user();
            String type = req.need("type");
            grants.computeIfAbsent(u.id, k -> new HashMap<>()).put(type, req.need("account"));
            return page("授权成功", "<p>授权成功</p>", "bridge('finishActivity');");
        });
        server.fresh("/grantUserByTianji/saveSessionIdFromApp", req -> {
            Store.User u = req.user();
            String taskId = req.need("taskId");
            sessions.put(taskId, new String[]{String.valueOf(u.id), req.need("type"), req.need("session")});
            grants.computeIfAbsent(u.id, k -> new HashMap<>()).put(req.param("type"), taskId);
            Map<String, Object> data = new HashMap<>();
            data.put("pageUrl", server.url() + "/grantUserByTianji/grantResult?taskId=" + taskId);
            return data;
        });
        server.page("/grantUserByTianji/grantResult", req -> {
            String[] s = sessions.get(req.need("taskId"));
            return page("授权结果", s == null ? "<p>没有这个授权任务</p>" : "<p>授权已完成</p>", "bridge('finishActivity');");
        });
    }

    /** What the user granted for the type (an account or a crawler task), or null. */
    public String grant(long userId, String type) {
        Map<String, String> g = grants.get(userId);
        return g == null ? null : g.get(type);
    }

    /** Whether the user has joined the lucky draw. */
    public boolean joined(long userId) {
        return prizes.containsKey(userId);
    }

    private static String grantForm(Req req, String title, String secret) {
        Store.User u = req.userOrNull();
        String type = req.param("type", "");
        if (u == null) {
            return page(title, "<p>请先登录</p>", "bridge('startLoginActivity',0);");
        }
        return page(title, "<form method='post' action='/grantUserByTianji/grantSubmit'>"
                + "<input type='hidden' name='token' value='" + esc(u.token) + "'><input type='hidden' name='type' value='"
                + esc(type) + "'>账号 <input name='account' value='" + esc("mobile_crawl".equals(type) ? u.mobile : "")
                + "'> " + secret + " <input name='password' type='password'> <button>授权</button></form>", "");
    }

    /** A plain page; bridge(name, args...) calls javaScriptFunction.name when the screen offers it (has(name)). */
    static String page(String title, String body, String script) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body
                + "<script>function has(n){var b=window.javaScriptFunction;return !!(b&&b[n]);}"
                + "function bridge(n){var b=window.javaScriptFunction;if(!has(n))return null;"
                + "return b[n].apply(b,[].slice.call(arguments,1));}" + script + "</script></body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&#39;").replace("\"", "&quot;");
    }
}
