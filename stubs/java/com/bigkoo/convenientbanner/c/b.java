// Stand-in for ConvenientBanner's OnItemClickListener under its obfuscated name (com.bigkoo.convenientbanner.c.b).
package com.bigkoo.convenientbanner.c;

public interface b {
    void ad(int position);
}
