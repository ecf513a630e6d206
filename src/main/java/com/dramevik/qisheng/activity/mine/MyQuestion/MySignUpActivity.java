/*
 * Lists the current user's sign-ups, loaded through PreQuestionImpI on entry, offers a retry from
 * a no-network panel and opens MySignUpSearchActivity from the search area. setListeners builds
 * the view callback and bindValues hands it to a new presenter, so bindValues depends on mViewI
 * already existing. The presenter's reply arrives in OnMySignUp, which either fills the list
 * through initListView or hides it and shows a placeholder image through showNoData. Tapping a row
 * opens ParentingDetailActivity with that row's activity id.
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
import com.dramevik.qisheng.activity.parenting.ParentingDetailActivity;
import com.dramevik.qisheng.adapter.mine.MySignUpAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.mine.MyReleaseBean;
import com.dramevik.qisheng.bean.mine.MySignUpBean;

import java.util.List;

public class MySignUpActivity extends TempActivity {
    @Bind(R.id.title)
    TextView tv_title;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;
    private MySignUpAdapter mySignUpAdapter;
    private PreQuestionImpI mImpI;
    /**
     * Only OnMySignUp does work; the other callbacks are empty, so progress, toast and error calls
     * from the presenter have no visible effect here.
     */
    private QuestionViewI mViewI;
    private Intent intent;
    /**
     * No-data placeholder, created lazily by showNoData and null until the first empty or failed
     * result.
     */
    private ImageView imageView;
    /**
     * Never assigned in this class, so each request sends a null keyword.
     */
    private String keyword; //关键字

    @Override
    protected void findViews() {
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_my_question);
    }

    @Override
    protected void setListeners() {
        mViewI = new QuestionViewI() {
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
            public void toast(String msg) {

            }

            @Override
            public void showConntectError() {

            }

            @Override
            public void OnMyQuestion(MyReleaseBean data) {

            }
            @Override
            public void OnMySignUp(MySignUpBean data) {

                // Only code 1001 is treated as a usable list; any other code hides the list and
                // shows the placeholder.
                if (data.getCode() == 1001) {
                    // Hide the placeholder left by an earlier empty result before deciding what to
                    // show.
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                    }
                    if (data.getData().size() == 0) {
                        listView.setVisibility(View.GONE);
                        showNoData();
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        initListView(data.getData());
                    }
                }else {
                    listView.setVisibility(View.GONE);
                    showNoData();
                }
            }

            @Override
            public void OnMyRelease(MyReleaseBean data) {
            }

            @Override
            public TempNetType checkNetWork() {
                // Returning null means the presenter's NET_DISABLED check never matches, so
                // connectivity is decided by setVis instead.
                return null;
            }

            @Override
            public void onError(TempErrorCode code, String errMsg) {

            }
        };
    }

    @Override
    protected void bindValues() {
        tv_title.setText("我的订单");
        mImpI = new PreQuestionImpI(mViewI);
        // First load: shows the list and requests data when online, or shows the panel otherwise.
        setVis();
    }

    @Override
    @OnClick({R.id.ll_back, R.id.ll_search, R.id.rl_noWifi})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search:
                intent = new Intent(this, MySignUpSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_noWifi://无网络
                setVis();
                break;
        }
    }

    /**
     * Replaces the adapter on each call; the click handler reads from the same list the adapter
     * was built with, so a clicked position maps directly to its row.
     */
    private void initListView(final List<MySignUpBean.DataBean> data) {
        mySignUpAdapter = new MySignUpAdapter(data, this);
        // An empty ColorDrawable is transparent, which removes the default pressed-row highlight.
        listView.setSelector(new ColorDrawable());
        listView.setAdapter(mySignUpAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(MySignUpActivity.this, ParentingDetailActivity.class);
                intent.putExtra("id", data.get(position).getActivityid());
                startActivity(intent);
            }
        });
    }

    protected void showNoData() {
        listView.setVisibility(View.GONE);
        // reuse the placeholder already added instead of stacking another one
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            return;
        }
        imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.no_data);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // The placeholder is attached only when the list sits in a LinearLayout; for any other
        // parent it is created but not added, and later calls just toggle its visibility.
        ViewParent parent = listView.getParent();
        if (parent instanceof LinearLayout) {
            LinearLayout lin = (LinearLayout) parent;
            // With the list gone, MATCH_PARENT in both directions lets the image fill the space
            // the list used.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            lin.addView(imageView);
        } else if (parent instanceof RelativeLayout) {

        }
    }

    /**
     * Switches between the list and the no-network panel; the request is sent only in the
     * connected branch.
     */
    private void setVis() {
        if (TempNetUtils.isNetConnected(this)) {//有网络
            listView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            mImpI.mySignUp(WhawkApplication.userInfo.uid, keyword);
        } else {//无网络
            listView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only if the last check left the panel showing, so returning from a detail screen
        // does not refetch an already loaded list.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }
}
