/*
 * Shows the drafts for the uid held in WhawkApplication.userInfo in a list, with a retry panel
 * when there is no network and an image when there are no drafts. bindValues creates the
 * PreDraftsImpI presenter with the callback object built in setListeners. setVis and onResume ask
 * the presenter for the draft list, and its OnDraftsList and OnDraftsDelete callbacks either fill
 * the adapter or remove an entry. The list, the adapter and choosePosition are shared between the
 * row click handlers and those callbacks.
 */
package com.dramevik.qisheng.activity.mine.drafts;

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
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.adapter.mine.DraftsAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.mine.DraftsListBean;

import java.util.ArrayList;
import java.util.List;

public class DraftsActivity extends TempActivity {

    @Bind(R.id.title)
    TextView tv_title;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;
    private List<DraftsListBean.DraftsBean> list;
    private PreDraftsImpI mImpI;
    private DraftsViewI mViewI;
    private ImageView iv_modifyImg;
    private ImageView iv_deleteImg;
    private DraftsAdapter draftsAdapter;
    /**
     * Index of the row whose modify or delete button was last tapped; OnDraftsDelete removes this
     * index from list after a successful delete.
     */
    private int choosePosition;
    /**
     * Created by showNoData on the first empty result and null until then, which is why callers
     * check it before use.
     */
    private ImageView imageView;
    private Intent intent;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_my_collect);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        mViewI = new DraftsViewI() {

            @Override
            public void OnDraftsList(DraftsListBean data) {
                // 1001 is treated as success; any other code hides the list and shows the no-data
                // image.
                if (data.getCode() == 1001) {
                    if (imageView != null) {
                        listView.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                    }
                    // The received list becomes the adapter's backing list, so later removals from
                    // list show up after notifyDataSetChanged.
                    list = data.getDrafts();
                    initListView(list);
                } else {
                    listView.setVisibility(View.GONE);
                    showNoData();
                }
            }

            @Override
            public void OnDraftsEdit(TempResponse data) {

            }

            @Override
            public void OnDraftsDelete(TempResponse data) {
                if(data.getCode()==1001){
                    // Removes the entry by the index saved when the delete button was tapped; for
                    // example, deleting row 2 of 5 leaves 4 rows, and the no-data image appears
                    // only once the count reaches 0.
                    list.remove(choosePosition);
                    draftsAdapter.notifyDataSetChanged();
                    if(list.size()==0){
                        showNoData();
                    }
                }
                // The server message is shown whether or not the delete succeeded.
                showToast(data.getMsg());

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
            public void onError(TempErrorCode code, String message) {

            }
        };
    }

    @Override
    protected void bindValues() {
        tv_title.setText("草稿箱");
        list = new ArrayList<>();
        // The presenter is handed mViewI, so setListeners must already have assigned it.
        mImpI = new PreDraftsImpI(mViewI);
        setVis();
    }

    @Override
    @OnClick({R.id.ll_back, R.id.rl_noWifi})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_noWifi:
                setVis();
                break;
        }
    }

    private void initListView(final List<DraftsListBean.DraftsBean> data) {
        draftsAdapter = new DraftsAdapter(data, this);
        listView.setSelector(new ColorDrawable());
        listView.setAdapter(draftsAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                iv_modifyImg = (ImageView) view.findViewById(R.id.modifyImg);
                iv_deleteImg = (ImageView) view.findViewById(R.id.deleteImg);
                iv_modifyImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choosePosition = position ;
                        intent =new Intent(DraftsActivity.this,DraftsDetailActivity.class);
                        intent.putExtra("pic",data.get(position).getThumb());
                        intent.putExtra("title",data.get(position).getTitle());
                        intent.putExtra("content",data.get(position).getContent());
                        intent.putExtra("id",data.get(position).getId());
                        startActivity(intent);
                    }
                });

                iv_deleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choosePosition = position ;
                        // choosePosition is set first because OnDraftsDelete arrives later and
                        // uses it to pick the entry to remove.
                        mImpI.draftsDelete(WhawkApplication.userInfo.uid,data.get(position).getId());
                    }
                });
            }
        });
    }

    protected void showNoData() {
        listView.setVisibility(View.GONE);
        // Later calls only show the existing image again instead of adding another one.
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            return;
        }
        // The first call creates and adds the ImageView.
        imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.no_data);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        /**判断父布局是哪个布局**/
        ViewParent parent = listView.getParent();
        // The image is added to the list's parent only when that parent is a LinearLayout, sized
        // MATCH_PARENT so it takes the hidden list's place.
        if (parent instanceof LinearLayout) {
            LinearLayout lin = (LinearLayout) parent;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            lin.addView(imageView);
        } else if (parent instanceof RelativeLayout) {

        }
    }

    private void setVis() {
        // With a connection, the retry panel is hidden and drafts are requested; without one, the
        // panel is shown so that tapping it calls setVis again.
        if (TempNetUtils.isNetConnected(this)) {//网络可用
            listView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            mImpI.draftsList(WhawkApplication.userInfo.uid);
        } else {
            listView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mImpI is null until bindValues runs, so the reload is skipped before that; coming back
        // from the detail screen reloads the list.
        if (mImpI != null) {
            mImpI.draftsList(WhawkApplication.userInfo.uid);
        }
        // If the retry panel is still showing, the network check runs again, and it also requests
        // the list when connected.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }
}
