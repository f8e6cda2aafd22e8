// Stand-in for the vendor push registrar org.android.agoo.huawei.HuaWeiRegister, a service that can't be had here: registers nothing.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
