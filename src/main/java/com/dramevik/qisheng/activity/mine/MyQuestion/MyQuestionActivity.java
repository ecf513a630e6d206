/*
 * Shows a list of questions for the uid in WhawkApplication.userInfo and opens a tapped one in the
 * forum details screen. setListeners builds the view callback. bindValues then sets the title,
 * works out a column width, creates PreQuestionImpI with that callback and calls setVis, which
 * either sends the request or shows the offline panel. OnMyQuestion takes a returned MyReleaseBean
 * and either fills the list or swaps in a no-data image. Tapping the offline panel, or resuming
 * while it is visible, repeats the network check and the request.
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
import com.dramevik.qisheng.adapter.mine.MyQuestionAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.mine.MyReleaseBean;
import com.dramevik.qisheng.bean.mine.MySignUpBean;
import com.dramevik.qisheng.util.StringUtil;

import java.util.List;

/**
 * @des:我的提问
 */
public class MyQuestionActivity extends TempActivity {
    @Bind(R.id.title)
    TextView tv_title;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;
    private Intent intent;
    /**
     * Never assigned in this class, so every request made from setVis passes null as the keyword.
     */
    private String keyword;
    private MyQuestionAdapter myQuestionAdapter;
    private QuestionViewI mViewI;
    private PreQuestionImpI mImpI;
    /**
     * Width of one of three columns, computed once in bindValues and handed to each new adapter.
     */
    private int columnWidth;
    /**
     * The no-data image most recently created by showNoData, or null before the first empty
     * result.
     */
    private ImageView imageView;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_my_question);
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
                // Only codes 1001 and 1000 change the screen; with any other code the views keep
                // their current state.
                if (data.getCode() == 1001) {
                    // Hiding an image left by an earlier empty result lets a later non-empty
                    // result show the list alone.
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
        tv_title.setText("我的提问");
        int screenWidth = getResources().getDisplayMetrics().widthPixels;// 屏幕宽
        int columnSpace = getResources().getDimensionPixelOffset(R.dimen.folder_padding);
        // Example: with a 1080-pixel screen and a 12-pixel folder_padding, (1080 - 24) / 3 gives
        // 352 pixels, and integer division drops any remainder.
        columnWidth = (screenWidth - columnSpace * 2) / 3;
        // mViewI must already have been set by setListeners, or the presenter would receive null
        // in place of the callback.
        mImpI = new PreQuestionImpI(mViewI);
        setVis();
    }

    @Override
    @OnClick({R.id.ll_back, R.id.ll_search, R.id.rl_noWifi})
    protected void OnViewClicked(View v) {
        // Clicks arrive here from the listeners the view binder installs, one for each id listed
        // above.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search:
                intent = new Intent(this, MyQuestionSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_noWifi:
                setVis();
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
                intent = new Intent(MyQuestionActivity.this, ForumDetailsActivity.class);
                // position indexes the same list the adapter was built from, so it picks the
                // tapped row's id; the id string is turned into an int, and the title extra is
                // always the same text.
                intent.putExtra("askId", StringUtil.toInt(data.get(position).getId()));
                intent.putExtra("title","家庭教育");
                startActivity(intent);

            }
        });
    }

    /**
     * Each call replaces any earlier image with a new one. It is attached only when the list's
     * parent is a LinearLayout, and it fills that parent.
     */
    protected void showNoData() {
        listView.setVisibility(View.GONE);
        // Removing the previous image first keeps at most one no-data image in the parent when
        // empty results arrive repeatedly.
        if (imageView != null && imageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.no_data);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        ViewParent parent = listView.getParent();
        if (parent instanceof LinearLayout) {
            LinearLayout lin = (LinearLayout) parent;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            lin.addView(imageView);
        } else if (parent instanceof RelativeLayout) {
        }
    }

    private void setVis() {
        // When connected, the list shows, the offline panel hides and the request is sent; when
        // offline, the list hides behind the tappable offline panel and a toast appears.
        if (TempNetUtils.isNetConnected(this)) {
            listView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            mImpI.myQuestion(WhawkApplication.userInfo.uid, keyword);
        } else {
            listView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Retries only while the offline panel is showing, so returning from the details or search
        // screen does not resend a request that already went out.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }
}
