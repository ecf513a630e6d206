/*
 * Shows the columns of the user held in WhawkApplication.userInfo and opens a column's detail
 * screen when a row is tapped. setListeners builds a view callback, bindValues hands it to a
 * PreMyColumnImpI and starts the first load through setVis, and results come back through
 * OnMyColumnList. That callback either fills the list or swaps in an empty-state image.
 * Connectivity is checked here in setVis rather than through the callback, whose checkNetWork
 * returns null.
 */
package com.dramevik.qisheng.activity.mine.MyColumn;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.adapter.mine.MyColumnistAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.mine.AddColumnBean;
import com.dramevik.qisheng.bean.mine.MyColumnBean;
import com.dramevik.qisheng.bean.mine.MyColumnDetailBean;
import com.dramevik.qisheng.constants.RequestCode;

import java.util.List;

/**
 * Lists the current user's columns. The list reloads when the no-network bar is tapped, on resume
 * after an offline attempt, and when AddColumnActivity returns RESULT_OK for RESULT_REFRESH.
 */
public class MyColumnistActivity extends TempActivity {
    @Bind(R.id.listView)
    ListView listView;
    /**
     * Built in setListeners; it must exist before bindValues passes it to the presenter, which
     * keeps the reference it is given.
     */
    private MyColumnViewI mViewI;
    private PreMyColumnImpI mImpI;
    private MyColumnistAdapter myColumnistAdapter;
    /**
     * Shared by the add-new and item-click paths; each overwrites it before starting an activity.
     */
    private Intent intent;
    /**
     * Empty-state image, created by the first showNoData call and afterwards only shown or hidden.
     */
    private ImageView imageView;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;

    /**
     * 初始化视图
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_my_columnist);
    }

    /**
     * 绑定控件
     */
    @Override
    protected void findViews() {

    }

    /**
     * 设置监听
     */
    @Override
    protected void setListeners() {
        mViewI = new MyColumnViewI() {
            @Override
            public void OnMyColumnList(MyColumnBean data) {
                // Only codes 1001 and 1000 are handled; any other code leaves the list and image
                // as they were.
                if (data.getCode() == 1001) {
                    // Hide an empty-state image left from an earlier load, so a reload that now
                    // has rows does not keep it on screen.
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                    }
                    // A 1001 reply with zero rows is treated the same as 1000 and shows the empty
                    // state.
                    if (data.getData().size() == 0) {
                        listView.setVisibility(View.GONE);
                        showNoData();
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        initListView(data.getData());
                    }
                } else if (data.getCode() == 1000) {
                    listView.setVisibility(View.GONE);
                    showNoData();
                }
            }

            @Override
            public void OnAddColumn(AddColumnBean data) {

            }

            @Override
            public void OnAddArticle(AddColumnBean data) {

            }

            @Override
            public void OnMyColumnDetail(MyColumnDetailBean data) {

            }

            // Returning null means the presenter's NET_DISABLED check never matches for this
            // screen, so setVis does the connectivity check instead.
            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void setTitle(String title) {

            }

            // The progress, toast and error callbacks are empty, so a failed request shows nothing
            // here and the list keeps its last state.
            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void toast(String message) {

            }

            @Override
            public void showConntectError() {

            }

            @Override
            public void onError(TempErrorCode code, String message) {

            }
        };
    }

    /**
     * 绑定值
     */
    @Override
    protected void bindValues() {
        // The presenter must exist before setVis, which calls mImpI.myColumn when the device is
        // online.
        mImpI = new PreMyColumnImpI(mViewI);
        setVis();
    }

    /**
     * 事件处理
     */
    @OnClick({R.id.ll_back, R.id.rl_noWifi, R.id.ll_addNew})
    @Override
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_noWifi:
                // Re-runs the connectivity check and, if online, the request.
                setVis();
                break;
            case R.id.ll_addNew:
                // RESULT_REFRESH must match the check in onActivityResult.
                intent = new Intent(this, AddColumnActivity.class);
                startActivityForResult(intent,RequestCode.RESULT_REFRESH);
                break;
        }
    }

    /**
     * Builds a fresh adapter on every load; the click listener captures this same list, so a
     * tapped position maps to the row shown.
     */
    private void initListView(final List<MyColumnBean.DataBean> data) {
        myColumnistAdapter = new MyColumnistAdapter(data, this);
        // A ColorDrawable with no color is transparent, so pressed rows get no highlight.
        listView.setSelector(new ColorDrawable());
        listView.setAdapter(myColumnistAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(MyColumnistActivity.this, MyColumnDetailActivity.class);
                // The detail screen receives the tapped column's id under the key "id".
                intent.putExtra("id", data.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * On the first call the image is created and, when the list's parent is a LinearLayout, added
     * to it filling the parent; later calls just make the existing image visible.
     */
    protected void showNoData() {
        listView.setVisibility(View.GONE);
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            return;
        }
        imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.no_data);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        ViewParent parent = listView.getParent();
        if (parent instanceof LinearLayout) {
            LinearLayout lin = (LinearLayout) parent;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            lin.addView(imageView);
        } else if (parent instanceof RelativeLayout) {

        }
    }

    private void setVis() {
        // Online: show the list, hide the bar and request the columns. Offline: hide the list,
        // show the bar and a toast, and make no request.
        if (TempNetUtils.isNetConnected(this)) {
            listView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            mImpI.myColumn(WhawkApplication.userInfo.uid);
        } else {
            listView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bar's visibility acts as the retry flag; once a load has gone out the bar is hidden,
        // and resuming does not reload.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This reload skips setVis, so the no-network bar is not updated on this path.
        if (requestCode == RequestCode.RESULT_REFRESH && resultCode == RESULT_OK){
            mImpI.myColumn(WhawkApplication.userInfo.uid);
        }
    }
}
