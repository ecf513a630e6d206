// Replacement for the absent base library com.lf.tempcore: a header view of TempRVCommonAdapter.
package com.lf.tempcore.tempViews.tempRecyclerView;

import android.view.View;
import android.view.ViewGroup;

public interface TempRVItemView<T extends View> {
    T onCreateView(ViewGroup parent);

    void bindItemValues(T view);
}
