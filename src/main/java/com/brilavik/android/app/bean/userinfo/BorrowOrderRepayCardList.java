/*
 * Wraps a list of BorrowOrder items that starts as an empty ArrayList. The setter keeps the
 * caller's own list, so the getter returns null only after null is set.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BorrowOrderRepayCardList implements Serializable {

    private List<BorrowOrder> borrowOrderList = new ArrayList<BorrowOrder>();

    public List<BorrowOrder> getBorrowOrderList() {
        return borrowOrderList;
    }

    public void setBorrowOrderList(List<BorrowOrder> borrowOrderList) {
        this.borrowOrderList = borrowOrderList;
    }


}
