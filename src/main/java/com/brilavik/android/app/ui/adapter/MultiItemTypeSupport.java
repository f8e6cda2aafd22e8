/*
 * Lets a multi-layout adapter ask for each element's view type and for the layout to inflate for
 * it.
 */
package com.brilavik.android.app.ui.adapter;

/**
 * 多种item布局的类型支持
 */
public interface MultiItemTypeSupport<T> {
    int getLayoutId(int position);

    /**
     * 在viewType种返回
     */
    int getItemType(int position, T t);
}
