/*
 * Shows a pull-to-refresh list of notifications whose kind comes from the launching intent: type 1
 * lists expert messages and type 2 lists trade reminders. setListeners builds a view callback and
 * a paging presenter that calls the matching remote endpoint, and bindValues then builds the
 * adapter and starts the first load. The code relies on the presenter existing before bindValues
 * triggers that refresh. Refresh and load-more results flow from the presenter back through mViewI
 * into whichever adapter matches type. When offline, a retry view replaces the list, and tapping
 * it or returning to the screen rechecks.
 */
package com.dramevik.qisheng.activity.mine.mag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempModule.TempMVPCommImpl.TempPullablePresenterImpl;
import com.lf.tempcore.tempModule.tempMVPCommI.TempPullableViewI;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRVCommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRVHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.column.ColumnPersonalDetailActivity;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.mine.MsgNotificationBean;
import com.dramevik.qisheng.constants.API;
import com.dramevik.qisheng.constants.ApplyActivityContainer;
import com.dramevik.qisheng.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.LinkedList;

import rx.Observable;

// 消息通知界面
public class NotificationActivity extends TempActivity {

    @Bind(R.id.title)
    TextView tv_title;
    @Bind(R.id.rv_msg)//提示消息
            TempRefreshRecyclerView rv_msg;
    @Bind(R.id.rl_noWifi)//网络异常
            RelativeLayout rl_noWifi;

