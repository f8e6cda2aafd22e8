/*
 * Receives a borrow's tags, its detail and extra data.
 */
package com.brilavik.android.app.ui.borrow;

import com.brilavik.android.app.ui.base.BaseView;

import java.util.List;
import java.util.Map;

public interface BorrowInfoView extends BaseView {

    public void showTags(List<String> parts);

    /**
     * Takes a raw Map, so an implementer must cast each key and value it reads.
     */
    public void showInfo(Map detail);

    public void showExtra(Map map);
}
