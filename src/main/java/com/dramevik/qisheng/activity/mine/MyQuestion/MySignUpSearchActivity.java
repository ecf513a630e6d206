/*
 * Searches the current user's sign-ups by keyword and shows the matches the same way
 * MySignUpActivity shows its full list. Unlike that screen, nothing is requested on entry:
 * bindValues and setVis only toggle the list and the no-network panel. A request goes out only
 * when the search image is tapped while online with a non-empty keyword. The reply comes back
 * through the OnMySignUp callback built in setListeners, which must therefore run before
 * bindValues creates the presenter. The soft keyboard is hidden on each search and again when the
 * screen pauses or is destroyed.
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
import com.dramevik.qisheng.activity.parenting.ParentingDetailActivity;
import com.dramevik.qisheng.adapter.mine.MySignUpAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.mine.MyReleaseBean;
import com.dramevik.qisheng.bean.mine.MySignUpBean;
import com.dramevik.qisheng.util.StringUtil;

import java.util.List;

public class MySignUpSearchActivity extends TempActivity {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.search)
    EditText et_search;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;
    private MySignUpAdapter mySignUpAdapter;
    private PreQuestionImpI mImpI;
    private QuestionViewI mViewI;
    private Intent intent;
    private ImageView imageView;
    /**
     * Set from the trimmed input on each search tap while online, even when the tap is then
     * rejected as empty.
     */
    private String keyword; //关键字

    @Override
    protected void findViews() {
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_my_question_search);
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
                // Only code 1001 counts as a usable result; any other code shows the placeholder,
                // as an empty search does.
                if (data.getCode() == 1001) {
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                    }
                    // A search with no matches hides the list and shows the placeholder.
                    if (data.getData().size() == 0) {
                        listView.setVisibility(View.GONE);
                        showNoData();
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        initListView(data.getData());
                    }
                } else {
                    listView.setVisibility(View.GONE);
                    showNoData();
                }
            }

            @Override
            public void OnMyRelease(MyReleaseBean data) {

            }

            // A null here never equals NET_DISABLED, so the presenter always sends; the search
            // handler checks connectivity itself.
            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void onError(TempErrorCode code, String errMsg) {

            }
        };
    }

    @Override
    protected void bindValues() {
        et_search.setFocusable(true);
        mImpI = new PreQuestionImpI(mViewI);
        // Only sets visibility; the first request waits for a search tap.
        setVis();
    }

    @Override
    @OnClick({R.id.backImg, R.id.searchImg, R.id.rl_noWifi})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.searchImg:
                // Connectivity is checked before the input is read; offline, the keyboard is
                // closed and a no-network message is shown without a request.
                if (TempNetUtils.isNetConnected(this)) {
                    // For example, input "  abc " becomes "abc" and is sent, while "   " becomes
                    // empty and triggers the prompt, leaving the keyboard open.
                    keyword = et_search.getText().toString().trim();
                    if (StringUtil.isEmpty(keyword)) {
                        showToast("请输入关键字");
                        return;
                    }
                    hideInputWindow(this);
                    mImpI.mySignUp(WhawkApplication.userInfo.uid, keyword);
                } else {
                    hideInputWindow(this);
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
            case R.id.rl_noWifi://无网络
                setVis();
                break;
        }
    }

    /**
     * Each successful search builds a new adapter, replacing the previous results; row taps open
     * ParentingDetailActivity with that row's activity id from the list passed in.
     */
    private void initListView(final List<MySignUpBean.DataBean> data) {
        mySignUpAdapter = new MySignUpAdapter(data, this);
        listView.setSelector(new ColorDrawable());
        listView.setAdapter(mySignUpAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(MySignUpSearchActivity.this, ParentingDetailActivity.class);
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
        ViewParent parent = listView.getParent();
        // The placeholder is added to the list's parent only if it is a LinearLayout; otherwise it
        // is created without being attached.
        if (parent instanceof LinearLayout) {
            LinearLayout lin = (LinearLayout) parent;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            lin.addView(imageView);
        } else if (parent instanceof RelativeLayout) {

        }
    }

    /**
     * Unlike MySignUpActivity, this sends no request, so tapping the panel while online only shows
     * the list again and the user must search anew.
     */
    private void setVis() {
        if (TempNetUtils.isNetConnected(this)) {//有网络
            listView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
        } else {//无网络
            listView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks only when the panel is showing, leaving current results untouched otherwise.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the keyboard here keeps it from staying up after the screen is left.
        hideInputWindow(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideInputWindow(this);
    }
}
