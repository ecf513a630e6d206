/*
 * Shows the signed-in user's followed accounts in two tabs, expert (type 1) and personal (type 2),
 * each with its own list and an empty-state image that is added the first time it is needed.
 * setVis checks the network and either shows the retry panel or selects tab 1 through
 * changePosition, which sends at most one myFollow request at a time and records its tab in
 * pendingType. The callbacks built in setListeners fill that tab's list on a reply or clear its
 * loaded flag on failure, then reapply the selected tab if the user switched meanwhile. A row's
 * follow button opens a confirm dialog that sends a "cancel" follow request, whose reply restyles
 * or removes that row, and after any successful follow reply, leaving by back sets result -1.
 */
package com.dramevik.qisheng.activity.mine.mySubscribe;

import android.content.Intent;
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
import com.dramevik.qisheng.adapter.mine.MyFellowAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.mine.MyFansBean;
import com.dramevik.qisheng.bean.mine.MySubscribeBean;
import com.dramevik.qisheng.fragment.MineFragment;
import com.dramevik.qisheng.util.TellDialog;

import java.util.List;

public class MyFollowActivity extends TempActivity {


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
     * Set only by changePosition: 1 for the expert tab, 2 for the personal tab. OnFollow reads it
     * when the reply arrives, so a follow reply is applied to whichever tab is selected at that moment.
     */
    private int type; //点击的是专家还是个人
    /**
     * Tab whose list request is in flight, 0 when none. Only one list request is sent at a time.
     */
    private int pendingType;


    /**
     * Last empty-state image built by any of the three show methods.
     */
    private ImageView imageView;
    /**
     * Follow views of the personal row whose item was last clicked; OnFollow restyles these on a
     * follow value of 1.
     */
    private ImageView iv_personalFollowImg;
    private LinearLayout ll_personalFollow;
    private TextView tv_personalFollow;

    /**
     * Replaced by each successful list reply; OnFollow removes unfollowed rows from them.
     */
    private List<MyFansBean.DataBean> expertList;
    private List<MyFansBean.DataBean> personalList;
    private ImageView iv_expertFollowImg;
    private LinearLayout ll_expertFollow;
    private TextView tv_expertFollow;
    private Intent intent;
    private MyFellowAdapter myExpertFansAdapter;
    private MyFellowAdapter myPersonalFansAdapter;
    /**
     * Built in bindValues around mViewI; every request goes through it, and onDestroy calls its
     * onDestroy.
     */
    private PreSubscribeImpI mImpI;
    private SubscribeViewI mViewI;
    /**
     * Most recent confirm dialog; back, onPause and onDestroy dismiss it.
     */
    private TellDialog dialog;
    /**
     * Row index stored when the unfollow is confirmed and removed in OnFollow when the reply's
     * follow value is -1.
     */
    private int expertPosition;
    private int personalPosition;
    /**
     * Each tab fetches its list once unless that request fails; later tab switches reuse what was loaded.
     */
    private boolean isExpertFirst;
    private boolean isPersonalFirst;

