package com.brilavik.android.app.ui.bankcard;

import com.brilavik.android.app.ui.base.BaseView;

/**
 * View for adding a bank card. The result arrives as one errcode/errmsg pair, with 0 on success.
 */
public interface AddBankCardView extends BaseView {
    /**
     * 添加银行卡的结果
     *
     * @param errcode 错误码: 正常返回时为 0
     * @param errmsg  错误消息。
     */
    void receiveAddUserBankCard(int errcode, String errmsg);

}
