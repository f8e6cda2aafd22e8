/*
 * Wraps one list of BorrowBlackWhiteProduct entries in a Serializable holder whose getter and
 * setter pass the list reference through unchanged.
 */
package com.brilavik.android.app.bean.borrow;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 : 白黑名单清单
 */
public class BorrowBlackWhiteProductInfoList implements Serializable{

    /**
     * Starts as null, so check it before iterating until the setter has run.
     */
    private List<BorrowBlackWhiteProduct> borrowBlackWhiteProductList;

    public List<BorrowBlackWhiteProduct> getBorrowBlackWhiteProductList() {
        return borrowBlackWhiteProductList;
    }

    public void setBorrowBlackWhiteProductList(List<BorrowBlackWhiteProduct> borrowBlackWhiteProductList) {
        this.borrowBlackWhiteProductList = borrowBlackWhiteProductList;
    }
}