    /**
     * Set only after a follow reply with code 1001; makes back return result -1.
     */
    private boolean isRefresh;
    /**
     * Set only by showNoExert and showNoPersonal; once true, every later selection of that tab in
     * changePosition shows the empty image instead of the list.
     */
    private boolean expertShow;
    private boolean personalShow;
    /**
     * Created on first use and then only shown or hidden.
     */
    private ImageView expertNoData;
    private ImageView personalNoData;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_my_subscribe);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        // Callbacks the presenter reports into; only OnMyFollow, OnFollow and the two error hooks
        // do anything here.
        mViewI = new SubscribeViewI() {
            @Override
            public void OnMySubscribe(MySubscribeBean data) {

            }

            @Override
            public void OnMySubscribeCancel(TempResponse data) {

            }

            @Override
            public void OnMyFans(MyFansBean data) {

            }

            @Override
            public void OnMyFollow(MyFansBean data) {
                // 1001 is the success code here. Any other code shows the empty view for the
                // requested tab.
                int replyType = pendingType;
                // Cleared first, so the changePosition call below may send the next list request.
                pendingType = 0;
                if (data.getCode() == 1001) {
                    // A replyType of 0 (no request recorded) matches neither branch, so the reply
                    // is dropped.
                    if (replyType == 1) {
                        expertList = data.getData();
                        initExpertListView(expertList);
                        if(expertList.size()==0){
                            showNoExert();
                        }
                    } else if (replyType == 2) {
                        personalList = data.getData();
                        initPersonalListView(personalList);
                        if(personalList.size()==0){
                            showNoPersonal();
                        }
                    }
                } else {
                    if(replyType==1){
                        showNoExert();
                    }else if(replyType==2){
                        showNoPersonal();
                    }

                }
                // Example: the expert request is sent (pendingType 1), the user taps personal
                // before it returns, and changePosition(2) sends nothing because a request is
                // pending. When the expert reply arrives, pendingType is 0 and type 2 differs from
                // 1, so changePosition(2) now sends the personal request and hides any expert
                // empty image the reply just showed.
                if (replyType != 0 && type != replyType) {
                    changePosition(type);
                }

            }

            @Override
            public void OnFollow(FollowBean data) {
                // Acts on the tab selected when the reply arrives, using the row index stored on
                // confirm.
                if (data.getCode() == 1001) {

                    if (type == 1) {//专家
                        if (data.getData().getFollow() == 1) {//关注
                            tv_expertFollow.setText("已关注");
                            tv_expertFollow.setTextColor(getResources().getColor(R.color.textColor));
                            iv_expertFollowImg.setImageResource(R.mipmap.like_on);
                        } else if (data.getData().getFollow() == -1) {//取消关注
                            // Example: confirming on expert row 3 stores expertPosition 3, and a
                            // reply with follow -1 removes index 3 before the adapter refreshes.
                            expertList.remove(expertPosition);
                            myExpertFansAdapter.notifyDataSetChanged();
                            if(expertList.size()==0){
                                showNoExert();
                            }
                        }
                    } else if (type == 2) {//个人
                        if (data.getData().getFollow() == 1) {//关注
                            tv_personalFollow.setText("已关注");
                            tv_personalFollow.setTextColor(getResources().getColor(R.color.textColor));
                            iv_personalFollowImg.setImageResource(R.mipmap.like_on);
                        } else if (data.getData().getFollow() == -1) {//取消关注
                            personalList.remove(personalPosition);
                            myPersonalFansAdapter.notifyDataSetChanged();
                            if(personalList.size()==0){
                                showNoPersonal();
                            }
                        }
                    }
                    isRefresh=true;
                }
                // The server message is toasted on every follow reply, successful or not.
                showToast(data.getMsg());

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
                // A connection failure counts as a failed list load; onListLoadFailed does nothing
                // when no list request is pending, such as after a follow call.
                onListLoadFailed();
            }

            @Override
            public void onError(TempErrorCode type, String errorMsg) {
                onListLoadFailed();
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void setTitle(String msg) {

            }
        };
    }

    @Override
    protected void bindValues() {
        tv_expert.setText("专家");
        tv_personal.setText("个人");
        // Relies on setListeners having already assigned mViewI; otherwise the presenter would be
        // given null.
        mImpI = new PreSubscribeImpI(mViewI);
        // Selects tab 1 when online, which sends the first list request.
        setVis();
    }


    @Override
    @OnClick({R.id.ll_back, R.id.rl_noWifi,R.id.rl_expert, R.id.rl_personal})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // Back first closes an open dialog and only finishes when none is showing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                } else {
                    if(isRefresh){
                        intent = new Intent(MyFollowActivity.this, MineFragment.class);
                        // -1 is Activity.RESULT_OK; the intent only carries the result back to the
                        // caller.
                        setResult(-1, intent);
                    }
                    finish();
            }
                break;
            case  R.id.rl_noWifi:
                // Retry runs the network check again and, if connected, reselects tab 1.
                setVis();
                break;
            case R.id.rl_expert:
                changePosition(1);
                break;
            case R.id.rl_personal:
                changePosition(2);
                break;
            default:
                break;
        }
    }

    //专家
    private void initExpertListView(final List<MyFansBean.DataBean> data) {
        // The adapter's third argument is the tab number, 1 here and 2 for the personal list.
        myExpertFansAdapter = new MyFellowAdapter(data, this, 1);
        lv_expert.setAdapter(myExpertFansAdapter);
        // The follow button's listener is attached inside the item-click handler, so a row's
        // button is wired here only after that row is clicked, which also captures that row's
        // follow views for OnFollow.
        lv_expert.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                ll_expertFollow = (LinearLayout) view.findViewById(R.id.ll_follow);
                iv_expertFollowImg = (ImageView) view.findViewById(R.id.followImg);
                tv_expertFollow = (TextView) view.findViewById(R.id.follow);
                ll_expertFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read from the row the tapped button belongs to now.
                        int pos = lv_expert.getPositionForView(view);
                        // INVALID_POSITION means the button's view is no longer one of the list's
                        // rows, so no dialog is opened.
                        if (pos != AdapterView.INVALID_POSITION) {
                            showDialog(data.get(pos), pos);
                        }
                    }
                });
            }
        });
    }


    //个人
    private void initPersonalListView(final List<MyFansBean.DataBean> data) {
        myPersonalFansAdapter = new MyFellowAdapter(data, this, 2);
        lv_personal.setAdapter(myPersonalFansAdapter);
        lv_personal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                ll_personalFollow = (LinearLayout) view.findViewById(R.id.ll_follow);
                iv_personalFollowImg = (ImageView) view.findViewById(R.id.followImg);
                tv_personalFollow = (TextView) view.findViewById(R.id.follow);
                ll_personalFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same row lookup as the expert list, for the personal list.
                        int pos = lv_personal.getPositionForView(view);
                        if (pos != AdapterView.INVALID_POSITION) {
                            showDialog(data.get(pos), pos);
                        }
                    }
                });
            }
        });
    }

    //取消关注的提示框
    private void showDialog(final MyFansBean.DataBean data, final int position) {
        // A new dialog replaces the stored one on each tap, with the cancel and confirm ids as its
        // clickable items.
        dialog = new TellDialog(this, R.layout.my_dialog, new int[]{R.id.cancel, R.id.confirm});
        dialog.setOnCenterItemClickListener(new TellDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(TellDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.cancel:
                        dialog.dismiss();
                        break;
                    case R.id.confirm:
                        // The index is filed under the tab selected at confirm time; OnFollow
                        // reads it under the tab selected when the reply comes.
                        if (type == 1) {
                            expertPosition = position;
                        } else if (type == 2) {
                            personalPosition = position;
                        }

                        // Asks to stop following the row's followuid; the reply arrives in
                        // OnFollow.
                        mImpI.follow(WhawkApplication.userInfo.uid, data.getFollowuid(), "cancel");
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
        TextView textView = (TextView) dialog.findViewById(R.id.context);
        textView.setText("取消关注?");

    }

    //专家和个人切换
    private void changePosition(int i) {
        // Set before any request, so pendingType records the tab being fetched.
        type = i;
        if (i == 1) {
            tv_expert.setTextColor(getResources().getColor(R.color.blueTextColor));
            expertLine.setVisibility(View.VISIBLE);
            tv_personal.setTextColor(getResources().getColor(R.color.blackTextColor));
            personalLine.setVisibility(View.GONE);

            if(expertShow){
                lv_expert.setVisibility(View.GONE);
                showNoExert();
            }else {
                lv_expert.setVisibility(View.VISIBLE);
            }
            // The other tab's list and empty image are hidden, so only the selected tab's content
            // shows.
            lv_personal.setVisibility(View.GONE);
            if (personalNoData != null) {
                personalNoData.setVisibility(View.GONE);
            }

            // Fetch only on the first selection of this tab, one list request at a time.
            if (!isExpertFirst && pendingType == 0) {
                pendingType = type;
                mImpI.myFollow(WhawkApplication.userInfo.uid, type);
                isExpertFirst = true;
            }
            // A list that loaded empty shows the empty image again on reselection; a null list
            // means nothing has loaded yet.
            if(expertList!=null&&expertList.size()==0){
                showNoExert();
            }
        } else {
            tv_personal.setTextColor(getResources().getColor(R.color.blueTextColor));
            personalLine.setVisibility(View.VISIBLE);
            tv_expert.setTextColor(getResources().getColor(R.color.blackTextColor));
            expertLine.setVisibility(View.GONE);


            lv_expert.setVisibility(View.GONE);
            if (expertNoData != null) {
                expertNoData.setVisibility(View.GONE);
            }
            if(personalShow){
                lv_personal.setVisibility(View.GONE);
                showNoPersonal();
            }else {
                lv_personal.setVisibility(View.VISIBLE);
            }
            if (!isPersonalFirst && pendingType == 0) {
                pendingType = type;
                mImpI.myFollow(WhawkApplication.userInfo.uid, type);
                isPersonalFirst = true;

            }
            if(personalList!=null&&personalList.size()==0){
                showNoPersonal();
            }
        }

    }


    //展示无数据的相关内容
    protected void showNoExert() {
        // Marks the expert tab as empty for later selections in changePosition.
        expertShow=true;
        lv_expert.setVisibility(View.GONE);
        if (expertNoData != null) {
            expertNoData.setVisibility(View.VISIBLE);
            // Once built, the image is reused, so only one is added to the layout.
            return;
        }
        imageView = new ImageView(this);
        expertNoData = imageView;
        imageView.setImageResource(R.mipmap.no_data);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // The image fills lv_expert's parent and is appended to it when that parent is a
        // LinearLayout.
        ViewParent parent = lv_expert.getParent();
        if (parent instanceof LinearLayout) {
            LinearLayout lin = (LinearLayout) parent;
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            lin.addView(imageView);
        } else if (parent instanceof RelativeLayout) {
        }
    }
    /**
     * Same as showNoExert, for the personal list and personalNoData.
     */
    protected void showNoPersonal() {
        personalShow=true;
        lv_personal.setVisibility(View.GONE);
        if (personalNoData != null) {
            personalNoData.setVisibility(View.VISIBLE);
            return;
        }
        imageView = new ImageView(this);
        personalNoData = imageView;
        imageView.setImageResource(R.mipmap.no_data);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        ViewParent parent = lv_personal.getParent();
        if (parent instanceof LinearLayout) {
            LinearLayout lin = (LinearLayout) parent;
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            lin.addView(imageView);
        } else if (parent instanceof RelativeLayout) {
        }
    }

    /**
     * Hides both lists and appends a new image on every call; it is held only in imageView, so
     * changePosition never hides it.
     */
    protected void showNoData() {
        lv_expert.setVisibility(View.GONE);
        lv_personal.setVisibility(View.GONE);
        imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.no_data);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        ViewParent parent = lv_expert.getParent();
        if (parent instanceof LinearLayout) {
            LinearLayout lin = (LinearLayout) parent;
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            lin.addView(imageView);
        } else if (parent instanceof RelativeLayout) {
        }
    }

    //点击重新加载
    private void setVis() {
        // Runs on opening, on the retry tap and from onResume while the no-network panel is visible.
        if (TempNetUtils.isNetConnected(this)) {
            lv_expert.setVisibility(View.VISIBLE);
            lv_personal.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            // Always resets to the expert tab; a request goes out only if that tab has not loaded
            // and none is pending.
            changePosition(1);
        } else {
            lv_expert.setVisibility(View.GONE);
            lv_personal.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    /**
     * Example: the expert request fails, so isExpertFirst goes back to false and the next expert
     * selection retries. If the user is on personal by then, changePosition(2) sends the personal
     * request that was held back.
     */
    private void onListLoadFailed() {
        int failed = pendingType;
        if (failed == 1) {
            isExpertFirst = false;
        } else if (failed == 2) {
            isPersonalFirst = false;
        }
        pendingType = 0;
        if (failed != 0 && failed != type) {
            changePosition(type);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks the network on return only while the no-network panel is showing.
        if(rl_noWifi.getVisibility()==View.VISIBLE){
            setVis();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An open dialog is dismissed when the activity pauses.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work before the dialog is dropped.
        mImpI.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same steps as the ll_back tap.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            } else {
                if(isRefresh){
                    intent = new Intent(MyFollowActivity.this, MineFragment.class);
                    setResult(-1, intent);
                }
                finish();
            }
        }
        // The event is still passed to the superclass after the dialog is dismissed or finish is
        // called.
        return super.onKeyDown(keyCode, event);
    }
}
