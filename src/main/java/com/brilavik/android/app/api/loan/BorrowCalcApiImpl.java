/*
 * Builds loan order requests. Each method makes a fresh HttpRequest, sets one path as both url and
 * api path, and turns numeric arguments into text with String.valueOf. Parameter names often
 * differ from argument names; for example, period goes out as periodTotal and applyAmt as
 * applyAmount.
 */
package com.brilavik.android.app.api.loan;

import cn.bratatro.sdk.conn.HttpRequest;

public class BorrowCalcApiImpl implements BorrowCalcApi {

    /**
     * 创建借款订单
     *
     * @param userId
     * @param applyAmt
     * @param period
     * @param payPwd
     * @return
     */
    @Override
    public HttpRequest createBorrowOrder(String userId, double applyAmt, int period, String payPwd) {
        // applyAmt is a double, so String.valueOf gives text such as "1500.0" for 1500 and "1.0E7"
        // for ten million. The transaction password is passed as given.
        String createBorrowOrder = "/borrowOrder/createM.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(createBorrowOrder);
        req.setApiPath(createBorrowOrder);

        req.addParam("userId", userId);
        req.addParam("applyAmount", String.valueOf(applyAmt));
        req.addParam("periodTotal", String.valueOf(period));
        req.addParam("transactPassword", payPwd);
        return req;
    }

    @Override
    public HttpRequest listBorrowOrdersByUserId(String userId, int offset, int pageSize) {
        String listBorrowOrdersStr = "/borrowOrder/listBorrowOrderByUserId.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(listBorrowOrdersStr);
        req.setApiPath(listBorrowOrdersStr);
        req.addParam("offset", String.valueOf(offset));
        req.addParam("pageSize", String.valueOf(pageSize));
        req.addParam("userId", userId);
        return req;
    }

    @Override
    public HttpRequest calcPeriodAmount(double applyAmt, int period) {
        String listBorrowOrdersStr = "/util/calcPeriodAmount.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(listBorrowOrdersStr);
        req.setApiPath(listBorrowOrdersStr);

        req.addParam("applyAmount", String.valueOf(applyAmt));
        req.addParam("periodTotal", String.valueOf(period));
        return req;
    }

    @Override
    public HttpRequest fetchServiceChargeConfig() {
        String fetchM = "/configDetail/fetchM.json";
        HttpRequest req = new HttpRequest();
        req.setUrl(fetchM);
        req.setApiPath(fetchM);

        // Uses the same endpoint as ConfigDetailApiImpl.fetchConfigDetail with the category code
        // fixed to SERVICE_CHARGE, so fetchConfigDetail("SERVICE_CHARGE") builds an equivalent
        // request.
        req.addParam("configCategoryCode", "SERVICE_CHARGE");
        return req;
    }

}
