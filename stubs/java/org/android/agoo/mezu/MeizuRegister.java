// Stand-in for the vendor push registrar org.android.agoo.mezu.MeizuRegister, a service that can't be had here: registers nothing.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
