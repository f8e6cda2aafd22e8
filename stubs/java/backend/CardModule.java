/*
 * Part of the stand-in backend server (see BackendServer): each user's bank cards, and the auto-repay
 * bindings of repaying borrow orders (BorrowModule's orders) to cards.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CardModule implements BackendServer.Module {

    /** A bank card of a user. */
    public static final class Card {
        public final long id, userId;
        public final String bankName, bankAccount, reservedMobile;
        public boolean isDefault;

        Card(long id, long userId, String bankName, String bankAccount, String reservedMobile) {
            this.id = id;
            this.userId = userId;
            this.bankName = bankName;
            this.bankAccount = bankAccount;
            this.reservedMobile = reservedMobile;
        }
    }

    /** An auto-repay binding: the order is repaid from the card. */
    static final class Binding {
        final long id, orderId, cardId;

        Binding(long id, long orderId, long cardId) {
            this.id = id;
            this.orderId = orderId;
            this.cardId = cardId;
        }
    }

    private final List<Card> cards = new ArrayList<>();
    private final List<Binding> bindings = new ArrayList<>();
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.legacy("/userAccount/getAccountMoreInfoListByUserId.json", req -> accountList(req.user()));
        server.legacy("/userAccount/fetchOwnAccounts.json", req -> accountList(req.user()));
        server.legacy("/userAccount/fetchM.json", req -> accountList(req.user()));
        server.legacy("/userAccount/createAccount.json", req -> {
            create(req.user(), req.param("bankName"), req.param("bankAccount"), req.param("reservedMobile"));
            return null;
        });
        server.legacy("/userAccount/removeAccount.json", req -> remove(card(req.user(), req.need("userAccountId"))));
        server.legacy("/userAccount/removeM.json", req -> remove(card(req.user(), req.need("id"))));
        server.legacy("/userAccount/createAccountForAutoPayOrder.json", req -> {
            Store.User u = req.user();
            BorrowModule.Order order = repaying(u, req.need("borrowOrderId"));
            Card card = findByAccount(u, req.param("bankAccount"));
            if (card == null) {
                card = create(u, req.param("bankName"), req.param("bankAccount"), req.param("reservedMobile"));
            }
            bind(order, card);
            return null;
        });
        server.legacy("/repaymentAutopayBind/isAutopayBind.json", req -> {
            BorrowModule.Order order = borrow().order(req.user(), req.need("borrowOrderId"));
            return new JSONObject().fluentPut("isBind", bindingOf(order.id) == null ? 0 : 1);
        });
        server.legacy("/repaymentAutopayBind/addAutopayBind.json", req -> {
            Store.User u = req.user();
            bind(repaying(u, req.need("borrowOrderId")), card(u, req.need("userAccountId")));
            return null;
        });
        server.legacy("/repaymentAutopayBind/batchAddAutopayBind.json", req -> {
            Store.User u = req.user();
            for (String pair : req.need("borrowOrderIdUserAccountid").split(",")) {
                String[] ids = pair.split("_");
                if (ids.length != 2) {
                    throw new BackendServer.Fail("参数有误");
                }
                bind(repaying(u, ids[0]), card(u, ids[1]));
            }
            return null;
        });
        server.legacy("/repaymentAutopayBind/removeAutopayBind.json", req -> unbind(req.user(), req.need("autoPayRelationId")));
        server.legacy("/repaymentAutopayBind/batchRemoveAutopayBind.json", req -> {
            Store.User u = req.user();
            for (String id : req.need("autoPayRelationIds").split(",")) {
                unbind(u, id);
            }
            return null;
        });
        server.legacy("/repaymentAutopayBind/getBorrowOrderByUserAccountId.json", req -> {
            Store.User u = req.user();
            Card card = card(u, req.need("userAccountId"));
            List<JSONObject> list = new ArrayList<>();
            for (BorrowModule.Order o : borrow().orders(u)) {
                Binding b = bindingOf(o.id);
                if (b != null && b.cardId == card.id) {
                    list.add(orderDetail(o).fluentPut("autoPayRelationId", b.id));
                }
            }
            return new JSONObject().fluentPut("borrowOrderList", list);
        });
        server.legacy("/borrowOrder/getborrowOrderToBindAutoPay.json", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (BorrowModule.Order o : borrow().orders(req.user())) {
                if (o.status == 64 && bindingOf(o.id) == null) {
                    list.add(orderDetail(o));
                }
            }
            return new JSONObject().fluentPut("borrowOrderList", list);
        });
    }

    private BorrowModule borrow() {
        return server.module(BorrowModule.class);
    }

    /** The user's cards, oldest first. */
    public List<Card> cards(Store.User u) {
        List<Card> list = new ArrayList<>();
        for (Card c : cards) {
            if (c.userId == u.id) {
                list.add(c);
            }
        }
        return list;
    }

    /** The user's card of the id; a refusal where there is none. */
    public Card card(Store.User u, String id) {
        for (Card c : cards(u)) {
            if (String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        throw new BackendServer.Fail("银行卡不存在");
    }

    /** The binding of the order, or null. */
    public Binding bindingOf(long orderId) {
        for (Binding b : bindings) {
            if (b.orderId == orderId) {
                return b;
            }
        }
        return null;
    }

    private Card findByAccount(Store.User u, String bankAccount) {
        for (Card c : cards(u)) {
            if (c.bankAccount.equals(bankAccount)) {
                return c;
            }
        }
        return null;
    }

    private Card create(Store.User u, String bankName, String bankAccount, String reservedMobile) {
        if (bankName == null || bankName.trim().isEmpty()) {
            throw new BackendServer.Fail("请选择银行");
        }
        if (bankAccount == null || !bankAccount.matches("\\d{12,19}")) {
            throw new BackendServer.Fail("银行卡号有误");
        }
        if (reservedMobile == null || !reservedMobile.matches("1\\d{10}")) {
            throw new BackendServer.Fail("预留手机号有误");
        }
        if (findByAccount(u, bankAccount) != null) {
            throw new BackendServer.Fail("该银行卡已添加");
        }
        Card card = new Card(server.store.nextId(), u.id, bankName.trim(), bankAccount, reservedMobile);
        card.isDefault = cards(u).isEmpty();
        cards.add(card);
        return card;
    }

    private Object remove(Card card) {
        for (Binding b : bindings) {
            if (b.cardId == card.id) {
                throw new BackendServer.Fail("该银行卡已绑定自动还款，请先解除绑定");
            }
        }
        cards.remove(card);
        return null;
    }

    private BorrowModule.Order repaying(Store.User u, String orderId) {
        BorrowModule.Order order = borrow().order(u, orderId);
        if (order.status != 64) {
            throw new BackendServer.Fail("该借款不在还款中");
        }
        return order;
    }

    private void bind(BorrowModule.Order order, Card card) {
        Binding old = bindingOf(order.id);
        if (old != null) {
            bindings.remove(old);
        }
        bindings.add(new Binding(server.store.nextId(), order.id, card.id));
    }

    private Object unbind(Store.User u, String bindingId) {
        for (Iterator<Binding> it = bindings.iterator(); it.hasNext(); ) {
            Binding b = it.next();
            if (String.valueOf(b.id).equals(bindingId)) {
                card(u, String.valueOf(b.cardId));
                it.remove();
                return null;
            }
        }
        throw new BackendServer.Fail("自动还款绑定不存在");
    }

    private JSONObject accountList(Store.User u) {
        List<JSONObject> list = new ArrayList<>();
        for (Card c : cards(u)) {
            int bound = 0;
            for (Binding b : bindings) {
                bound += b.cardId == c.id ? 1 : 0;
            }
            list.add(new JSONObject(true).fluentPut("id", c.id).fluentPut("userId", u.id).fluentPut("bankName", c.bankName)
                    .fluentPut("bankAccount", c.bankAccount).fluentPut("bankBranch", "").fluentPut("reservedMobile", c.reservedMobile)
                    .fluentPut("isDefault", c.isDefault ? "1" : "0").fluentPut("isHolding", true).fluentPut("cardType", 1).fluentPut("bindCount", bound)
                    .fluentPut("supportReapal", 1).fluentPut("fromReapal", 0));
        }
        return new JSONObject().fluentPut("userAccountList", list);
    }

    private static JSONObject orderDetail(BorrowModule.Order o) {
        int overdue = 0;
        for (BorrowModule.Period p : o.plan) {
            overdue += p.due < System.currentTimeMillis() && p.stay() > 0 ? 1 : 0;
        }
        return new JSONObject(true).fluentPut("id", o.id).fluentPut("code", o.code).fluentPut("wecashOrderNo", o.code)
                .fluentPut("status", o.status).fluentPut("fundspartnerId", 0).fluentPut("transferAmount", o.approveAmount)
                .fluentPut("loadDate", o.loadDate == 0 ? "" : new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.loadDate)))
                .fluentPut("havingOverdueingPlans", overdue);
    }
}
