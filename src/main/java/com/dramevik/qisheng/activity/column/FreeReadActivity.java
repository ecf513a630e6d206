/*
 * Shows the free trial chapters of one column, identified by the id extra, and opens a chosen
 * chapter. When bindValues finds a network, setVis builds a new detail presenter around the view
 * callback from setListeners and requests the free chapters. OnFreeRead then either fills the list
 * or swaps in a no-data image. Without a network the list is replaced by a tappable panel that
 * repeats the check and, if it passes, the request.
 */
package com.dramevik.qisheng.activity.column;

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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.adapter.column.ColumnDetailAdapter;
import com.dramevik.qisheng.bean.column.ColumnDetailBean;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.parenting.ShareDto;
import com.dramevik.qisheng.util.StringUtil;

import java.util.List;

/**
 * description：免费试读
 */
public class FreeReadActivity extends TempActivity{

    @Bind(R.id.title)
    TextView tv_title;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;


    private Intent intent;
    private int id;
    private ColumnDetailAdapter adapter;
    /**
     * Of its callbacks only OnFreeRead acts; the rest are left empty.
     */
    private ColumnDetailViewI mViewI;
    private PreColumnDetailImpI mImpI;
    private ImageView imageView;//默认的无数据图片

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_free_read);
        // Defaults to 0 without an extra; tv_title must already be bound here, since it is set
        // right after.
        id=this.getIntent().getIntExtra("id",0);
        tv_title.setText("免费试读");
    }

    @Override
    protected void findViews() {
    }


    @Override
    protected void setListeners() {
        mViewI = new ColumnDetailViewI() {

            @Override
            public void OnColumnDetail(ColumnDetailBean data) {

            }

            @Override
            public void OnFreeRead(ColumnDetailBean data) {
                // An empty chapter list goes to showNoData instead of building an adapter.
                if (data.getData().getList().size()!=0){
                    initListView(data.getData().getList());
                }else{
                    showNoData();
                }
            }

            @Override
            public void OnShare(ShareDto data) {

            }

            @Override
            public void OnSubscribe(FollowBean data) {

            }

            @Override
            public void OnFollow(FollowBean data) {

            }

            @Override
            public void OnLike(FollowBean data) {

            }

            @Override
            public TempNetType checkNetWork() {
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
            public void toast(String s) {

            }

            @Override
            public void showConntectError() {

            }

            @Override
            public void onError(TempErrorCode tempErrorCode, String s) {

            }
        };
    }

    @Override
    protected void bindValues() {
        // Depends on setListeners having run first, because setVis hands mViewI to the presenter.
        setVis();
    }

    @OnClick({R.id.ll_back, R.id.rl_noWifi})
    @Override
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_noWifi:
                setVis();
                break;
        }
    }

    /**
     * 初始化章节列表
     */
    private void initListView(final List<ColumnDetailBean.DataBean.ListBean> data){

        // A new adapter is built for each result, holding the list passed in.
        adapter=new ColumnDetailAdapter(data,this);

        // An empty ColorDrawable as the selector removes the visible pressed highlight on rows.
        listView.setSelector(new ColorDrawable());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // The chapter screen gets the column id, the chapter id converted from the row's
                // id, and a fixed trial title.
                intent=new Intent(FreeReadActivity.this, ColumnNewestActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("aId", StringUtil.toInt(data.get(position).getId()));
                intent.putExtra("title","试读章节");
                startActivity(intent);
            }
        });
    }

    /**
     * 是否有网络控制
     */
    private void setVis(){

        if (TempNetUtils.isNetConnected(this)){
            listView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            // Each online check creates a fresh presenter and issues a new request.
            mImpI=new PreColumnDetailImpI(mViewI);
            mImpI.freeRead(id);

        }else{
            listView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    /**
     * 显示无数据
     */

    protected void showNoData() {
        listView.setVisibility(View.GONE);
        // A new image view is created on every call; it is added, filling the parent, only when
        // the list's parent is a LinearLayout, and a RelativeLayout parent gets nothing.
        imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.no_data);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        ViewParent parent = listView.getParent();
        if (parent instanceof LinearLayout) {
            LinearLayout lin = (LinearLayout) parent;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            lin.addView(imageView);
        } else if (parent instanceof RelativeLayout) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retries only while the no-network panel is visible, so a successful load is not repeated
        // on resume.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }
}
