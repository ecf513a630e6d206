/*
 * Shows a paged list of the articles in one column, chosen by the "id" intent extra. setListeners
 * builds a view callback and a pullable presenter whose observable asks the allArticle API for the
 * user's uid, the column id and the requested page. bindValues checks the network and sets up the
 * adapter. Refresh results either replace the list or put a no-data image into the recycler's
 * parent, and load-more results are appended. A tapped article opens ColumnNewestActivity. The
 * no-network panel retries when it is tapped and when the screen resumes.
 */
package com.dramevik.qisheng.activity.column;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.column.ArticleListBean;
import com.dramevik.qisheng.constants.API;
import com.dramevik.qisheng.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;

import rx.Observable;

public class AllArticleActivity extends TempActivity {
    @Bind(R.id.title)
    TextView tv_title;
    @Bind(R.id.recyclerView)
    TempRefreshRecyclerView recyclerView;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;
    private TempRVCommonAdapter<ArticleListBean.DataBean.ListBean> adapter;
    //专栏ID
    private int id;
    /**
     * Drives refresh and load-more paging and hands each result to mViewI; setVis calls it, so it
     * has to exist before setVis runs.
     */
    private TempPullablePresenterImpl<ArticleListBean> mImpI;
    private TempPullableViewI<ArticleListBean> mViewI;
    private SimpleDateFormat format;
    private Intent intent;
    private ImageView imageView;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_free_read);

        // Falls back to 0 when the extra is absent; the value goes into every request and is
        // passed on to the article screen.
        id = getIntent().getIntExtra("id", 0);
        tv_title.setText("所有文章");
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        mViewI = new TempPullableViewI<ArticleListBean>() {
            @Override
            public void onInit(ArticleListBean data) {

            }

            @Override
            public void onRefresh(ArticleListBean data) {
                // A null or empty list hides the recycler and shows the placeholder image;
                // otherwise any earlier placeholder is removed before the rows are replaced.
                if (data.getData().getList() == null || data.getData().getList().size() == 0) {
                    showNoData();
                } else {
                    hideNoData();
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.updateRefresh(data.getData().getList());
                }
            }

            @Override
            public void onLoadmore(ArticleListBean data) {
                // Appends the next page to the rows already shown.
                adapter.updateLoadMore(data.getData().getList());
            }

            @Override
            public void refreshStatus(boolean succeed) {

            }

            @Override
            public void loadMoreStatus(boolean succeed) {

            }

            @Override
            public void showPullableProgressDialog() {

            }

            @Override
            public void dismissPullableProgressDialog() {

            }
        };
        mImpI = new TempPullablePresenterImpl<ArticleListBean>(mViewI) {
            @Override
            public Observable<ArticleListBean> createObservable(int queryPage, int querysize, int currentPage) {
                // Only queryPage is sent; querysize and currentPage are not used by this request,
                // and the uid is read from the application on every call.
                return TempRemoteApiFactory.createRemoteApi(API.class).allArticle(WhawkApplication.userInfo.uid, id, queryPage);
            }
        };
    }

    @Override
    protected void bindValues() {
        setVis();
        initRecyclerView();
    }

    @Override
    @OnClick({R.id.ll_back, R.id.rl_noWifi})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Tapping the panel checks connectivity again and refreshes the list once the network
            // is back.
            case R.id.rl_noWifi:
                setVis();
                break;
        }
    }

    private void initRecyclerView() {
        if (format == null) {
            // Built once and reused for every row, giving dates such as 2017年07月14日.
            format = new SimpleDateFormat("yyyy年MM月dd日");
        }
        recyclerView.setRefreshListener(new TempRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mImpI.requestRefresh();
            }
        });
        // One span with orientation 1 (vertical) gives a plain single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        adapter = new TempRVCommonAdapter<ArticleListBean.DataBean.ListBean>(this, R.layout.ad_column_detail) {
            @Override
            public void bindItemValues(TempRVHolder holder, ArticleListBean.DataBean.ListBean data) {
                // The picture is loaded only for rows with a thumbnail. create_time is in
                // seconds, so it is scaled to milliseconds, e.g. "1500000000" becomes
                // 1500000000000 before formatting.
                if (StringUtil.isNotEmpty(data.getThumb())) {
                    //专辑主封面
                    ImageLoader.getInstance().displayImage(data.getThumb(), ((ImageView) holder.getView(R.id.pic)));
                } else {
                    // Cancelling any pending load and clearing the drawable stops a recycled row
                    // from keeping the previous row's thumbnail.
                    ImageLoader.getInstance().cancelDisplayTask((ImageView) holder.getView(R.id.pic));
                    ((ImageView) holder.getView(R.id.pic)).setImageDrawable(null);
                }
                //标题
                holder.setText(R.id.title, data.getTitle());
                //时间
                holder.setText(R.id.time, format.format(StringUtil.toLong(data.getCreate_time()) * 1000));
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<ArticleListBean.DataBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ArticleListBean.DataBean.ListBean data, int position) {
                // The article id string is converted with StringUtil.toInt and sent as "aId",
                // together with the column id and the title.
                intent = new Intent(AllArticleActivity.this, ColumnNewestActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("aId", StringUtil.toInt(data.getId()));
                intent.putExtra("title", data.getTitle());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ArticleListBean.DataBean.ListBean listBean, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    protected void showNoData() {
        recyclerView.setVisibility(View.GONE);
        // Removing any earlier placeholder first means repeated empty refreshes leave one image,
        // not a stack of them.
        hideNoData();
        imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.no_data);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        ViewParent parent = recyclerView.getParent();
        // The image is added only when the parent is a LinearLayout, filling it; under a
        // RelativeLayout nothing is shown.
        if (parent instanceof LinearLayout) {
            LinearLayout lin = (LinearLayout) parent;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            lin.addView(imageView);
        } else if (parent instanceof RelativeLayout) {

        }
    }

    private void hideNoData() {
        // Removes the image only while it is still attached to a parent.
        if (imageView != null && imageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
    }

    //判断网络是否连接
    private void setVis() {
        // Connected: show the list, hide the panel and request the first page. Offline: hide the
        // list, show the panel and warn with a toast.
        if (TempNetUtils.isNetConnected(this)) {
            recyclerView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            mImpI.requestRefresh();
        } else {
            recyclerView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retries only while the panel is visible, so coming back from an article does not reload
        // a list that is already shown.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }
}
