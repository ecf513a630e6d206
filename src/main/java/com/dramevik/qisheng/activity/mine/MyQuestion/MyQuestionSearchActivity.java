/*
 * Lets the user search questions by a typed keyword and open a result in the forum details screen.
 * setListeners builds the view callback. bindValues then computes the column width, creates
 * PreQuestionImpI with that callback and runs the network check, but no request is sent until the
 * search image is tapped. OnViewClicked reads the keyword and calls myQuestion, and OnMyQuestion
 * turns a returned MyReleaseBean into list rows or a no-data image. The keyboard is hidden on
 * search, pause and destroy.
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
import com.dramevik.qisheng.adapter.mine.MyQuestionAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.mine.MyReleaseBean;
import com.dramevik.qisheng.bean.mine.MySignUpBean;
import com.dramevik.qisheng.util.StringUtil;

import java.util.List;

public class MyQuestionSearchActivity extends TempActivity {
    @Bind(R.id.search)
    EditText et_search;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;
    private Intent intent;
    /**
     * Set from the trimmed search box text on each search tap, and null until the first one.
     */
    private String keyword;
    private QuestionViewI mViewI;
    private PreQuestionImpI mImpI;
    private MyQuestionAdapter myQuestionAdapter;
    private int columnWidth;
    private ImageView imageView;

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
            public void onError(TempErrorCode code, String message) {

            }

            @Override
            public void OnMyQuestion(MyReleaseBean data) {
                // Code 1001 with rows fills the list, while code 1001 with no rows and code 1000
                // both show the no-data image; other codes leave the screen as it was.
                if (data.getCode() == 1001) {
                    // Hides an image from an earlier empty search so a new search with results
                    // shows only the list.
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                    }
                    if (data.getData().size() == 0) {//没数据
                        listView.setVisibility(View.GONE);
                        showNoData();
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        initListView(data.getData());
                    }
                } else if (data.getCode() == 1000) {//没数据
                    listView.setVisibility(View.GONE);
                    showNoData();
                }
            }

            @Override
            public void OnMySignUp(MySignUpBean data) {

            }

            @Override
            public void OnMyRelease(MyReleaseBean data) {

            }
        };
    }

    @Override
    protected void bindValues() {

        et_search.setFocusable(true);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;// 屏幕宽
        int columnSpace = getResources().getDimensionPixelOffset(R.dimen.folder_padding);
        // Same three-column width as the question list: with a 720-pixel screen and 10-pixel
        // padding, (720 - 20) / 3 gives 233 after integer division.
        columnWidth = (screenWidth - columnSpace * 2) / 3;
        // Needs mViewI from setListeners already in place, since the presenter is handed the
        // callback here.
        mImpI = new PreQuestionImpI(mViewI);
        setVis();

    }

    @Override
    @OnClick({R.id.searchImg, R.id.backImg, R.id.rl_noWifi})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.searchImg:
                // The network is checked on each tap, not only at start, so going offline after
                // opening the screen is caught before the request.
                if (TempNetUtils.isNetConnected(this)) {
                    keyword = et_search.getText().toString().trim();
                    // When StringUtil.isEmpty reports the trimmed text empty, the method returns
                    // with the keyboard still open so the user can type again.
                    if (StringUtil.isEmpty(keyword))
                    {
                        showToast("请输入关键字");
                        return;
                    }
                    hideInputWindow(this);
                    mImpI.myQuestion(WhawkApplication.userInfo.uid, keyword);
                } else {

                    // An offline tap only hides the keyboard and shows a toast; unlike setVis, it
                    // does not show the offline panel.
                    hideInputWindow(this);
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
            case R.id.rl_noWifi:
                // setVis only toggles the list and offline panel here, so the user must tap search
                // again to fetch results.
                setVis();
                break;
             case R.id.backImg:
                finish();
                break;
        }
    }


    private void initListView(final List<MyReleaseBean.DataBean> data) {
        myQuestionAdapter = new MyQuestionAdapter(data, this, columnWidth);
        listView.setSelector(new ColorDrawable());//selector全透明
        listView.setAdapter(myQuestionAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showToast("点击"+position);
                intent = new Intent(MyQuestionSearchActivity.this, ForumDetailsActivity.class);
                // position indexes the list the adapter was built from, so it picks the tapped
                // row's id; no title extra is added on this screen.
                intent.putExtra("askId", StringUtil.toInt(data.get(position).getId()));
                startActivity(intent);

            }
        });

    }

    protected void showNoData() {
        listView.setVisibility(View.GONE);
        // Removing the old image before adding a new one keeps repeated empty searches from
        // stacking images in the parent.
        if (imageView != null && imageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.no_data);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        ViewParent parent = listView.getParent();
        // Only a LinearLayout parent receives the image, sized to fill it; with any other parent
        // the image is created but never shown.
        if (parent instanceof LinearLayout) {
            LinearLayout lin = (LinearLayout) parent;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            lin.addView(imageView);
        } else if (parent instanceof RelativeLayout) {
        }
    }

    private void setVis() {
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
        // Rechecks the network on return only while the offline panel is up.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Asks hideInputWindow to close the soft keyboard when the screen leaves the foreground.
        hideInputWindow(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideInputWindow(this);
    }
}
