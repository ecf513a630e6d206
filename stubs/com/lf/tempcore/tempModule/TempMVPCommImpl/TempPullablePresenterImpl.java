// Replacement for the absent base library com.lf.tempcore: presenter of a paged list; the first page is 1, load more asks the page after the last one loaded.
package com.lf.tempcore.tempModule.TempMVPCommImpl;

import com.lf.tempcore.tempModule.tempMVPCommI.TempPullableViewI;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;

import rx.Observable;

public abstract class TempPullablePresenterImpl<T> {

    private static final int PAGE_SIZE = 10;

    private final TempPullableViewI<T> mView;
    private int currentPage = 1;

    public TempPullablePresenterImpl(TempPullableViewI<T> view) {
        mView = view;
    }

    public abstract Observable<T> createObservable(int queryPage, int querySize, int currentPage);

    public void requestRefresh() {
        request(1, false);
    }

    public void requestLoadmore() {
        request(currentPage + 1, true);
    }

    private void request(final int page, final boolean loadMore) {
        Observable<T> observable = createObservable(page, PAGE_SIZE, currentPage);
        if (mView != null) {
            mView.showPullableProgressDialog();
        }
        TempRemoteApiFactory.executeMethod(observable, new TempRemoteApiFactory.OnCallBack<T>() {
            @Override
            public void onSucceed(T data) {
                currentPage = page;
                if (mView == null) {
                    return;
                }
                if (loadMore) {
                    mView.onLoadmore(data);
                    mView.loadMoreStatus(true);
                } else {
                    mView.onRefresh(data);
                    mView.refreshStatus(true);
                }
            }

            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.dismissPullableProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) {
                    return;
                }
                if (loadMore) {
                    mView.loadMoreStatus(false);
                } else {
                    mView.refreshStatus(false);
                }
                mView.dismissPullableProgressDialog();
            }
        });
    }
}
