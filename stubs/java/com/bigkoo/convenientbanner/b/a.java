// Stand-in for ConvenientBanner's CBViewHolderCreator under its obfuscated name (com.bigkoo.convenientbanner.b.a):
// df() gives a holder per page.
package com.bigkoo.convenientbanner.b;

public interface a {
    Object df();
}
