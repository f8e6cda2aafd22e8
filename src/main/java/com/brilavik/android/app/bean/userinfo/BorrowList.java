/*
 * Holds a list of BorrowOrderDetail entries, started as an empty ArrayList. The field is public,
 * so code can replace it without going through the setter.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/***
 * 借款列表
 */

public class BorrowList implements Serializable {

    public List<BorrowOrderDetail> borrowOrderList = new ArrayList<BorrowOrderDetail>();

    public List<BorrowOrderDetail> getBorrowOrderList() {
        return borrowOrderList;
    }

    public void setBorrowOrderList(List<BorrowOrderDetail> borrowOrderList) {
        this.borrowOrderList = borrowOrderList;
    }
}
