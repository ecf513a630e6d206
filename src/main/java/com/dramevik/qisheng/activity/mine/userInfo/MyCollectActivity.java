/*
 * Shows the user's saved items in two tabs, each with its own list, adapter, data and empty-state
 * image. setListeners builds the callback object, and bindValues hands it to PreUserInfoImpI and
 * calls setVis, which checks the network and opens the first tab. changePosition switches tabs and
 * asks for a tab's data only on its first visit; replies arrive in OnMyCollect, where the response
 * code (1001 or 1002) picks which list to fill. Cancelling runs from a row's more icon through
 * showCancelDialog to cancelCollect and OnCancelCollect, which removes the row at cancelPosition.
 */
package com.dramevik.qisheng.activity.mine.userInfo;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.dramevik.qisheng.activity.forum.DirectionDetailActivity;
import com.dramevik.qisheng.activity.forum.ForumDetailsActivity;
import com.dramevik.qisheng.activity.parenting.ParentingDetailActivity;
import com.dramevik.qisheng.adapter.mine.MyCollectAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.login.GradeListBean;
import com.dramevik.qisheng.bean.mine.MineBean;
import com.dramevik.qisheng.bean.mine.MyCardBean;
import com.dramevik.qisheng.bean.mine.MyCollectBean;
import com.dramevik.qisheng.bean.mine.MyInfoBean;
import com.dramevik.qisheng.util.BottomDialog;
import com.dramevik.qisheng.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的收藏
 */

public class MyCollectActivity extends TempActivity {


    /**
     * Each of these ids must exist in the layout this activity binds, or binding fails.
     */
    @Bind(R.id.expert)
    TextView tv_expert;
    @Bind(R.id.expertLine)
    View expertLine;
    @Bind(R.id.personal)
    TextView tv_personal;
    @Bind(R.id.personalLine)
    View personalLine;
    @Bind(R.id.lv_expert)
    ListView lv_expert;
    @Bind(R.id.lv_personal)
    ListView lv_personal;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;
    /**
     * Not bound; it is reassigned from the tapped row on each item click.
     */
    ImageView iv_more;

