// Stand-in for CBViewHolderCreator of the ConvenientBanner library (com.bigkoo.convenientbanner):
// makes a Holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
