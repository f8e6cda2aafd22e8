/*
 * Wraps one list of BorrowSuperMarketsProduct entries in a Serializable holder; the getter and
 * setter hand the list reference through without copying.
 */
package com.brilavik.android.app.bean.borrow;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 : 借款超市清单
 */
public class BorrowSuperMarketsProductList implements Serializable {

    /**
     * Null until the setter runs.
     */
    private List<BorrowSuperMarketsProduct> borrowSuperMarketsProductList;

    public List<BorrowSuperMarketsProduct> getBorrowSuperMarketsProductList() {
        return borrowSuperMarketsProductList;
    }

    public void setBorrowSuperMarketsProductList(List<BorrowSuperMarketsProduct> borrowSuperMarketsProductList) {
        this.borrowSuperMarketsProductList = borrowSuperMarketsProductList;
    }
}
