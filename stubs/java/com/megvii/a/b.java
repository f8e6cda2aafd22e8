// Stand-in for Megvii's licence fetcher (com.megvii.a.b, obfuscated), a device SDK that can't be had here:
// it fetches no licence, so every registered licence manager stays unlicensed.
package com.megvii.a;

import android.content.Context;

import com.megvii.idcardquality.a;
import com.megvii.livenessdetection.LivenessLicenseManager;

public class b {
    public b(Context context) {
    }

    public void a(a manager) {
    }

    public void a(LivenessLicenseManager manager) {
    }

    public String ee(String uuid) {
        return null;
    }

    public String eb(String uuid) {
        return null;
    }
}
