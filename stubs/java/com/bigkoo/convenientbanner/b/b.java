// Stand-in for ConvenientBanner's Holder under its obfuscated name (com.bigkoo.convenientbanner.b.b):
// aj() makes the page, a() fills it.
package com.bigkoo.convenientbanner.b;

import android.content.Context;
import android.view.View;

public interface b<T> {
    View aj(Context context);

    void a(Context context, int position, T data);
}
