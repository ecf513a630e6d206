/*
 * Shows the signed-in user's fans, fetched through a PreSubscribeImpI presenter that reports back
 * through the SubscribeViewI callback built in setListeners. bindValues calls setVis, which
 * creates the presenter and requests the list only when the network is up; otherwise it shows the
 * no-network panel, which retries when tapped. Each reply rebuilds the adapter. Following from a
 * row, or confirming an unfollow, calls the presenter's follow, and a successful reply refetches
 * the list and scrolls back to the row saved in choosePosition. mViewI must already exist when
 * setVis runs, because the presenter is built with it.
 */
package com.dramevik.qisheng.activity.mine.mySubscribe;

import android.os.Bundle;
import android.view.KeyEvent;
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
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.adapter.mine.MyFansAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.mine.MyFansBean;
import com.dramevik.qisheng.bean.mine.MySubscribeBean;
import com.dramevik.qisheng.util.TellDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝
 */

public class MyFansActivity extends TempActivity{
    @Bind(R.id.title)
    TextView tv_title;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;
    private ImageView imageView;
    private ImageView iv_followImg;
    private TextView tv_follow;
    private PreSubscribeImpI mImpI;
    private SubscribeViewI mViewI;
    private MyFansAdapter myFansAdapter;
    private List<MyFansBean.DataBean> list;
    private String title;
    /**
     * Read from the intent extra "type" with a default of 0, and passed unchanged to every myFans
     * request.
     */
    private int type;
    /**
     * Set to "follow" or "cancel" when a row's follow button is tapped, and read later by the
     * dialog's confirm handler.
     */
    private String op;
    /**
     * Row to scroll back to after a refetch; it stays 0 until a follow or a confirmed unfollow
     * sets it.
     */
    private int choosePosition;
    private LinearLayout ll_follow;
    private TellDialog dialog;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_my_collect);
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type",0);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        mViewI = new SubscribeViewI() {
            @Override
            public void OnMySubscribe(MySubscribeBean data) {

            }

            @Override
            public void OnMySubscribeCancel(TempResponse data) {

            }

            @Override
            public void OnMyFans(MyFansBean data) {
                // On code 1001 it hides the empty image if one was ever created, shows and
                // rebuilds the list, and scrolls to choosePosition; any other code shows the empty
                // image instead.
                if (data.getCode() == 1001){
                    if (imageView != null){
                        imageView.setVisibility(View.GONE);
                    }
                    listView.setVisibility(View.VISIBLE);
                    initListView(data.getData());
                    listView.setSelection(choosePosition);
                    // An accepted reply with no rows still shows the empty image, after the empty
                    // adapter has been set.
                    if (data.getData().size() == 0){
                        showNoData();
                    }
                } else {
                    showNoData();
                }
            }

            @Override
            public void OnMyFollow(MyFansBean data) {

            }

            @Override
            public void OnFollow(FollowBean data) {
                // Only code 1001 refetches the whole list and shows the server message; any other
                // code changes nothing on screen.
                if (data.getCode() == 1001){
                    mImpI.myFans(WhawkApplication.userInfo.uid,type);
                    showToast(data.getMsg());
                }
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
        list = new ArrayList<>();
        tv_title.setText(title);
        setVis();
    }

    @Override
    @OnClick({R.id.ll_back,R.id.rl_noWifi})
    protected void OnViewClicked(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                // Back first closes an open unfollow dialog, and only when none is showing does it
                // finish the activity.
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }else {
                    dialog = null;
                    finish();
                }
                break;
            case R.id.rl_noWifi:
                // Retrying checks the network again and, if it is connected, builds a new
                // presenter and fetches the list.
                setVis();
                break;
            default:
        }
    }

    /**
     * 初始化ListView
     * @param data
     */
    private void initListView(final List<MyFansBean.DataBean> data) {
        // Each reply replaces the adapter with one over the new list, so the rows' follow state
        // comes only from the latest reply.
        myFansAdapter = new MyFansAdapter(data,this);
        listView.setAdapter(myFansAdapter);
        // The follow button's click listener is attached when its row is tapped, and it is set
        // again on each tap of that row.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                ll_follow = (LinearLayout) view.findViewById(R.id.ll_follow);
                iv_followImg = (ImageView) view.findViewById(R.id.followImg);
                tv_follow = (TextView) view.findViewById(R.id.follow);
                ll_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the row the tapped button belongs to now.
                        int pos = listView.getPositionForView(v);
                        // INVALID_POSITION means the button's row is no longer attached to the
                        // list, so the tap is dropped.
                        if (pos == AdapterView.INVALID_POSITION) {
                            return;
                        }
                        // An is_follow of 0 follows at once. Any other value asks first: for
                        // example, is_follow 1 at row 3 opens the dialog, and only confirm sends
                        // "cancel" for that row's fansid.
                        if (data.get(pos).getIs_follow() == 0){
                            op = "follow";
                            choosePosition = pos;
                            mImpI.follow(WhawkApplication.userInfo.uid,data.get(pos).getFansid(),op);
                        } else {
                            op = "cancel";
                            showDialog(data.get(pos),pos);
                        }
                    }
                });
            }
        });
    }

    private void showDialog(final MyFansBean.DataBean data, final int position) {
        // Each call makes a new dialog and stores it in the field, which back handling and
        // onDestroy use to dismiss it.
        dialog = new TellDialog(this, R.layout.my_dialog,new int[]{R.id.cancel,R.id.confirm});
        dialog.setOnCenterItemClickListener(new TellDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(TellDialog dialog, View view) {
                switch (view.getId()){
                    case R.id.cancel:
                        dialog.dismiss();
                        break;
                    case R.id.confirm:
                        // The row is saved only on confirm, so cancelling leaves the previous
                        // scroll target unchanged.
                        choosePosition = position;
                        mImpI.follow(WhawkApplication.userInfo.uid,data.getFansid(),op);
                        dialog.dismiss();
                        break;
                    default:
                }
            }
        });
        dialog.show();
        TextView tv_context = (TextView) dialog.findViewById(R.id.context);
        tv_context.setText("取消关注?");
    }

    /**
     * 没有数据时显示空白图片
     */
    protected void showNoData() {
        listView.setVisibility(View.GONE);
        // The empty image is built once and reused; later calls just make it visible again.
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            return;
        }
        imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.no_data);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        ViewParent parent = listView.getParent();
        // The image is attached, filling its parent, only when the list's parent is a
        // LinearLayout; for a RelativeLayout parent nothing is added.
        if (parent instanceof LinearLayout) {
            LinearLayout lin = (LinearLayout) parent;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            lin.addView(imageView);
        } else if (parent instanceof RelativeLayout) {

        }
    }

    private void setVis(){
        // Visibility of the list and the no-network panel is switched together, so exactly one of
        // them shows after this call.
        if (TempNetUtils.isNetConnected(this)){
            listView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            // A new presenter replaces mImpI on each connected call.
            mImpI = new PreSubscribeImpI(mViewI);
            mImpI.myFans(WhawkApplication.userInfo.uid,type);
        } else {
            listView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same as the back row: it dismisses an open dialog or else
        // finishes, and the event is still passed to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }else {
                dialog = null;
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mImpI is set only when setVis has run with a network connection, hence the null check.
        if (mImpI != null) {
            mImpI.onDestroy();
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Once a presenter exists, every resume reloads the list.
        if (mImpI != null){
            mImpI.myFans(WhawkApplication.userInfo.uid,type);
        }
        // If the no-network panel is still visible, the connectivity check runs again, which
        // fetches the list when the network is back.
        if (rl_noWifi.getVisibility() == View.VISIBLE){
            setVis();
        }
    }
}
