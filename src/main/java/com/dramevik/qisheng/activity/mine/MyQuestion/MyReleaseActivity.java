/*
 * Shows the signed-in user's own releases in a list, with a no-data image and a no-network panel
 * as fallbacks. bindValues works out a column width, builds the PreQuestionImpI presenter around
 * the callback made in setListeners, and calls setVis, which requests the list only when the
 * network is up. The reply arrives in OnMyRelease, which either fills the list through
 * initListView or falls back to showNoData. Back, search and offline-panel clicks share
 * OnViewClicked, and onResume retries the load while the offline panel is showing.
 */
package com.dramevik.qisheng.activity.mine.MyQuestion;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.forum.ForumDetailsActivity;
import com.dramevik.qisheng.adapter.mine.MyReleaseAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.mine.MyReleaseBean;
import com.dramevik.qisheng.bean.mine.MySignUpBean;
import com.dramevik.qisheng.util.StringUtil;

import java.util.List;

public class MyReleaseActivity extends TempActivity {

    @Bind(R.id.title)
    TextView tv_title;

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;

    /**
     * The presenter that sends the request; bindValues builds it from mViewI, so setListeners must
     * run first or it would get a null callback.
     */
    private PreQuestionImpI mImpI;

    private QuestionViewI mViewI;

    private MyReleaseAdapter myReleaseAdapter;

    private int columnWidth;

    private Intent intent;

    private ImageView imageView;

    /**
     * Never assigned in this class, so every request made here passes null as the keyword.
     */
    private String keyword;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_my_question);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

        // The callback handed to the presenter; only OnMyRelease changes the screen.
        mViewI = new QuestionViewI() {
            @Override
            public void OnMyQuestion(MyReleaseBean data) {

            }

            @Override
            public void OnMySignUp(MySignUpBean data) {

            }

            @Override
            public void OnMyRelease(MyReleaseBean data) {
                // Code 1001 carries a list: any earlier no-data image is hidden first, then an
                // empty list brings the image back and a non-empty one gets a fresh adapter. Code
                // 1000 shows the no-data image, and any other code leaves the screen as it was.
                if (data.getCode() == 1001){
                    if (imageView != null){
                        imageView.setVisibility(View.GONE);
                    }
                    if (data.getData().size()==0){
                        listView.setVisibility(View.GONE);
                        showNoData();
                    }else {
                        listView.setVisibility(View.VISIBLE);
                        initListView(data.getData());
                    }
                }else if (data.getCode() == 1000){
                    listView.setVisibility(View.GONE);
                    showNoData();
                }
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void setTitle(String title) {

            }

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
            public void onError(TempErrorCode errorType, String message) {

            }
        };
    }

    @Override
    protected void bindValues() {
        // Splits the screen into three columns after removing the padding on both sides. For
        // example, 1080 px wide with 15 px padding gives (1080 - 30) / 3 = 350 px; integer
        // division drops any remainder. The width is passed to each new adapter.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int columnSpace = getResources().getDimensionPixelOffset(R.dimen.folder_padding);
        columnWidth = (screenWidth - columnSpace * 2) / 3;
        tv_title.setText("我的发布");
        mImpI = new PreQuestionImpI(mViewI);
        setVis();
    }

    @OnClick({R.id.ll_back, R.id.rl_noWifi, R.id.ll_search})
    @Override
    protected void OnViewClicked(View v) {
        // back closes the screen, the offline panel re-checks the network and reloads, and search
        // opens the search screen.
        switch (v.getId()) {
            case R.id.ll_back:

                this.finish();

                break;
            case R.id.rl_noWifi:

                setVis();

                break;
            case R.id.ll_search:
                intent = new Intent(this,MyReleaseSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void initListView(final List<MyReleaseBean.DataBean> data) {
        // A new adapter is built for every successful non-empty reply, so the list shows only the
        // latest data.
        myReleaseAdapter = new MyReleaseAdapter(data, this, columnWidth);
        listView.setSelector(new ColorDrawable());
        listView.setAdapter(myReleaseAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(MyReleaseActivity.this, ForumDetailsActivity.class);
                // The listener keeps the list it was built with, so position indexes that reply's
                // items; the id goes out as an int under "askId", together with the title.
                intent.putExtra("askId", StringUtil.toInt(data.get(position).getId()));
                intent.putExtra("title", data.get(position).getAsk_title());
                startActivity(intent);
            }
        });
    }

    //空数据或无数据显示图片
    protected void showNoData() {
        // Each call replaces any earlier image with a new one. It is added only when listView's
        // direct parent is a LinearLayout, and then it fills that parent.
        listView.setVisibility(View.GONE);
        if (imageView != null && imageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.no_data);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        ViewParent parent = listView.getParent();
        // The image is appended after the hidden list inside the same parent.
        if (parent instanceof LinearLayout) {
            LinearLayout lin = (LinearLayout) parent;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            imageView.setLayoutParams(params);
            lin.addView(imageView);
        } else if (parent instanceof RelativeLayout) {
        }
    }

    private void setVis() {
        // With a connection, the list is shown, the offline panel is hidden and the request is
        // sent. Without one, the list is hidden, the panel is shown, a toast appears and nothing
        // is requested.
        if (TempNetUtils.isNetConnected(this)) {
            listView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            mImpI.myRelease(WhawkApplication.userInfo.uid,keyword);
        } else {
            listView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when the last check found no network, so coming back to a loaded list does
        // not fetch it again.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when the screen is left; onDestroy does the same.
        hideInputWindow(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideInputWindow(this);
    }
}
