/*
 * Shows the second-level tags of one category and opens a tag's list when a row is tapped. The
 * category type and pId come in as intent extras and are passed to PreForumImpI.classification,
 * whose view callback OnType stores the returned tags and builds the list. setVis chooses between
 * sending that request and showing the no-network panel. It runs again when that panel is tapped,
 * or on resume while the panel is showing.
 */
package com.dramevik.qisheng.activity.forum;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.dramevik.qisheng.adapter.forum.ForumTypeAdapter;
import com.dramevik.qisheng.bean.home.ClassifyBean;
import com.dramevik.qisheng.bean.home.CommunityBean;

import java.util.ArrayList;
import java.util.List;

public class MoreTypeActivity extends TempActivity {


    @Bind(R.id.ll_back)
    LinearLayout ll_back;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;

    private List<ClassifyBean.DataBean.TagListBean> TypeList;
    private ForumTypeAdapter typeAdapter;
    private PreForumImpI forumImpI;
    private ForumViewI mViewI;
    private int type;
    private Intent intent;
    private int pId;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_more_type);
        // Both extras default to 0 when absent, and the same values go to the request and on to
        // each tag's next screen.
        type = getIntent().getIntExtra("type",0);
        pId=getIntent().getIntExtra("pId",0);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        // Only OnType acts here; the other callbacks are empty, so progress, presenter toasts
        // (including the one for a non-1001 code) and connection errors show nothing on this
        // screen.
        mViewI = new ForumViewI() {
            @Override
            public void OnType(ClassifyBean data) {
                TypeList = data.getData().getTaglist();
                initListView();
            }

            @Override
            public void OnForumList(CommunityBean data) {

            }

            @Override
            public TempNetType checkNetWork() {
                // Returning null means the presenter's NET_DISABLED check never matches for this
                // view; setVis does the offline check instead.
                return null;
            }

            @Override
            public void setTitle(String s) {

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
            public void onError(TempErrorCode tempErrorCode, String msg) {

            }
        };
    }

    @Override
    protected void bindValues() {
        TypeList = new ArrayList<>();
        // setVis passes mViewI to the presenter, so it depends on setListeners having assigned it
        // first; with a null view the presenter drops every result.
        setVis();
    }

    @Override
    @OnClick({R.id.ll_back, R.id.ll_search, R.id.rl_noWifi})
    protected void OnViewClicked(View v) {
        // ll_search has no case, so its click ends here with no action.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_noWifi:
                setVis();
                break;
        }
    }

    private void initListView() {
        // Runs on every successful OnType, so a retry replaces the adapter with one over the newly
        // returned list.
        typeAdapter = new ForumTypeAdapter(TypeList, this);
        listView.setSelector(new ColorDrawable());
        listView.setAdapter(typeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                intent = new Intent(MoreTypeActivity.this, HomeLifeActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("pId",pId);
                // The row position indexes TypeList directly, which works because no header rows
                // are added; tapping the third row sends the id and name of TypeList.get(2).
                intent.putExtra("tagId", TypeList.get(i).getId());
                intent.putExtra("title", TypeList.get(i).getTag_name());
                startActivity(intent);
            }
        });
    }

    private void setVis() {
        if (TempNetUtils.isNetConnected(this)) {
            listView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            forumImpI = new PreForumImpI(mViewI);
            forumImpI.classification(type,pId);
        } else {
            listView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks again only while the offline panel is visible, so coming back to a list that has
        // already loaded sends no new request.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }
}
