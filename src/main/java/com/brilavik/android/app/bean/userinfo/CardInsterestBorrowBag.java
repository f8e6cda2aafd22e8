/*
 * Mirrors CardInsterestBag but has its own separate static lists and chosen card, so clearing or
 * choosing here leaves that class untouched.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardInsterestBorrowBag implements Serializable {
    public static List<CardInsterest> usedCardList = new ArrayList<CardInsterest>();
    public static List<CardInsterest> unUseCardList = new ArrayList<CardInsterest>();
    public static CardInsterest chooseCardInsterest = null;

    /**
     * Clears both lists when either is non-empty. The chosen card stays set.
     */
    public static void clearAll () {
        if (usedCardList.size()>0 | unUseCardList.size()>0) {
            usedCardList.clear();
            unUseCardList.clear();
        }
    }


}
