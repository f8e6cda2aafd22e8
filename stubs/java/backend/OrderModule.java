/*
 * Part of the stand-in backend server (see BackendServer): the user's borrow orders as the order screens read
 * them, payout (the order starts repaying with its plan, made by BorrowModule.plan), the plan and its periods,
 * repayment (SMS code, then the payment allocated to the plan: oldest period first, penalty, interest, principal),
 * its result, and the vouchers (lucky-draw prizes) that waive interest once.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BorrowModule.Order;
import backend.BorrowModule.Period;

public class OrderModule implements BackendServer.Module {
    private static final long DAY = 24 * 3600 * 1000L;
    /** Penalty per overdue day, on the period's principal. */
    private static final double PENALTY_RATE = 0.001;

    /** A voucher: preferentialWay "1" waives effectQuota of interest, "2" percentage % of it (at most hiltQuota). */
    public static final class Voucher {
        public final long id, userId, beginDate = System.currentTimeMillis(), endDate;
        public final String prizeName, preferentialWay;
        public final double effectQuota, percentage, hiltQuota, orderMinQuota;
        public String useStatus = "0";

        Voucher(long id, long userId, String prizeName, String way, double effectQuota, double percentage, double hiltQuota,
                double orderMinQuota, int days) {
            this.id = id;
            this.userId = userId;
            this.prizeName = prizeName;
            this.preferentialWay = way;
            this.effectQuota = effectQuota;
            this.percentage = percentage;
            this.hiltQuota = hiltQuota;
            this.orderMinQuota = orderMinQuota;
            this.endDate = beginDate + days * DAY;
        }

        /** "0" usable, "1" used, "2" expired. */
        String status() {
            return "0".equals(useStatus) && System.currentTimeMillis() > endDate ? "2" : useStatus;
        }
    }

    /** A repayment started with an SMS code; done once confirmed. */
    static final class Txn {
        final String no;
        final Order order;
        final double amount;
        final String mobile, bank;
        long tradeTime;
        double reduced;

        Txn(String no, Order order, double amount, String mobile, String bank) {
            this.no = no;
            this.order = order;
            this.amount = amount;
            this.mobile = mobile;
            this.bank = bank;
        }
    }

    private final Map<Long, List<Voucher>> vouchers = new HashMap<>();
    private final Map<String, Txn> txns = new LinkedHashMap<>();
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.legacy("/borrowOrder/listBorrowOrderByUserId.json", req -> {
            List<Order> all = borrow().orders(req.user());
            int offset = (int) Math.max(0, Double.parseDouble(req.param("offset", "0")));
            int end = Math.min(all.size(), offset + Integer.parseInt(req.param("pageSize", "10")));
            JSONArray page = new JSONArray();
            double total = 0;
            int num = 0;
            for (int i = 0; i < all.size(); i++) {
                Order o = all.get(i);
                if (o.loadDate > 0) {
                    total += o.approveAmount;
                    num++;
                }
                if (i >= offset && i < end) {
                    page.add(orderJson(o));
                }
            }
            return new JSONObject(true).fluentPut("toBeContinued", end < all.size()).fluentPut("successTotal", total)
                    .fluentPut("successNum", num).fluentPut("borrowOrderList", page);
        });
        server.legacy("/transaction/withdraw.json", req -> {
            Store.User u = req.user();
            Order o = borrow().order(u, req.need("borrowOrderId"));
            if (o.status != 50) {
                throw new BackendServer.Fail("该订单当前不能提现");
            }
            JSONObject card = card(u, req.needLong("userAccountId"));
            if (card == null) {
                throw new BackendServer.Fail("请选择本人的银行卡");
            }
            payOut(o, System.currentTimeMillis());
            AccountModule am = server.module(AccountModule.class);
            am.addTransaction(u.id, 1, 2, o.approveAmount, "借款到账 " + o.code);
            am.addMessage(u.id, "放款成功", "借款" + (int) o.approveAmount + "元已转入" + card.getString("bankName") + "，请按期还款。");
            return null;
        });
        server.legacy("/repaymentPlan/fetchM.json", req -> {
            Order o = borrow().order(req.user(), req.need("borrowOrderCode"));
            int offset = Integer.parseInt(req.param("offset", "0")), end = Math.min(o.plan.size(), offset + Integer.parseInt(req.param("pageSize", "10")));
            JSONArray list = new JSONArray();
            for (Period x : o.plan.subList(Math.min(offset, end), end)) {
                list.add(new JSONObject(true).fluentPut("periodSeq", x.seq)
                        .fluentPut("shouldRepayAmount", round(x.principal + x.interest + x.penalty - x.reduceInterest))
                        .fluentPut("actualRepayAmount", round(x.paidPrincipal + x.paidInterest + x.paidPenalty))
                        .fluentPut("shouldRepayDate", time(x.due)).fluentPut("actualRepayDate", x.paidAt == 0 ? "" : time(x.paidAt))
                        .fluentPut("repayStatus", x.status()));
            }
            return new JSONObject(true).fluentPut("repaymentPlanList", list).fluentPut("toBeContinued", end < o.plan.size());
        });
        server.legacy("/repaymentPlan/fetchDetailM.json", req -> {
            Order o = borrow().order(req.user(), req.need("borrowOrderCode"));
            int seq = (int) req.needLong("periodSeq");
            for (Period x : o.plan) {
                if (x.seq == seq) {
                    return new JSONObject().fluentPut("repaymentPlan", new JSONObject(true)
                            .fluentPut("shouldRepayPrincipal", x.principal).fluentPut("shouldRepayInterest", x.interest)
                            .fluentPut("shouldRepayPenalty", x.penalty).fluentPut("alreadyRepayPrincipal", x.paidPrincipal)
                            .fluentPut("alreadyRepayInterest", x.paidInterest).fluentPut("alreadyRepayPenalty", x.paidPenalty)
                            .fluentPut("reduceInterest", x.reduceInterest).fluentPut("reducePenalty", 0));
                }
            }
            throw new BackendServer.Fail("没有这一期");
        });
        server.legacy("/repaymentPlan/repayConfirm.json", req -> {
            Order o = repaying(req.user(), req.need("borrowOrderId"));
            double[] alloc = allocate(o, amount(o, req.needDouble("repayAmount"), 0), false);
            JSONArray list = new JSONArray();
            for (int i = 0; i < o.plan.size(); i++) {
                Period x = o.plan.get(i);
                if (alloc[i] > 0) {
                    list.add(new JSONObject(true).fluentPut("periodSeq", x.seq).fluentPut("shouldRepayAmount", x.stay())
                            .fluentPut("actualRepayAmount", round(x.paidPrincipal + x.paidInterest + x.paidPenalty))
                            .fluentPut("currentRepay", alloc[i]).fluentPut("shouldRepayDate", time(x.due)).fluentPut("repayStatus", x.status()));
                }
            }
            return new JSONObject().fluentPut("repaymentPlanList", list);
        });
        server.legacy("/repaymentPlan/fetchBorrowOrderWithPlan.json", req -> borrowWithPlan(borrow().order(req.user(), req.need("borrowOrderId"))));
        server.legacy("/borrowOrder/getManualRepayment.json", req -> {
            Order o = borrow().order(req.user(), req.need("borrowOrderId"));
            return new JSONObject().fluentPut("flag", o.status == 64 ? 1 : 0);
        });
        server.legacy("/borrowOrder/getBorrowOrderHoldStatus.json", req -> {
            Order o = borrow().order(req.user(), req.need("borrowOrderId"));
            return new JSONObject().fluentPut("payStatus", bound(o) ? 1 : -1);
        });
        server.legacy("/repay/fetchM.json", req -> {
            Store.User u = req.user();
            Order o = repaying(u, req.need("borrowOrderCode"));
            JSONObject b = borrowWithPlan(o);
            return new JSONObject(true).fluentPut("borrowOrderCode", o.code).fluentPut("waitRepayAmount", b.get("totalStayRepayAmount"))
                    .fluentPut("currentShouldRepayAmount", b.get("currentTotalStayRepayAmount")).fluentPut("userAccountList", cards(u));
        });
        server.legacy("/repay/fetchSmsCodeM.json", req -> {
            Store.User u = req.user();
            Order o = repaying(u, req.need("borrowOrderCode"));
            JSONObject card = card(u, req.needLong("userAccountId"));
            if (card == null) {
                throw new BackendServer.Fail("请选择本人的银行卡");
            }
            return startRepay(o, req.needDouble("repayAmount"), req.need("reservedMobile"), card.getString("bankName"));
        });
        server.legacy("/repay/fetchSmsCodeWithReapal.json", req -> {
            Store.User u = req.user();
            Order o = repaying(u, req.need("borrowOrderId"));
            String bank;
            if ("1".equals(req.param("bankChoiceType"))) {
                JSONObject card = card(u, req.needLong("userAccountId"));
                if (card == null) {
                    throw new BackendServer.Fail("请选择本人的银行卡");
                }
                bank = card.getString("bankName");
            } else {
                req.need("bankAccount");
                bank = req.need("bankName");
            }
            return startRepay(o, req.needDouble("repayAmount"), req.need("reservedMobile"), bank);
        });
        server.legacy("/repay/confirmM.json", req -> {
            Store.User u = req.user();
            Txn t = txns.get(req.need("transactionNo"));
            if (t == null || t.order.userId != u.id) {
                throw new BackendServer.Fail("交易不存在");
            }
            if (t.tradeTime > 0) {
                throw new BackendServer.Fail("该笔还款已完成");
            }
            if (!server.store.checkSms("repay", t.mobile, req.need("smsCode"))) {
                throw new BackendServer.Fail("验证码错误，请重新输入");
            }
            Voucher v = voucher(u, t.order, req.param("appvoucherId"));
            double reduce = v == null ? 0 : value(v, t.order);
            double amount = amount(t.order, t.amount, reduce);
            waive(t.order, reduce);
            allocate(t.order, amount, true);
            if (v != null) {
                v.useStatus = "1";
            }
            t.reduced = reduce;
            t.tradeTime = System.currentTimeMillis();
            if (t.order.plan.stream().allMatch(x -> x.status() == 3)) {
                t.order.status = 68;
                t.order.paidOffAt = t.tradeTime;
            }
            server.module(AccountModule.class).addTransaction(u.id, 2, 2, amount, "还款 " + t.order.code);
            return new JSONObject().fluentPut("waitSeconds", 1);
        });
        server.legacy("/repay/fetchPayResult.json", req -> {
            Txn t = txns.get(req.need("transactionNo"));
            if (t == null || t.order.userId != req.user().id) {
                throw new BackendServer.Fail("交易不存在");
            }
            return new JSONObject(true).fluentPut("payStatus", t.tradeTime > 0 ? "1" : "0")
                    .fluentPut("payMessage", t.tradeTime > 0 ? "还款成功" : "还款处理中")
                    .fluentPut("tradeTime", t.tradeTime > 0 ? t.tradeTime : System.currentTimeMillis());
        });
        server.legacy("/repay/voucherReduceView.json", req -> {
            Store.User u = req.user();
            Order o = repaying(u, req.need("borrowOrderCode"));
            Voucher v = voucher(u, o, req.need("appVoucherId"));
            double left = value(v, o);
            JSONArray views = new JSONArray();
            for (Period x : o.plan) {
                if (x.status() != 3) {
                    double r = Math.min(left, x.stayInterest());
                    left = round(left - r);
                    views.add(new JSONObject(true).fluentPut("periodSeq", x.seq).fluentPut("shouldRepayPrincipal", x.stayPrincipal())
                            .fluentPut("shouldRepayInterest", x.stayInterest()).fluentPut("voucherReduceInterest", round(r)));
                }
            }
            return new JSONObject().fluentPut("repayViews", views);
        });
        server.legacy("/luckyDrawWinner/fetchList.json", req -> {
            JSONArray list = new JSONArray();
            for (Voucher v : vouchers(req.user())) {
                list.add(voucherJson(v, false));
            }
            return new JSONObject().fluentPut("voucher", list);
        });
        server.legacy("/luckyDrawWinner/fetchListForPay.json", req -> {
            Store.User u = req.user();
            Order o = repaying(u, req.need("borrowOrderCode"));
            JSONArray list = new JSONArray();
            Voucher best = null;
            for (Voucher v : vouchers(u)) {
                if ("0".equals(v.status()) && o.approveAmount >= v.orderMinQuota && (best == null || value(v, o) > value(best, o))) {
                    best = v;
                }
            }
            for (Voucher v : vouchers(u)) {
                if ("0".equals(v.status()) && o.approveAmount >= v.orderMinQuota) {
                    list.add(voucherJson(v, v == best));
                }
            }
            return new JSONObject().fluentPut("voucherList", list);
        });
        server.legacy("/luckyDrawWinner/fetchGiftById.json", req -> {
            for (Voucher v : vouchers(req.user())) {
                if (req.need("id").equals(String.valueOf(v.id))) {
                    return new JSONObject().fluentPut("appVoucher", voucherJson(v, false));
                }
            }
            throw new BackendServer.Fail("卡券不存在");
        });
        server.legacy("/luckyDrawWinner/fetchBorrowListByGoods.json", req -> {
            Store.User u = req.user();
            Voucher v = voucher(u, null, req.need("goodsId"));
            JSONArray list = new JSONArray();
            for (Order o : borrow().orders(u)) {
                if (o.status == 64 && o.approveAmount >= v.orderMinQuota) {
                    list.add(orderJson(o));
                }
            }
            return new JSONObject().fluentPut("borrowOrderList", list);
        });
    }

    /** Pays the approved amount out at the given time: the order starts repaying with its plan from that day. */
    public void payOut(Order o, long at) {
        o.loadDate = at;
        o.plan.clear();
        o.plan.addAll(BorrowModule.plan(o.product, o.approveAmount, o.periodTotal, at));
        o.status = 64;
    }

    /** Gives the user a voucher (a lucky-draw prize): waives up to quota of interest on an order of at least minAmount. */
    public Voucher addVoucher(long userId, String name, double quota, double minAmount, int days) {
        Voucher v = new Voucher(server.store.nextId(), userId, name, "1", quota, 0, quota, minAmount, days);
        vouchersOf(userId).add(v);
        return v;
    }

    /** The user's bank card of the id, as the card screens list it, or null. */
    public JSONObject card(Store.User u, long id) {
        for (JSONObject c : cards(u)) {
            if (c.getLongValue("id") == id) {
                return c;
            }
        }
        return null;
    }

    /** The user's cards (cards module) as the repay screens read them. */
    List<JSONObject> cards(Store.User u) {
        List<JSONObject> list = new ArrayList<>();
        for (CardModule.Card c : server.module(CardModule.class).cards(u)) {
            list.add(new JSONObject(true).fluentPut("id", c.id).fluentPut("bankName", c.bankName).fluentPut("bankAccount", c.bankAccount)
                    .fluentPut("bankBranch", "").fluentPut("reservedMobile", c.reservedMobile).fluentPut("isDefault", c.isDefault ? "1" : "0")
                    .fluentPut("supportReapal", 1).fluentPut("fromReapal", 0));
        }
        return list;
    }

    /** Whether the order is repaid automatically from a card (cards module). */
    boolean bound(Order o) {
        return server.module(CardModule.class).bindingOf(o.id) != null;
    }

    private BorrowModule borrow() {
        return server.module(BorrowModule.class);
    }

    private Order repaying(Store.User u, String idOrCode) {
        Order o = borrow().order(u, idOrCode);
        if (o.status != 64) {
            throw new BackendServer.Fail("该订单当前无需还款");
        }
        return o;
    }

    private JSONObject startRepay(Order o, double amount, String mobile, String bank) {
        amount(o, amount, 0);
        Txn t = new Txn("T" + server.store.nextId(), o, amount, mobile, bank);
        txns.put(t.no, t);
        server.store.sendSms("repay", mobile);
        return new JSONObject().fluentPut("transactionNo", t.no);
    }

    /** Checks a payment as the repay screens do: at least 2 (unless less is owed) and at most what is owed. */
    private double amount(Order o, double amount, double reduce) {
        double owed = round(total(o) - reduce);
        if (amount > owed + 0.001) {
            throw new BackendServer.Fail("还款金额超过待还金额" + owed + "元");
        }
        if (amount < Math.min(2, owed) || amount <= 0) {
            throw new BackendServer.Fail("还款金额每笔不可少于2元");
        }
        return amount;
    }

    private double total(Order o) {
        double sum = 0;
        for (Period x : o.plan) {
            accrue(x);
            sum += x.stay();
        }
        return round(sum);
    }

    /** Allocates a payment, oldest period first and in each penalty, interest, principal; gives each period's share. */
    private double[] allocate(Order o, double amount, boolean apply) {
        double[] share = new double[o.plan.size()];
        double left = amount;
        for (int i = 0; i < o.plan.size() && left > 0.001; i++) {
            Period x = o.plan.get(i);
            accrue(x);
            double pe = Math.min(left, x.stayPenalty()), in = Math.min(left - pe, x.stayInterest()),
                    pr = Math.min(left - pe - in, x.stayPrincipal());
            share[i] = round(pe + in + pr);
            left = round(left - share[i]);
            if (apply && share[i] > 0) {
                x.paidPenalty = round(x.paidPenalty + pe);
                x.paidInterest = round(x.paidInterest + in);
                x.paidPrincipal = round(x.paidPrincipal + pr);
                if (x.status() == 3) {
                    x.paidAt = System.currentTimeMillis();
                }
            }
        }
        return share;
    }

    /** Waives interest of the unpaid periods, oldest first, up to the amount. */
    private void waive(Order o, double reduce) {
        for (Period x : o.plan) {
            double r = Math.min(reduce, x.stayInterest());
            x.reduceInterest = round(x.reduceInterest + r);
            reduce = round(reduce - r);
        }
    }

    /** Brings a period's penalty and overdue state up to today (or to the day it was paid off). */
    private static void accrue(Period x) {
        if (x.paidAt == 0) {
            int days = overdueDays(x, System.currentTimeMillis());
            x.penalty = Math.max(x.penalty, round(x.principal * PENALTY_RATE * days));
        }
    }

    private static int overdueDays(Period x, long at) {
        return (int) Math.max(0, (day(at) - day(x.due)) / DAY);
    }

    private static long day(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** What the voucher waives on the order: its quota, or its percentage of the interest owed (at most hiltQuota). */
    private double value(Voucher v, Order o) {
        double interest = 0;
        for (Period x : o.plan) {
            interest += x.stayInterest();
        }
        double value = "2".equals(v.preferentialWay) ? Math.min(v.hiltQuota, interest * v.percentage / 100) : v.effectQuota;
        return round(Math.min(value, interest));
    }

    /** The user's voucher of the id, usable on the order; null for no voucher ("null" or empty). */
    private Voucher voucher(Store.User u, Order o, String id) {
        if (id == null || id.isEmpty() || "null".equals(id)) {
            return null;
        }
        for (Voucher v : vouchers(u)) {
            if (id.equals(String.valueOf(v.id))) {
                if (o != null && (!"0".equals(v.status()) || o.approveAmount < v.orderMinQuota)) {
                    throw new BackendServer.Fail("该卡券不能用于此订单");
                }
                return v;
            }
        }
        throw new BackendServer.Fail("卡券不存在");
    }

    /** The user's vouchers; a new user gets the welcome voucher. */
    private List<Voucher> vouchers(Store.User u) {
        List<Voucher> list = vouchersOf(u.id);
        if (list.isEmpty()) {
            list.add(new Voucher(server.store.nextId(), u.id, "新人还款券", "1", 20, 0, 20, 500, 30));
        }
        return list;
    }

    private List<Voucher> vouchersOf(long userId) {
        return vouchers.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private static JSONObject voucherJson(Voucher v, boolean isDefault) {
        String rule = "借款金额满" + (int) v.orderMinQuota + "元可用，" + ("2".equals(v.preferentialWay)
                ? "减免" + (int) v.percentage + "%利息，最多" + (int) v.hiltQuota + "元" : "抵扣利息" + (int) v.effectQuota + "元")
                + "，有效期至" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(v.endDate)) + "。";
        return new JSONObject(true).fluentPut("id", v.id).fluentPut("useStatus", v.status()).fluentPut("prizeName", v.prizeName)
                .fluentPut("beginDate", v.beginDate).fluentPut("endDate", v.endDate).fluentPut("preferentialWay", v.preferentialWay)
                .fluentPut("isDefault", isDefault ? "1" : "0").fluentPut("effectQuota", v.effectQuota).fluentPut("percentage", v.percentage)
                .fluentPut("hiltQuota", v.hiltQuota).fluentPut("voucherRuleDescription", rule).fluentPut("orderMinQuota", v.orderMinQuota)
                .fluentPut("createdAt", time(v.beginDate));
    }

    private JSONObject orderJson(Order o) {
        boolean overdue = false;
        for (Period x : o.plan) {
            accrue(x);
            overdue |= x.status() != 3 && overdueDays(x, System.currentTimeMillis()) > 0;
        }
        return new JSONObject(true).fluentPut("id", o.id).fluentPut("code", o.code).fluentPut("status", o.status)
                .fluentPut("statusMessage", o.statusMessage()).fluentPut("createdAt", time(o.createdAt))
                .fluentPut("loadDate", o.loadDate == 0 ? "" : time(o.loadDate)).fluentPut("remark", o.remark)
                .fluentPut("applyAmount", o.applyAmount).fluentPut("approveAmount", o.approveAmount).fluentPut("periodTotal", o.periodTotal)
                .fluentPut("approvePeriodTotal", o.periodTotal).fluentPut("fundspartnerId", 0).fluentPut("wecashOrderNo", "LBDN" + o.id)
                .fluentPut("havingOverdueingPlans", overdue ? 1 : 0).fluentPut("havingBinds", bound(o) ? 1 : 0)
                .fluentPut("productIcoUrl", "").fluentPut("channel", "lbdApp").fluentPut("productName", o.product.name);
    }

    /** The order with its plan and what is owed, as the order detail screen reads it. */
    private JSONObject borrowWithPlan(Order o) {
        long now = System.currentTimeMillis();
        JSONArray plan = new JSONArray();
        double[] total = new double[4], current = new double[4];
        boolean currentFound = false;
        for (Period x : o.plan) {
            accrue(x);
            int days = x.status() == 3 ? 0 : overdueDays(x, now);
            plan.add(new JSONObject(true).fluentPut("id", o.id * 100 + x.seq).fluentPut("borrowOrderId", String.valueOf(o.id))
                    .fluentPut("periodSeq", x.seq).fluentPut("periodTotal", o.periodTotal).fluentPut("shouldRepayDate", time(x.due))
                    .fluentPut("shouldRepayPrincipal", x.principal).fluentPut("shouldRepayInterest", x.interest)
                    .fluentPut("shouldRepayPenalty", x.penalty).fluentPut("stayRepayPrincipal", x.stayPrincipal())
                    .fluentPut("stayRepayInterest", x.stayInterest()).fluentPut("stayRepayPenalty", x.stayPenalty())
                    .fluentPut("stayRepayTotal", x.stay()).fluentPut("alreadyRepayPrincipal", x.paidPrincipal)
                    .fluentPut("alreadyRepayInterest", x.paidInterest).fluentPut("alreadyRepayPenalty", x.paidPenalty)
                    .fluentPut("alreadyRepayTotal", round(x.paidPrincipal + x.paidInterest + x.paidPenalty))
                    .fluentPut("reduceInterest", x.reduceInterest).fluentPut("autoReducePenalty", 0).fluentPut("manualReducePenalty", 0)
                    .fluentPut("repayStatus", x.status()).fluentPut("isOverdue", days > 0 ? 1 : 0).fluentPut("overdueDay", days)
                    .fluentPut("actualRepayDate", x.paidAt == 0 ? "" : time(x.paidAt)));
            if (x.status() != 3) {
                add(total, x);
                // what is due now: the overdue periods and the one due next
                if (days > 0 || !currentFound) {
                    add(current, x);
                    currentFound |= days == 0;
                }
            }
        }
        JSONObject order = orderJson(o).fluentPut("createdAt", o.createdAt).fluentPut("userId", String.valueOf(o.userId))
                .fluentPut("userMobile", server.store.userById(o.userId).mobile).fluentPut("transferAmount", o.approveAmount)
                .fluentPut("payPlatform", "reapal")
                .fluentPut("autoPayRelationId", bound(o) ? server.module(CardModule.class).bindingOf(o.id).id : 0);
        return new JSONObject(true).fluentPut("borrowOrder", order).fluentPut("repaymentPlanPojoList", plan)
                .fluentPut("currentTime", time(now)).fluentPut("contractFlag", o.loadDate > 0)
                .fluentPut("totalStayRepayAmount", round(total[0])).fluentPut("totalStayRepayInterest", round(total[1]))
                .fluentPut("totalStayRepayPenalty", round(total[2])).fluentPut("totalStayRepayPrincipal", round(total[3]))
                .fluentPut("currentTotalStayRepayAmount", round(current[0])).fluentPut("currentTotalStayRepayInterest", round(current[1]))
                .fluentPut("currentTotalStayRepayPenalty", round(current[2])).fluentPut("currentTotalStayRepayPrincipal", round(current[3]));
    }

    private static void add(double[] sum, Period x) {
        sum[0] += x.stay();
        sum[1] += x.stayInterest();
        sum[2] += x.stayPenalty();
        sum[3] += x.stayPrincipal();
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(t));
    }

    private static double round(double v) {
        return BorrowModule.round(v);
    }
}
