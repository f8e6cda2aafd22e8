/*
 * Part of the stand-in backend server (see BackendServer): the app's own loan products, the plan preview
 * (the same computation makes an order's plan at payout, see OrderModule), loan purposes, borrow orders with
 * their review and progress, the "can I borrow" check, and the supermarket products' click and apply records.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BorrowModule implements BackendServer.Module {

    /** One of the app's own loan products. monthRate is the monthly interest on the amount borrowed. */
    public static final class Product {
        public final long id;
        public final int code;
        public final String shortCode, name, phone;
        public final double min, max, monthRate;
        public final int[] periods;

        Product(long id, int code, String shortCode, String name, double min, double max, double monthRate, int... periods) {
            this.id = id;
            this.code = code;
            this.shortCode = shortCode;
            this.name = name;
            this.phone = "400-800-" + (1000 + id);
            this.min = min;
            this.max = max;
            this.monthRate = monthRate;
            this.periods = periods;
        }

        String scope() {
            StringBuilder sb = new StringBuilder();
            for (int p : periods) {
                sb.append(sb.length() == 0 ? "" : ",").append(p);
            }
            return sb.toString();
        }
    }

    /** One period of a plan: what is due, and (once paid out) what was repaid or waived. */
    public static final class Period {
        public final int seq;
        public final long due;
        public final double principal, interest;
        public double penalty, paidPrincipal, paidInterest, paidPenalty, reduceInterest;
        public long paidAt;

        Period(int seq, long due, double principal, double interest) {
            this.seq = seq;
            this.due = due;
            this.principal = principal;
            this.interest = interest;
        }

        public double stayPrincipal() {
            return round(principal - paidPrincipal);
        }

        public double stayInterest() {
            return round(interest - paidInterest - reduceInterest);
        }

        public double stayPenalty() {
            return round(penalty - paidPenalty);
        }

        public double stay() {
            return round(stayPrincipal() + stayInterest() + stayPenalty());
        }

        /** 1 unpaid, 2 partly paid, 3 paid. */
        public int status() {
            return stay() <= 0 ? 3 : paidPrincipal + paidInterest + paidPenalty + reduceInterest > 0 ? 2 : 1;
        }
    }

    /** A borrow order. Status 0 under review, 2 refused, 50 approved (to withdraw), 64 repaying, 68 paid off. */
    public static final class Order {
        public final long id, userId, createdAt = System.currentTimeMillis();
        public final String code;
        public final Product product;
        public final double applyAmount;
        public final int periodTotal;
        public final long userAccountId;
        public final String loadReason;
        public volatile int status;
        public String remark = "";
        public double approveAmount;
        public long reviewedAt, loadDate, paidOffAt;
        public final List<Period> plan = new ArrayList<>();

        Order(long id, long userId, Product product, double applyAmount, int periodTotal, long userAccountId, String loadReason) {
            this.id = id;
            this.userId = userId;
            this.code = "L" + product.shortCode + new SimpleDateFormat("yyyyMMdd").format(new Date(createdAt)) + String.format("%04d", id);
            this.product = product;
            this.applyAmount = applyAmount;
            this.periodTotal = periodTotal;
            this.userAccountId = userAccountId;
            this.loadReason = loadReason;
        }

        public boolean active() {
            return status != 2 && status != 68;
        }

        public String statusMessage() {
            switch (status) {
                case 0: return "审核中";
                case 2: return "审核未通过";
                case 50: return "待提现";
                case 64: return "还款中";
                case 68: return "已还清";
                default: return "处理中";
            }
        }
    }

    /** How long a review takes. */
    public static final long REVIEW_MS = 60_000;
    private static final String[] PURPOSES = {"日常消费", "教育培训", "装修", "旅游", "医疗", "其他"};

    private final List<Product> products = Arrays.asList(
            new Product(1, 0, "LBB", "乐百百", 500, 5000, 0.015, 3, 6, 12),
            new Product(2, 2, "SXD", "闪小贷", 1000, 20000, 0.012, 6, 12, 24));
    /** Borrow orders by id. */
    public final Map<Long, Order> orders = new LinkedHashMap<>();
    /** Supermarket product ids each user has applied to (each counts once in the product's applyCount). */
    private final Map<Long, Set<String>> registers = new HashMap<>();
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.legacy("/product/list.json", req -> {
            JSONArray list = new JSONArray();
            for (Product p : products) {
                list.add(new JSONObject(true).fluentPut("id", p.id).fluentPut("status", "1").fluentPut("productCode", p.code)
                        .fluentPut("productName", p.name).fluentPut("periodTotal", p.periods[p.periods.length - 1])
                        .fluentPut("minAmount", (int) p.min).fluentPut("maxAmount", (int) p.max).fluentPut("monthRate", rate(p)));
            }
            return new JSONObject().fluentPut("productList", list);
        });
        server.legacy("/product/detail", req -> detail(product(req.param("id")), req.userOrNull()));
        server.legacy("/repaymentPlan/repaymentPlanPreview", req -> {
            Product p = product(req.param("productCode"));
            double amount = req.needDouble("amount");
            int n = (int) req.needLong("periodTotal");
            check(p, amount, n);
            List<Period> plan = plan(p, amount, n, System.currentTimeMillis());
            JSONArray list = new JSONArray();
            for (Period x : plan) {
                list.add(new JSONObject(true).fluentPut("period", x.seq).fluentPut("shouldDate", x.due)
                        .fluentPut("shouldRepayPrincipal", x.principal).fluentPut("shouldRepayInterest", x.interest));
            }
            Period first = plan.get(0);
            return new JSONObject(true).fluentPut("shouldRepayPrincipal", first.principal)
                    .fluentPut("shouldRepayInterest", first.interest).fluentPut("shouldRepayTotal", round(first.principal + first.interest))
                    .fluentPut("planList", list);
        });
        server.fresh("/orderApply/listPurpose.json", req -> Arrays.asList(PURPOSES));
        server.legacy("/product/isCanLoan", req -> {
            refuseActive(req.user());
            return null;
        });
        server.legacy("/borrowOrder/save", req -> {
            Store.User u = req.user();
            refuseActive(u);
            Product p = product(req.param("productCode"));
            double amount = req.needDouble("applyAmount");
            int n = (int) req.needLong("periodTotal");
            check(p, amount, n);
            long card = req.needLong("userAccountId");
            if (server.module(OrderModule.class).card(u, card) == null) {
                throw new BackendServer.Fail("请选择本人的银行卡");
            }
            Order o = create(u, p, amount, n, card, req.need("loadReason"));
            return new JSONObject(true).fluentPut("id", o.id).fluentPut("code", o.code);
        });
        server.legacy("/borrowOrder/getOrderStatus.json", req -> {
            Order o = order(req.user(), req.need("borrowOrderId"));
            JSONArray list = new JSONArray();
            step(list, "提交申请", o.createdAt);
            step(list, o.status == 0 ? "审核中" : o.status == 2 ? "审核未通过：" + o.remark : "审核通过", o.reviewedAt);
            step(list, "提现放款", o.loadDate);
            step(list, "借款结清", o.paidOffAt);
            return new JSONObject(true).fluentPut("list", list).fluentPut("product", header(o));
        });
        server.legacy("/borrowOrder/productDetail.json", req -> header(order(req.user(), req.need("borrowOrderId"))));
        server.fresh("/product/clickRecord", req -> {
            JSONObject p = supermarket(req.need("productSupermarketId"));
            Store.User u = req.userOrNull();
            if (u != null) {
                server.module(UserModule.class).browsed(u.id, p);
            }
            return null;
        });
        server.fresh("/productRegisterRecord/save", req -> {
            JSONObject p = supermarket(req.need("productSupermarketId"));
            Store.User u = req.userOrNull();
            if (u != null && registers.computeIfAbsent(u.id, k -> new LinkedHashSet<>()).add(p.getString("id"))) {
                p.put("applyCount", p.getIntValue("applyCount") + 1);
            }
            return null;
        });

    }

    private static JSONObject supermarket(String id) {
        JSONObject p = Catalog.product(id);
        if (p == null) {
            throw new BackendServer.Fail("产品不存在");
        }
        return p;
    }

    /** The product of an id or product code; the first product when none is given (the app's default product). */
    public Product product(String idOrCode) {
        if (idOrCode == null || idOrCode.isEmpty() || "null".equals(idOrCode)) {
            return products.get(0);
        }
        for (Product p : products) {
            if (idOrCode.equals(String.valueOf(p.id)) || idOrCode.equals(String.valueOf(p.code)) || idOrCode.equals(p.shortCode)) {
                return p;
            }
        }
        throw new BackendServer.Fail("产品不存在");
    }

    /**
     * The plan of a loan: principal in equal parts (the last takes what rounding leaves), the same interest each
     * period (amount × monthRate), period i due i months after the start.
     */
    public static List<Period> plan(Product p, double amount, int n, long start) {
        List<Period> plan = new ArrayList<>();
        double each = round(amount / n), interest = round(amount * p.monthRate), rest = amount;
        Calendar c = Calendar.getInstance();
        for (int i = 1; i <= n; i++) {
            c.setTimeInMillis(start);
            c.add(Calendar.MONTH, i);
            double principal = i == n ? round(rest) : each;
            rest -= principal;
            plan.add(new Period(i, c.getTimeInMillis(), principal, interest));
        }
        return plan;
    }

    /** A new order, under review. */
    public Order create(Store.User u, Product p, double amount, int periods, long cardId, String reason) {
        Order o = new Order(server.store.nextId(), u.id, p, amount, periods, cardId, reason);
        orders.put(o.id, o);
        return o;
    }

    /** The user's orders, newest first; those whose review time has come are decided on this read. */
    public List<Order> orders(Store.User u) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId == u.id) {
                if (System.currentTimeMillis() - o.createdAt >= REVIEW_MS) {
                    review(o);
                }
                list.add(0, o);
            }
        }
        return list;
    }

    /** The user's order of the id (or code). */
    public Order order(Store.User u, String idOrCode) {
        for (Order o : orders(u)) {
            if (idOrCode.equals(String.valueOf(o.id)) || idOrCode.equals(o.code)) {
                return o;
            }
        }
        throw new BackendServer.Fail("订单不存在");
    }

    /** Review: approved for the amount applied when the user's identity is verified, else refused. */
    public void review(Order o) {
        Store.User u = server.store.userById(o.userId);
        if (o.status == 0) {
            o.reviewedAt = System.currentTimeMillis();
            if (u.name == null || u.idcard == null) {
                o.status = 2;
                o.remark = "身份信息未认证，请完成实名认证后重新申请";
            } else {
                o.status = 50;
                o.approveAmount = o.applyAmount;
            }
        }
    }

    private void refuseActive(Store.User u) {
        for (Order o : orders(u)) {
            if (o.active()) {
                throw new BackendServer.Fail("您有一笔借款（" + o.code + "）正在进行中，暂不能再次申请");
            }
        }
    }

    private static void check(Product p, double amount, int n) {
        if (amount < p.min || amount > p.max) {
            throw new BackendServer.Fail("借款金额须在" + (int) p.min + "至" + (int) p.max + "元之间");
        }
        for (int x : p.periods) {
            if (x == n) {
                return;
            }
        }
        throw new BackendServer.Fail("借款期数须为" + p.scope() + "期之一");
    }

    private JSONObject detail(Product p, Store.User u) {
        boolean verified = u != null && u.idcard != null;
        boolean operator = u != null && server.module(WebModule.class).grant(u.id, "mobile_crawl") != null;
        return new JSONObject(true).fluentPut("id", p.id).fluentPut("productCode", p.code).fluentPut("productName", p.name)
                .fluentPut("minAmount", (int) p.min).fluentPut("maxAmount", (int) p.max).fluentPut("periodsScope", p.scope())
                .fluentPut("periodTotal", p.scope().replace(",", "/")).fluentPut("monthRate", rate(p)).fluentPut("status", "1")
                .fluentPut("remark", "最快当天放款").fluentPut("requiredRemark", "必填认证").fluentPut("selecteRemark", "选填认证")
                .fluentPut("applyQualification", Arrays.asList(condition(null, "年满18周岁的中国大陆居民", verified)))
                .fluentPut("requiredApplyCondition", Arrays.asList(condition("ocr", "身份认证", verified),
                        condition("operator", "运营商认证", operator)))
                .fluentPut("selecteApplyCondition", Arrays.asList(condition("alipay", "支付宝认证", false),
                        condition("address", "常住地址", false)));
    }

    private static JSONObject condition(String code, String name, boolean met) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("name", name).fluentPut("status", met ? 1 : 0);
    }

    private static String rate(Product p) {
        return String.valueOf(round(p.monthRate * 100)) + "%";
    }

    private static void step(JSONArray list, String name, long at) {
        list.add(new JSONObject(true).fluentPut("name", name)
                .fluentPut("handleDate", at == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(at)))
                .fluentPut("status", at == 0 ? 0 : 1));
    }

    private static JSONObject header(Order o) {
        return new JSONObject(true).fluentPut("code", o.code)
                .fluentPut("amount", (int) (o.approveAmount > 0 ? o.approveAmount : o.applyAmount))
                .fluentPut("logo", "").fluentPut("mobile", o.product.phone).fluentPut("productName", o.product.name);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
