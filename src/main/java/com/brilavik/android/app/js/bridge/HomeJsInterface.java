package com.brilavik.android.app.js.bridge;

import com.brilavik.android.app.js.base.BaseJsInterface;
import com.brilavik.android.app.ui.activity.main.wecash.HomeActivityWecash;

/**
 * Declares no bridge methods of its own; it only binds the base bridge to the home activity.
 */
public class HomeJsInterface extends BaseJsInterface<HomeActivityWecash> {

    public HomeJsInterface(HomeActivityWecash activity) {
        super(activity);
    }
}
