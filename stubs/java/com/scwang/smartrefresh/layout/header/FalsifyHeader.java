// Stand-in for SmartRefreshLayout 1.x's FalsifyHeader (com.scwang.smartrefresh.layout.header): a header that
// lets the content be pulled without refreshing anything.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.a.g;

public class FalsifyHeader extends View implements g {
    public FalsifyHeader(Context context) {
        super(context);
    }
}
