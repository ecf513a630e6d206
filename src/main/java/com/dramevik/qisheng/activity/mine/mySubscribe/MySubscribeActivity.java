/*
 * Shows the user's subscriptions under two tabs, column writers (type 1) and personal columns
 * (type 2), each with its own ListView. bindValues builds the presenter around the mViewI callback
 * and calls setVis. When the network is up, setVis opens tab 1, and changePosition requests each
 * tab's data the first time that tab is shown. OnMySubscribe routes each response to the matching
 * list, or to a "no data" image. Personal rows offer a bottom dialog that sends a cancel request;
 * a successful reply removes that row, and a set isRefresh later makes back navigation return
 * RESULT_OK.
 */
package com.dramevik.qisheng.activity.mine.mySubscribe;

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
import com.dramevik.qisheng.activity.column.ColumnExpertDetailActivity;
import com.dramevik.qisheng.adapter.mine.MySubscribeExpertAdapter;
import com.dramevik.qisheng.adapter.mine.MySubscribePersonalAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.mine.MyFansBean;
import com.dramevik.qisheng.bean.mine.MySubscribeBean;
import com.dramevik.qisheng.constants.ApplyActivityContainer;
import com.dramevik.qisheng.fragment.MineFragment;
import com.dramevik.qisheng.util.BottomDialog;
import com.dramevik.qisheng.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 我的订阅
 */
public class MySubscribeActivity extends TempActivity {

    @Bind(R.id.expert)
    TextView tv_expert;//专栏作家
    @Bind(R.id.expertLine)
    View expertLine;

    @Bind(R.id.personal)
    TextView tv_personal;//个人专栏
    @Bind(R.id.personalLine)
    View personalLine;

    @Bind(R.id.lv_expert)
    ListView lv_expert;//专栏作家列表
    @Bind(R.id.lv_personal)
    ListView lv_personal;//个人专栏列表

    /**
     * Retry panel shown in place of both lists when setVis finds no network; tapping it, or
     * returning to the activity while it shows, calls setVis again.
     */
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;


    private Intent intent;
    private BottomDialog dialog;
    private MySubscribeExpertAdapter expertAdapter;//专栏作家适配器
    private MySubscribePersonalAdapter personalAdapter;//个人专栏适配器


    private List<MySubscribeBean.DataBean> personalList;//个人专栏集合数据
    private List<MySubscribeBean.DataBean> expertList;//专栏作家集合数据


    private SubscribeViewI mViewI;
    private PreSubscribeImpI mImpI;
    /**
     * Set by changePosition before each request. OnMySubscribe also reads it to pick which empty
     * image to show when the response code matches neither list.
     */
    private int type;//传入的 类型 1 专栏作家，2 个人专栏
    /**
     * Row index recorded when the user confirms a cancel, and read later by OnMySubscribeCancel.
     * Only one pending index is kept, so a second confirm before the reply overwrites the first.
     */
    private int cancelPosition;//取消订阅的位置
    /**
     * Both first-request flags are set right after the request is sent, so each tab is fetched at
     * most once per activity instance.
     */
    private boolean isPersonalFirst;//第一次 请求个人专栏数据
    private boolean isExpertFirst;//第一次 请求专栏作家数据
    /**
     * Set once a cancel request has been sent; both back paths then call setResult(RESULT_OK)
     * before finishing.
     */
    private boolean isRefresh;//是否 刷新数据


    private ImageView expertImageView;//专家作家   要显示的图片
    private ImageView personalImageView;//个人专栏  要显示的图片

