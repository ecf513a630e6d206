/*
 * Lets the user search their own releases by keyword. bindValues works out the column width,
 * builds PreQuestionImpI around the callback from setListeners, and calls setVis, which only
 * switches between the list and the offline panel. Nothing is requested, so the list stays empty
 * until the search image is pressed. OnViewClicked then reads the trimmed keyword and sends it
 * with the user id to the presenter. The reply reaches OnMyRelease, which fills the list or shows
 * the no-data image.
 */
package com.dramevik.qisheng.activity.mine.MyQuestion;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.dramevik.qisheng.activity.forum.ForumDetailsActivity;
import com.dramevik.qisheng.adapter.mine.MyReleaseAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.mine.MyReleaseBean;
import com.dramevik.qisheng.bean.mine.MySignUpBean;
import com.dramevik.qisheng.util.StringUtil;

import java.util.List;

public class MyReleaseSearchActivity extends TempActivity {

    @Bind(R.id.search)
    EditText et_search;

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;

    /**
     * Built in bindValues from mViewI, so setListeners must have run before then.
     */
    private PreQuestionImpI mImpI;

    private QuestionViewI mViewI;

    private MyReleaseAdapter myReleaseAdapter;

    private int columnWidth;

    private Intent intent;

    private ImageView imageView;

    /**
     * Holds the last trimmed search text; it is set only when the search image is pressed while
     * connected.
     */
    private String keyword;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_my_question_search);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

        mViewI = new QuestionViewI() {
            @Override
            public void OnMyQuestion(MyReleaseBean data) {

            }

            @Override
            public void OnMySignUp(MySignUpBean data) {

            }

            // Code 1001 first hides any earlier no-data image. Then an empty list shows the image
            // again and a non-empty one replaces the results with a fresh adapter, so each search
            // discards the previous one. Code 1000 shows the no-data image, and other codes change
            // nothing.
            @Override
            public void OnMyRelease(MyReleaseBean data) {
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
        // Lets the search box take focus so the user can type into it.
        et_search.setFocusable(true);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int columnSpace = getResources().getDimensionPixelOffset(R.dimen.folder_padding);
        // For example, a 720 px screen with 10 px padding gives (720 - 20) / 3 = 233 px, because
        // the division truncates 233.33.
        columnWidth = (screenWidth - columnSpace * 2) / 3;
        mImpI = new PreQuestionImpI(mViewI);
        setVis();
    }

    @OnClick({R.id.searchImg, R.id.rl_noWifi, R.id.backImg})
    @Override
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.searchImg:

                // The network is checked first, so with no connection the box is not read and the
                // keyword keeps its old value.
                if (TempNetUtils.isNetConnected(this)){
                    // Trimming means input of only spaces reaches isEmpty as an empty string, and
                    // "  abc " is sent as "abc".
                    keyword = et_search.getText().toString().trim();
                    if (StringUtil.isEmpty(keyword)){
                        showToast("请输入关键字");
                    }else {
                        // The keyboard is hidden before the request, so it does not cover the
                        // results.
                        hideInputWindow(MyReleaseSearchActivity.this);
                        mImpI.myRelease(WhawkApplication.userInfo.uid,keyword);
                    }
                }else {
                    showToast(getResources().getString(R.string.no_net_string));
                }

                break;
            case R.id.rl_noWifi:

                setVis();

                break;
            case R.id.backImg:

                this.finish();

                break;
        }
    }

    private void initListView(final List<MyReleaseBean.DataBean> data) {
        // Each successful non-empty reply gets its own adapter over that reply's list.
        myReleaseAdapter = new MyReleaseAdapter(data, this, columnWidth);
        listView.setSelector(new ColorDrawable());
        listView.setAdapter(myReleaseAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(MyReleaseSearchActivity.this,ForumDetailsActivity.class);
                // position indexes the list this listener was built with; the id is sent as an int
                // under "askId" together with the title.
                intent.putExtra("askId", StringUtil.toInt(data.get(position).getId()));
                intent.putExtra("title",data.get(position).getAsk_title());
                startActivity(intent);
            }
        });
    }

    //空数据或无数据显示图片
    protected void showNoData() {
        // Removes any image from an earlier call before making a new one, so repeated empty
        // replies do not stack images. The new image is appended to the list's parent and fills it
        // only when that parent is a LinearLayout; with any other parent it is not added.
        listView.setVisibility(View.GONE);
        if (imageView != null && imageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.no_data);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        ViewParent parent = listView.getParent();
        if (parent instanceof LinearLayout) {
            LinearLayout lin = (LinearLayout) parent;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            imageView.setLayoutParams(params);
            lin.addView(imageView);
        } else if (parent instanceof RelativeLayout) {
        }
    }

    private void setVis() {
        // Only visibility changes here; no search is sent, so recovering from the offline panel
        // shows an empty list until the user searches again.
        if (TempNetUtils.isNetConnected(this)) {
            listView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks only while the offline panel is visible, which restores the list's visibility
        // without rerunning the last search.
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
