// Replacement for the ConvenientBanner 2.0.x library (com.bigkoo.convenientbanner): a tap on a page, by its data position.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