    /**
     * Once showNoExert or showNoPersonal sets these flags, nothing in this class clears them, and
     * changePosition keeps that tab's list hidden behind the image.
     */
    private boolean expertShow;//是专家作家是否显示图片
    private boolean personalShow;//是个人专栏是否显示 图片


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_my_subscribe);
        // The shared willClearAct list is created lazily here, and this activity is removed from
        // it again in onDestroy.
        if (ApplyActivityContainer.willClearAct == null) {
            ApplyActivityContainer.willClearAct = new LinkedList<>();
        }
        ApplyActivityContainer.willClearAct.add(this);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
         //设置监听
        mViewI = new SubscribeViewI() {
            @Override
            public void OnMySubscribe(MySubscribeBean data) {
                // The response code chooses the target list: 1001 fills the writer list and 1002
                // the personal list. Any other code shows the empty image for the current type.
                // For example, with type 2 and code 0, showNoPersonal runs.
                if (data.getCode() == 1001) {//专栏作家
                    expertList = data.getData();
                    initExpertListView(expertList);
                    // An empty result still gets an adapter, but showNoExert then hides the list
                    // and shows the image.
                    if (expertList.size() == 0) {//专栏作家 集合数据为空
                        showNoExert();
                    }
                } else if (data.getCode() == 1002) {//个人专栏
                    personalList = data.getData();
                    initPersonalListView(personalList);
                    if (personalList.size() == 0) {//个人专栏 集合数据为空
                        showNoPersonal();
                    }
                } else {//无数据
                    if (type == 1) {
                        showNoExert();
                    } else {
                        showNoPersonal();
                    }
                }

            }

            @Override
            public void OnMySubscribeCancel(TempResponse data) {
                // On code 1001, the row saved in cancelPosition is removed from personalList, the
                // same list the adapter and its click listeners hold. For example, cancelling the
                // third row removes index 2. If that was the last row, the empty image appears.
                if (data.getCode() == 1001) {//取消订阅
                    personalList.remove(cancelPosition);
                    personalAdapter.notifyDataSetChanged();

                    if (personalList.size() == 0) {//无数据
                        showNoPersonal();
                    }
                }
            }

            @Override
            public void OnMyFans(MyFansBean data) {

            }

            @Override
            public void OnMyFollow(MyFansBean data) {

            }

            @Override
            public void OnFollow(FollowBean data) {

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
        // Both lists exist before any response arrives.
        expertList = new ArrayList<>();
        // Both lists and the presenter must exist before setVis, because setVis can call
        // changePosition(1) and so mImpI.mySubscribe. mViewI must already be assigned by
        // setListeners when it is passed to the presenter.
        personalList = new ArrayList<>();

        mImpI = new PreSubscribeImpI(mViewI);//初始化 presenter
        setVis();

    }

    @Override
    @OnClick({R.id.ll_back, R.id.rl_expert, R.id.rl_personal, R.id.rl_noWifi})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back://返回键

                // Back first closes an open cancel dialog. Only a second tap finishes the
                // activity, returning RESULT_OK if a cancel was sent.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                } else {
                    if (isRefresh) {
                        intent = new Intent(MySubscribeActivity.this, MineFragment.class);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }


                break;
            // Retry: setVis checks the network again and, if it is up, shows tab 1.
            case R.id.rl_noWifi:
                setVis();
                break;
            case R.id.rl_expert:
                changePosition(1);//1 专栏作家
                break;
            case R.id.rl_personal:
                changePosition(2);//2 个人专栏
                break;
        }
    }

    //专栏作家 listView设置Adapter
    private void initExpertListView(final List<MySubscribeBean.DataBean> data) {
        // A new adapter is built for each response. The click listener captures the same data
        // list, so a tapped position indexes exactly the rows the adapter shows.
        expertAdapter = new MySubscribeExpertAdapter(data, MySubscribeActivity.this);
        lv_expert.setSelector(new ColorDrawable());
        lv_expert.setAdapter(expertAdapter);
        lv_expert.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(MySubscribeActivity.this, ColumnExpertDetailActivity.class);//进入专栏作家详情
                // expert_id is converted with StringUtil.toInt and passed as "id", together with
                // the row title, to ColumnExpertDetailActivity. Personal rows below open the same
                // screen with the same extras.
                intent.putExtra("id", StringUtil.toInt(data.get(position).getExpert_id()));
                intent.putExtra("title", data.get(position).getTitle());
                startActivity(intent);

            }
        });
    }


    /**
     * 个人专栏
     *
     * @param data
     */
    private void initPersonalListView(final List<MySubscribeBean.DataBean> data) {
        // getView reattaches the "more" listener on every call. Recycled rows therefore always
        // capture the current position and subscription id rather than those of the row they
        // showed before.
        personalAdapter = new MySubscribePersonalAdapter(data, MySubscribeActivity.this) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                //更多按钮 弹出取消订阅提示框
                row.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(data.get(position).getSubscribeid(), position);
                    }
                });
                return row;
            }
        };//初始化 个人专栏 适配器
        lv_personal.setSelector(new ColorDrawable());
        lv_personal.setAdapter(personalAdapter);
        //列表点击事件
        lv_personal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                intent = new Intent(MySubscribeActivity.this, ColumnExpertDetailActivity.class);//进入个人专栏详情
                intent.putExtra("id", StringUtil.toInt(data.get(position).getExpert_id()));
                intent.putExtra("title", data.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    /**
     * 提示框
     */
    private void showDialog(final String id, final int position) {
        // The dialog is created once and reused. The listener is replaced on each call so that its
        // captured id and position match the row just tapped.
        if (dialog == null) {
            dialog = new BottomDialog(this, R.layout.dialog_unfollow, new int[]{R.id.cancel, R.id.pic});
        }

        dialog.setOnCenterItemClickListener(new BottomDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(BottomDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.pic://取消订阅  取消个人专栏的订阅
                        // cancelPosition is stored before the request goes out, so the reply
                        // callback removes the right row. isRefresh is set at send time, not on
                        // success.
                        cancelPosition = position;
                        mImpI.mySubscribeCancel(WhawkApplication.userInfo.uid, id);
                        isRefresh = true;
                        dialog.dismiss();
                        break;
                    case R.id.cancel://取消
                        dialog.dismiss();
                        break;
                }
            }
        });


        dialog.show();
        // The content text and image are looked up through the dialog after show() and set again
        // on every call.
        TextView tv_content = (TextView) dialog.findViewById(R.id.content);
        ImageView iv_pic = (ImageView) dialog.findViewById(R.id.pic);
        tv_content.setText("\u53d6\u6d88\u8ba2\u9605");
        iv_pic.setImageResource(R.mipmap.like02);

    }


    /**
     * 切换点击事件   type  1专栏作家  2 个人专栏
     *
     * @param position
     */
    private void changePosition(int position) {
        // Switches tabs. It highlights the chosen tab's label and underline, shows either its list
        // or its empty image, hides the other tab's list and image, and requests data the first
        // time the tab is chosen.
        type = position;
        if (position == 1) {
            tv_expert.setTextColor(getResources().getColor(R.color.blueTextColor));
            expertLine.setVisibility(View.VISIBLE);

            tv_personal.setTextColor(getResources().getColor(R.color.blackTextColor));
            personalLine.setVisibility(View.GONE);

            // A tab already marked empty stays on its image instead of showing a blank list.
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

            // Later taps on an already loaded tab send no request and keep showing the data
            // already held.
            if (!isExpertFirst) {
                mImpI.mySubscribe(WhawkApplication.userInfo.uid, type);
                isExpertFirst = true;
            }


        } else {
            tv_personal.setTextColor(getResources().getColor(R.color.blueTextColor));
            personalLine.setVisibility(View.VISIBLE);

            tv_expert.setTextColor(getResources().getColor(R.color.blackTextColor));
            expertLine.setVisibility(View.GONE);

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
                mImpI.mySubscribe(WhawkApplication.userInfo.uid, type);
                isPersonalFirst = true;
            }



        }
    }

    /**
     * 显示 专栏作家 没有数据的 图片
     *
     */
    protected void showNoExert() {
        // Marks the writer tab as empty and hides its list. The image is created lazily and reused
        // on later calls.
        expertShow = true;
        lv_expert.setVisibility(View.GONE);
        if (expertImageView != null) {
            expertImageView.setVisibility(View.VISIBLE);
            return;
        }
        expertImageView = new ImageView(this);
        expertImageView.setImageResource(R.mipmap.no_data);
        expertImageView.setScaleType(ImageView.ScaleType.CENTER);
        // The image is added with MATCH_PARENT only when the list's parent is a LinearLayout; any
        // other parent gets no image view added.
        ViewParent parent = lv_expert.getParent();
        if (parent instanceof LinearLayout) {
            LinearLayout lin = (LinearLayout) parent;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            expertImageView.setLayoutParams(params);
            lin.addView(expertImageView);
        } else if (parent instanceof RelativeLayout) {
        }


    }

    /**
     * 显示 个人专栏  没有数据的图片
     *
     */
    protected void showNoPersonal() {
        // Same flow as showNoExert, using the personal list, flag and image.
        personalShow = true;
        lv_personal.setVisibility(View.GONE);
        if (personalImageView != null) {
            personalImageView.setVisibility(View.VISIBLE);
            return;
        }
        personalImageView = new ImageView(this);
        personalImageView.setImageResource(R.mipmap.no_data);
        personalImageView.setScaleType(ImageView.ScaleType.CENTER);

        ViewParent parent = lv_expert.getParent();
        if (parent instanceof LinearLayout) {
            LinearLayout lin = (LinearLayout) parent;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            personalImageView.setLayoutParams(params);
            lin.addView(personalImageView);
        } else if (parent instanceof RelativeLayout) {
        }
    }

    /**
     * 设置 listView 和 无网络提示的可视性
     */
    private void setVis() {
        // The network check decides between the lists and the retry panel. On success,
        // changePosition(1) also fetches tab 1 if it has not been fetched yet.
        if (TempNetUtils.isNetConnected(this)) {
            lv_expert.setVisibility(View.VISIBLE);
            lv_personal.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            changePosition(1);
        } else {
            lv_expert.setVisibility(View.GONE);
            lv_personal.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("\u7f51\u7edc\u72b6\u6001\u4e0d\u4f73");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming only retries while the retry panel is showing, so data that is already loaded
        // is not fetched again.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The cancel dialog is closed whenever the activity pauses.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing this activity from willClearAct pairs with the add in initContentView. The
        // presenter is then told to stop, and the dialog is dismissed and released.
        if (ApplyActivityContainer.willClearAct != null) {
            ApplyActivityContainer.willClearAct.remove(this);
        }
        super.onDestroy();
        mImpI.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key repeats the ll_back logic, then also passes the event on to
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            } else {
                dialog = null;
                if (isRefresh) {
                    intent = new Intent(MySubscribeActivity.this, MineFragment.class);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
