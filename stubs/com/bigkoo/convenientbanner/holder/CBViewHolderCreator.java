// Replacement for the ConvenientBanner 2.0.x library (com.bigkoo.convenientbanner): makes a Holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
