// Replacement for the ConvenientBanner 2.0.x library (com.bigkoo.convenientbanner): one page of a banner.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
