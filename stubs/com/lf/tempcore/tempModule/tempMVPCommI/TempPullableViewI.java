// Replacement for the absent base library com.lf.tempcore: the view side of a paged list (refresh and load more).
package com.lf.tempcore.tempModule.tempMVPCommI;

public interface TempPullableViewI<T> {

    void onInit(T data);

    void onRefresh(T data);

    void onLoadmore(T data);

    void refreshStatus(boolean succeed);

    void loadMoreStatus(boolean succeed);

    void showPullableProgressDialog();

    void dismissPullableProgressDialog();
}
