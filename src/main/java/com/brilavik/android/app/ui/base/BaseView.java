package com.brilavik.android.app.ui.base;

import android.content.Context;

/**
 * 所有View的基类
 */
public interface BaseView {
    /**
     * 网络请求未开始时Loading
     */
    void showLoadingView();

    /**
     * 网络请求正常时显示正常页面
     */
    void showContentView();

    /**
     * 网路请求错误时显示
     */
    void showErrorView();

    /**
     * 无数据时显示
     */
    void showEmptyView();

    /**
     * 显示标准进度条
     */
    void showProgressDialog();

    /**
     * 显示带文字进度条
     *
     * @param msg 提示文字
     */
    void showProgressDialog(String msg);

    /**
     * 关闭进度条
     */
    void dismissProgressDialog();

    /**
     * 显示短Toast消息
     *
     * @param msg 消息内容
     */
    void showToast(CharSequence msg);

    /**
     * 显示长Toast消息
     *
     * @param msg 消息内容
     */
    void showLongToast(CharSequence msg);

    /**
     * 获取view使用的Context
     *
     * @return Context
     */
    Context getParentContext();

    /**
     * Takes no arguments, so no context or reason is passed in. The implementing view supplies the
     * whole behaviour.
     */
    void tokenOverdueJumpToLogin();
}
