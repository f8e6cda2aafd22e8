// Stand-in for Megvii's LivenessLicenseManager (com.megvii.livenessdetection): always answers unlicensed (ma() = 0).
package com.megvii.livenessdetection;

import android.content.Context;

public class LivenessLicenseManager {
    public LivenessLicenseManager(Context context) {
    }

    public long ma() {
        return 0;
    }
}
