// Stand-in for Megvii's ID-card quality licence manager (com.megvii.idcardquality.a, obfuscated):
// always answers unlicensed (ma() = 0).
package com.megvii.idcardquality;

import android.content.Context;

public class a {
    public a(Context context) {
    }

    public long ma() {
        return 0;
    }
}
