// Stand-in for Megvii's IDCardAttr (com.megvii.idcardquality.bean): only the card side.
package com.megvii.idcardquality.bean;

public class IDCardAttr {
    public enum IDCardSide { IDCARD_SIDE_FRONT, IDCARD_SIDE_BACK }
}
