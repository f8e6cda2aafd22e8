/*
 * Keeps used and unused CardInsterest lists and the chosen card in static fields, shared
 * process-wide instead of per instance.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardInsterestBag implements Serializable{
    public static List<CardInsterest> usedCardList = new ArrayList<CardInsterest>();
    public static List<CardInsterest> unUseCardList = new ArrayList<CardInsterest>();
    public static CardInsterest chooseCardInsterest = null;

    /**
     * Empties both lists if either has items. chooseCardInsterest is not reset.
     */
    public static void clearAll () {
        if (usedCardList.size()>0 | unUseCardList.size()>0) {
            usedCardList.clear();
            unUseCardList.clear();
        }
    }



}