    /**
     * Created in setListeners once type is known; the refresh listener, the load-more listeners
     * and setVis all call through it.
     */
    private TempPullablePresenterImpl<MsgNotificationBean> mIMpI;
    private TempPullableViewI<MsgNotificationBean> mViewI;
    /**
     * Only the adapter matching type is created and the other stays null, so every callback
     * branches on type before touching one.
     */
    private TempRVCommonAdapter<MsgNotificationBean.ExpertBean> msgAdapter;
    private TempRVCommonAdapter<MsgNotificationBean.TradeBean> payAdapter;
    /**
     * Created in bindValues before setVis starts the first load, so item binding, which runs only
     * once data arrives, finds it set.
     */
    private SimpleDateFormat format;
    private int type;//1 专家消息  2交易提醒
    private Intent intent;
    private String title;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_notification);
        title = getIntent().getStringExtra("title");
        // type falls back to 0 when the extra is absent, and then neither the type-1 nor the
        // type-2 branch runs anywhere.
        type = getIntent().getIntExtra("type",0);
        // Adds this screen to a shared static list, created on first use; onDestroy removes it
        // again.
        if (ApplyActivityContainer.willClearAct == null) {
            ApplyActivityContainer.willClearAct = new LinkedList<>();
        }
        ApplyActivityContainer.willClearAct.add(this);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        // Only onRefresh and onLoadmore act; each passes the page's list for the current type to
        // the adapter's refresh or load-more update.
        mViewI = new TempPullableViewI<MsgNotificationBean>() {

            @Override
            public void onInit(MsgNotificationBean data) {

            }

            @Override
            public void onRefresh(MsgNotificationBean data) {
                if (type==1){
                    msgAdapter.updateRefresh(data.getExpert());
                }else if (type==2){
                    payAdapter.updateRefresh(data.getTrade());
                }

            }

            @Override
            public void onLoadmore(MsgNotificationBean data) {
                if (type==1){
                    msgAdapter.updateLoadMore(data.getExpert());
                }else if (type==2){
                    payAdapter.updateLoadMore(data.getTrade());
                }

            }

            @Override
            public void refreshStatus(boolean status) {

            }

            @Override
            public void loadMoreStatus(boolean status) {

            }

            @Override
            public void showPullableProgressDialog() {

            }

            @Override
            public void dismissPullableProgressDialog() {

            }
        };
        // The two presenters differ only in the endpoint; each sends the logged-in user's uid and
        // the requested page, ignoring the size and current-page arguments.
        if (type==1){
            mIMpI = new TempPullablePresenterImpl<MsgNotificationBean>(mViewI) {
                @Override
                public Observable<MsgNotificationBean> createObservable(int queryPage, int querysize, int currentPage) {
                    return TempRemoteApiFactory.createRemoteApi(API.class).msgNotification(WhawkApplication.userInfo.uid,queryPage);
                }
            };
        }else if (type==2){
            mIMpI = new TempPullablePresenterImpl<MsgNotificationBean>(mViewI) {
                @Override
                public Observable<MsgNotificationBean> createObservable(int queryPage, int querysize, int currentPage) {
                    return TempRemoteApiFactory.createRemoteApi(API.class).payNotification(WhawkApplication.userInfo.uid,queryPage);
                }
            };
        }

    }

    @Override
    protected void bindValues() {
        tv_title.setText(title);
        // initRecyclerView must run before setVis, because setVis may start a refresh whose
        // results are delivered to the adapter created there.
        initRecyclerView();
        if (format==null){
            format = new SimpleDateFormat("yyyy-MM-dd");
        }
        setVis();
    }

    @Override
    @OnClick({R.id.ll_back, R.id.rl_noWifi})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Tapping the offline view rechecks the connection and, if it is back, shows the list
            // and reloads it.
            case R.id.rl_noWifi:
                setVis();
                break;
            default:
                break;
        }
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        // Pull-down refresh goes to the presenter, which reports back through mViewI.onRefresh.
        rv_msg.setRefreshListener(new TempRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mIMpI.requestRefresh();
            }
        });

        // A single-column staggered grid lays the items out as a plain vertical list.
        rv_msg.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        if (type==1){
            msgAdapter = new TempRVCommonAdapter<MsgNotificationBean.ExpertBean>(this, R.layout.ad_notification) {
                @Override
                public void bindItemValues(TempRVHolder holder, MsgNotificationBean.ExpertBean detailsBean) {
                    // create_time is treated as seconds and scaled to the milliseconds the
                    // formatter expects; for example 86400 becomes 86400000 ms, one day after the
                    // epoch.
                    holder.setText(R.id.date,format.format(StringUtil.toLong(detailsBean.getCreate_time())*1000L));
                    holder.setText(R.id.title,detailsBean.getTitle());
                }
            };

            msgAdapter.setOnItemClickListener(new OnItemClickListener<MsgNotificationBean.ExpertBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, MsgNotificationBean.ExpertBean detailsBean, int position) {
                    // Only expert messages are clickable; the item's id, converted to an int, is
                    // passed as the id extra.
                    intent = new Intent(NotificationActivity.this,ColumnPersonalDetailActivity.class);
                    intent.putExtra("id",StringUtil.toInt(detailsBean.getId()));
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, MsgNotificationBean.ExpertBean detailsBean, int position) {
                    return false;
                }
            });

            // Reaching the end asks the presenter for the next page, which arrives in onLoadmore.
            msgAdapter.setMore(new TempRVCommonAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    mIMpI.requestLoadmore();
                }
            });
            rv_msg.setAdapter(msgAdapter);
        }else if (type==2){
            payAdapter = new TempRVCommonAdapter<MsgNotificationBean.TradeBean>(this, R.layout.ad_notification) {
                @Override
                public void bindItemValues(TempRVHolder holder, MsgNotificationBean.TradeBean detailsBean) {
                    // A trade entry with an empty title hides its whole message block. Otherwise
                    // its title and date are filled and the see-detail control is hidden, because
                    // trade rows get no click listener.
                    if (StringUtil.isEmpty(detailsBean.getTitle())){
                        holder.setVisible(R.id.ll_msg,false);
                    }else {
                        holder.setVisible(R.id.ll_msg,true);
                        holder.setText(R.id.title,detailsBean.getTitle());
                        holder.setText(R.id.date,format.format(StringUtil.toLong(detailsBean.getCreationtime())*1000L));
                        holder.setVisible(R.id.seeDetail,false);
                    }
                }
            };
            payAdapter.setMore(new TempRVCommonAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    mIMpI.requestLoadmore();
                }
            });
            rv_msg.setAdapter(payAdapter);
        }


    }

    private void setVis() {
        // List and retry view are shown exclusively. Only the connected branch starts a network
        // refresh; the offline branch just swaps the views and shows a toast.
        if (TempNetUtils.isNetConnected(NotificationActivity.this)) {
            rv_msg.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            mIMpI.requestRefresh();
        }else {
            rv_msg.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks only when the screen was left in the offline state, so a normal return does not
        // reload the list.
        if (rl_noWifi.getVisibility()==View.VISIBLE){
            setVis();
        }
    }

    @Override
    protected void onDestroy() {
        // Guards against the shared list not yet existing, matching its on-demand creation in
        // initContentView.
        if (ApplyActivityContainer.willClearAct != null) {
            ApplyActivityContainer.willClearAct.remove(this);
        }
        super.onDestroy();
    }
}