    /**
     * Built in bindValues around mViewI, so it stays null until then; onResume checks for that.
     */
    private PreUserInfoImpI mImpI;
    private UserInfoViewI mViewI;
    //列表的数据
    private List<MyCollectBean.CollectionBean> expertList, personalList;
    /**
     * Both adapters are rebuilt on every OnMyCollect, so each one points at its tab's latest list.
     */
    private MyCollectAdapter expertAdapter, personalAdapter;
    /**
     * Selected tab: 0 until changePosition first runs, then 1 for the first tab or 2 for the
     * second. It also decides which list a cancel edits.
     */
    private int type;
    private Intent intent;
    /**
     * Created on the first showCancelDialog call and reused afterwards; it is set to null before
     * finishing.
     */
    private BottomDialog dialog;
    //取消收藏的位置
    private int cancelPosition;
    //是否是进页面后首次请求数据
    private boolean isExpertFirst, isPersonalFirst;
    //是否展示无数据状态
    private boolean expertShow, personalShow;
    /**
     * Empty-state images, created lazily by showNoExert and showNoPersonal; null means not yet
     * created.
     */
    private ImageView expertImageView, personalImageView;
    private String cateName;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // tv_expert and tv_personal must already be bound when this runs, or setText throws
        // NullPointerException.
        setContentView(R.layout.a_my_subscribe);
        tv_expert.setText("帖子收藏");
        tv_personal.setText("活动收藏");

    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        // Only OnMyCollect and OnCancelCollect act; the other callbacks are empty. bindValues
        // reads mViewI, so this must run first or PreUserInfoImpI receives null.
        mViewI = new UserInfoViewI() {
            @Override
            public void OnUserInfo(MineBean data) {

            }

            @Override
            public void OnMyCard(MyCardBean data) {

            }

            @Override
            public void OnMyInfo(MyInfoBean data) {

            }
            @Override
            public void onGradeList(GradeListBean data) {

            }

            @Override
            public void OnChangeMyInfo(TempResponse data) {

            }

            @Override
            public void OnMyCollect(MyCollectBean data) {
                // The response code, not type, picks the tab: 1001 fills the first list and 1002
                // the second. A reply for a tab the user has already left still lands in the right
                // list.
                if (data.getCode() == 1001) {
                    expertList = data.getCollection();
                    initExpertListView(data.getCollection());
                    expertShow = false;
                    if (expertImageView != null)
                        expertImageView.setVisibility(View.GONE);
                    // The list is made visible only if its tab is selected, so a late reply
                    // doesn't cover the other tab.
                    if (type == 1)
                        lv_expert.setVisibility(View.VISIBLE);
                    // With 0 items, showNoExert sets expertShow back to true after it was cleared
                    // above.
                    if (expertList.size() == 0) {
                        showNoExert();
                    }
                } else if (data.getCode() == 1002) {
                    personalList = data.getCollection();
                    initPersonalListView(personalList);
                    personalShow = false;
                    if (personalImageView != null)
                        personalImageView.setVisibility(View.GONE);
                    if (type == 2)
                        lv_personal.setVisibility(View.VISIBLE);
                    if (personalList.size() == 0) {
                        showNoPersonal();
                    }
                } else {
                    // Any other code shows the empty state for the selected tab; with type 0 this
                    // falls to the second tab.
                    if (type == 1) {
                        showNoExert();
                    } else {
                        showNoPersonal();
                    }
                }

            }

            @Override
            public void OnCancelCollect(TempResponse data) {
                // Only 1001 removes a row, but the message is toasted for every code. The row
                // removed is cancelPosition in the list for the current type, so this relies on
                // the tab being unchanged since the dialog was confirmed.
                if (data.getCode() == 1001) {
                    if (type == 1) {
                        if (expertImageView != null)
                            expertImageView.setVisibility(View.GONE);
                        lv_expert.setVisibility(View.VISIBLE);
                        // remove(int) shifts later rows down: cancelling row 2 of 5 leaves 4 rows,
                        // and notifyDataSetChanged redraws them.
                        expertList.remove(cancelPosition);
                        expertAdapter.notifyDataSetChanged();
                        if (expertList.size() == 0) {
                            showNoExert();
                        }
                    } else {
                        if (personalImageView != null)
                            personalImageView.setVisibility(View.GONE);
                        lv_personal.setVisibility(View.VISIBLE);
                        personalList.remove(cancelPosition);
                        personalAdapter.notifyDataSetChanged();
                        if (personalList.size() == 0) {
                            showNoPersonal();
                        }
                    }
                } else if (data.getCode() == 1000) {
                }
                showToast(data.getMsg());

            }

            @Override
            public TempNetType checkNetWork() {
                // Returns null; no network type is reported.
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
        // Empty lists keep the fields non-null before the first reply; OnMyCollect replaces them.
        expertList = new ArrayList<>();
        personalList = new ArrayList<>();
        mImpI = new PreUserInfoImpI(mViewI);
        // setVis may call changePosition, which uses mImpI, so mImpI must be built first.
        setVis();
    }

    @Override
    @OnClick({R.id.ll_back, R.id.rl_noWifi, R.id.rl_expert, R.id.rl_personal})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // Back closes an open dialog first; only a back press with no dialog showing
                // finishes the activity.
                if (dialog != null&&dialog.isShowing()) {
                    dialog.dismiss();
                    break;
                }
                dialog=null;
                finish();
                break;
            case R.id.rl_noWifi:
                // Retry: re-checks the network and, if connected, reopens the first tab.
                setVis();
                //断网状态下的点击按钮

                break;
            case R.id.rl_expert:
                changePosition(1);
                break;
            case R.id.rl_personal:
                changePosition(2);
                break;
        }
    }

    //初始化listview
    private void initExpertListView(final List<MyCollectBean.CollectionBean> data) {
        // Each row's more icon is wired in getView through bindMore, so every drawn row can open
        // the cancel dialog.
        expertAdapter = new MyCollectAdapter(data, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                bindMore(row, data, position);
                return row;
            }
        };
        // An empty ColorDrawable removes the press highlight on rows.
        lv_expert.setSelector(new ColorDrawable());
        lv_expert.setAdapter(expertAdapter);
        lv_expert.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Rows whose catename equals this literal open DirectionDetailActivity, and all
                // others open ForumDetailsActivity. Both receive askId as an int through
                // StringUtil.toInt, plus the title from getAsk(), which must not be null.
                if ("每周风向".equals(data.get(position).getCatename())) {
                    intent = new Intent(MyCollectActivity.this, DirectionDetailActivity.class);
                    intent.putExtra("askId", StringUtil.toInt(data.get(position).getAsk_id()));
                    intent.putExtra("title", data.get(position).getAsk().getAsk_title());
                    startActivity(intent);
                } else {
                    intent = new Intent(MyCollectActivity.this, ForumDetailsActivity.class);
                    intent.putExtra("askId", StringUtil.toInt(data.get(position).getAsk_id()));
                    intent.putExtra("title", data.get(position).getAsk().getAsk_title());
                    startActivity(intent);
                }


                // The "more" icon's listener is also bound in getView, so it works without a row
                // tap. The captured position is that tapped row.
                iv_more = (ImageView) view.findViewById(R.id.more);
                iv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击弹出底部列表取消收藏
                        showCancelDialog(data.get(position), position);

                    }
                });

            }

        });
    }

    private void initPersonalListView(final List<MyCollectBean.CollectionBean> data) {
        personalAdapter = new MyCollectAdapter(data, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                bindMore(row, data, position);
                return row;
            }
        };
        lv_personal.setSelector(new ColorDrawable());
        lv_personal.setAdapter(personalAdapter);
        lv_personal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The tap itself opens ParentingDetailActivity; the more icon only gets a listener
                // for this row.
                iv_more = (ImageView) view.findViewById(R.id.more);
                intent = new Intent(MyCollectActivity.this, ParentingDetailActivity.class);
                // getActivity() must be non-null for every row in this list.
                intent.putExtra("id", data.get(position).getActivity().getId());
                startActivity(intent);
                iv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击弹出底部列表取消收藏
                        showCancelDialog(data.get(position), position);

                    }
                });
            }

        });
    }

    /**
     * Binds the row's more view, if it has one, with this position captured; rows without it are
     * skipped. getView runs again when rows are recycled, so a reused row's listener is replaced
     * with its new position.
     */
    private void bindMore(View row, final List<MyCollectBean.CollectionBean> data, final int position) {
        View more = row.findViewById(R.id.more);
        if (more == null) return;
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog(data.get(position), position);
            }
        });
    }

    //底部弹出取消收藏布局
    private void showCancelDialog(final MyCollectBean.CollectionBean data,
                                  final int position) {
        // One dialog is kept, but its click listener is replaced on every call, so the captured
        // data and position always belong to the latest row.
        if (dialog == null) {
            dialog = new BottomDialog(this, R.layout.dialog_unfollow, new int[]{R.id.pic, R.id.cancel});
        }
        dialog.setOnCenterItemClickListener(new BottomDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(BottomDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.pic:
                        // Set before the request so OnCancelCollect knows which row to remove:
                        // with rows 0 to 4 and the fourth confirmed, it becomes 3. The request
                        // itself sends the entry's id, not its position.
                        cancelPosition = position;
                        //取消收藏接口
                        mImpI.cancelCollect(WhawkApplication.userInfo.uid, data.getId());
                        dialog.dismiss();
                        break;
                    case R.id.cancel:
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
        // The content and pic views are looked up after show(), and their text and icon are set on
        // every open.
        TextView tv_content = (TextView) dialog.findViewById(R.id.content);
        ImageView iv_pic = (ImageView) dialog.findViewById(R.id.pic);
        tv_content.setText("取消收藏");
        iv_pic.setImageResource(R.mipmap.keep02_icon);
    }

    //根据选中的位置type不同，展示不同的状态
    private void changePosition(int position) {
        // type is set first because the fetch below sends it.
        type = position;
        if (position == 1) {
            tv_expert.setTextColor(getResources().getColor(R.color.blueTextColor));
            expertLine.setVisibility(View.VISIBLE);
            tv_personal.setTextColor(getResources().getColor(R.color.blackTextColor));
            personalLine.setVisibility(View.GONE);
            // expertShow keeps the empty image instead of the list when returning to a tab already
            // known to be empty.
            if (expertShow) {
                lv_expert.setVisibility(View.GONE);
                showNoExert();
            } else {
                lv_expert.setVisibility(View.VISIBLE);
            }
            lv_personal.setVisibility(View.GONE);
            if (personalImageView != null) {
                personalImageView.setVisibility(View.GONE);
            }
            // Fetches only on the first visit. setVis opens tab 1 and sends myCollect(uid, 1); the
            // first tap on tab 2 sends myCollect(uid, 2); later switches send nothing.
            if (!isExpertFirst) {
                mImpI.myCollect(WhawkApplication.userInfo.uid, type);
                isExpertFirst = true;
            }


        } else {
            tv_personal.setTextColor(getResources().getColor(R.color.blueTextColor));
            personalLine.setVisibility(View.VISIBLE);
            tv_expert.setTextColor(getResources().getColor(R.color.blackTextColor));
            expertLine.setVisibility(View.GONE);
            // Hides the other tab's list and empty image so only one tab's content is visible.
            lv_expert.setVisibility(View.GONE);
            if (expertImageView != null) {
                expertImageView.setVisibility(View.GONE);
            }
            if (personalShow) {
                lv_personal.setVisibility(View.GONE);
                showNoPersonal();
            } else {
                lv_personal.setVisibility(View.VISIBLE);
            }
            if (!isPersonalFirst) {
                mImpI.myCollect(WhawkApplication.userInfo.uid, type);
                isPersonalFirst = true;
            }
        }
    }

    /**
     * The first call builds an image and adds it to the list's parent; later calls show it again. Only a LinearLayout parent
     * receives it. With a RelativeLayout parent, the list is just hidden.
     */
    protected void showNoExert() {
        //imageView加到父布局
        expertShow = true;
        // expertShow is set even when the image already exists, so changePosition keeps the empty
        // state on later switches.
        lv_expert.setVisibility(View.GONE);
        if (expertImageView != null) {
            expertImageView.setVisibility(View.VISIBLE);
            return;
        }
        LinearLayout lin;
        expertImageView = new ImageView(this);
        expertImageView.setImageResource(R.mipmap.no_data);
        expertImageView.setScaleType(ImageView.ScaleType.CENTER);
        // The image joins the list's parent at MATCH_PARENT size. It is created once, and later
        // calls stop at the early return above.
        ViewParent parent = lv_expert.getParent();
        if (parent instanceof LinearLayout) {
            lin = (LinearLayout) parent;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            expertImageView.setLayoutParams(params);
            lin.addView(expertImageView);
        } else if (parent instanceof RelativeLayout) {

        }

    }

    /**
     * Same steps as showNoExert, applied to the second list and its image.
     */
    protected void showNoPersonal() {
        //imageView加到父布局
        personalShow = true;
        lv_personal.setVisibility(View.GONE);
        if (personalImageView != null) {
            personalImageView.setVisibility(View.VISIBLE);
            return;
        }
        LinearLayout lin;
        personalImageView = new ImageView(this);
        personalImageView.setImageResource(R.mipmap.no_data);
        personalImageView.setScaleType(ImageView.ScaleType.CENTER);
        ViewParent parent = lv_personal.getParent();
        if (parent instanceof LinearLayout) {
            lin = (LinearLayout) parent;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            personalImageView.setLayoutParams(params);
            lin.addView(personalImageView);
        } else if (parent instanceof RelativeLayout) {

        }

    }

    //网络状态判断后改变页面状态
    private void setVis() {
        // Online, both lists are shown, then changePosition(1) hides the second and opens the
        // first tab. Offline, only the retry panel shows and type is left unchanged.
        if (TempNetUtils.isNetConnected(this)) {
            lv_expert.setVisibility(View.VISIBLE);
            lv_personal.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            changePosition(1);
        } else {
            lv_expert.setVisibility(View.GONE);
            lv_personal.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches the selected tab on every resume. Before any tab opens, as after an offline
        // start, type is 0 and 0 is what gets sent.
        if (mImpI != null) {
            mImpI.myCollect(WhawkApplication.userInfo.uid, type);
        }

        // The network check is retried only while the offline panel is showing.
        if (rl_noWifi.getVisibility() == View.VISIBLE)
            setVis();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Closes the dialog so its window isn't left attached to the activity while it is paused.
        if (dialog != null&&dialog.isShowing()) dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null&&dialog.isShowing()) dialog.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open dialog or finishes the activity; super.onKeyDown still runs for
        // every key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null&&dialog.isShowing()) dialog.dismiss();
            else {
                dialog = null;
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
