/*
 * Shows the payment page for a posted question and starts a WeChat or AliPay payment for it.
 * bindValues checks the network, builds a presenter around the issueViewI callbacks, and asks it
 * for the question's title, time and price. The user picks a method, which sets payType, and
 * confirm asks the presenter for a WeChat or AliPay order. The WeChat reply is passed to the
 * WeChat SDK. The AliPay reply starts AliPay, whose result comes back through mHandler and leads
 * to PaySuccessActivity with state 1 or 2. The shared WhawkApplication.userInfo holds uid, type
 * and typeId across these steps.
 */
package com.dramevik.qisheng.activity.forum.issue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempDebuger.Debug;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.AliPay;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.PaySuccessActivity;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.home.AliPayBean;
import com.dramevik.qisheng.bean.home.ReleaseBean;
import com.dramevik.qisheng.bean.home.ReleasePayBean;
import com.dramevik.qisheng.bean.home.WXPayBean;
import com.dramevik.qisheng.constants.ApplyActivityContainer;
import com.dramevik.qisheng.util.PayResult;
import com.dramevik.qisheng.util.StringUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.LinkedList;

public class IssuePayActivity extends TempActivity {

    @Bind(R.id.ll_back)
    LinearLayout ll_back;      //返回

    @Bind(R.id.releaseTitle)
    TextView tv_releaseTitle;  //问题内容

    @Bind(R.id.releaseTime)
    TextView tv_releaseTime;   //发布时间

    @Bind(R.id.wxPayImg)
    ImageView iv_wxPayImg;     //微信支付

    @Bind(R.id.aliPayImg)
    ImageView iv_aliPayImg;    //支付宝支付

    @Bind(R.id.price)
    TextView tv_price;         //价格

    @Bind(R.id.confirm)
    Button btn_confirm;        //确认支付(发布)

    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;  //没网布局

    @Bind(R.id.scrollView)
    ScrollView scrollView;     //scrollView布局

    /**
     * Assigned in setListeners and handed to each presenter that setVis builds, so it must exist
     * before setVis runs.
     */
    private IssueViewI issueViewI;

    private int id;            //id
    /**
     * Starts at 0, so confirm with nothing selected takes the AliPay branch.
     */
    private int payType;       //1.微信支付    2.支付宝支付

    private SimpleDateFormat format; //时间格式化

    private IWXAPI iwxapi;
    private PayReq payReq;

    private AliPay aliPay;   //支付宝

    /**
     * Tag given to AliPay and matched in mHandler, so the payment result can be told apart from
     * other messages.
     */
    private static final int SDK_PAY_FLAG = 1;

    private PreIssueImpI issueImpI;

    private Intent intent;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_issue_pay);

        // Falls back to 0 when the starting intent carries no "id" extra.
        id = getIntent().getIntExtra("id", 0);

        // The list is shared and created on first use. Adding this activity lets a successful
        // AliPay payment finish every screen of the flow at once, and onDestroy removes it again.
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

        issueViewI = new IssueViewI() {
            @Override
            public void OnRelease(ReleaseBean data) {

            }

            @Override
            public void OnReleaseUploadPic(TempResponse response) {

            }

            @Override
            public void OnReleasePay(ReleasePayBean data) {
                // Only code 1001 fills the views; any other code just shows the server message.
                if (data.getCode() == 1001) {
                    tv_releaseTitle.setText(data.getData().getAskdetail().getAsk_title());
                    // The formatter is built on the first reply and reused for later ones.
                    if (format == null) {
                        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    }
                    // create_time is taken as seconds and scaled to milliseconds, e.g.
                    // "1500000000" becomes 1500000000000 before formatting.
                    tv_releaseTime.setText(format.format(StringUtil.toLong(data.getData().getAskdetail().getCreate_time()) * 1000L));
                    tv_price.setText(data.getData().getPrice());
                } else {
                    showToast(data.getMsg());
                }

            }

            @Override
            public void OnReleaseWXPay(WXPayBean data) {
                // Only code 3032 starts a WeChat payment; any other reply is ignored without a
                // message.
                if (data.getCode() == 3032) {
                    if (payReq == null) {
                        payReq = new PayReq();
                    }
                    // The API object is created without an app id and then registered with the
                    // appid that the server sent.
                    iwxapi = WXAPIFactory.createWXAPI(IssuePayActivity.this, null);
                    iwxapi.registerApp(data.getData().getData().getAppid());

                    // The appid and the order id are written to the shared userInfo and saved.
                    WhawkApplication.userInfo.appId = data.getData().getData().getAppid();
                    WhawkApplication.userInfo.typeId = data.getData().getId();
                    WhawkApplication.userInfo.save();

                    payReq.appId = data.getData().getData().getAppid();
                    payReq.partnerId = data.getData().getData().getPartnerid();
                    payReq.prepayId = data.getData().getData().getPrepayid();
                    // Fixed package value that the WeChat SDK expects for app payments; every
                    // other field is copied from the server reply.
                    payReq.packageValue = "Sign=WXPay";
                    payReq.nonceStr = data.getData().getData().getNoncestr();
                    payReq.timeStamp = data.getData().getData().getTimestamp();
                    payReq.sign = data.getData().getData().getSign();

                    iwxapi.sendReq(payReq);
                }
            }

            @Override
            public void OnReleaseAliPay(AliPayBean data) {
                // Only code 3036 starts AliPay. typeId is stored first so that the push in
                // mHandler can read it after a successful payment.
                if (data.getCode() == 3036) {
                    WhawkApplication.userInfo.typeId = data.getData().getId();
                    WhawkApplication.userInfo.save();
                    aliPay = new AliPay(IssuePayActivity.this, mHandler, SDK_PAY_FLAG, data.getData().getData());
                    aliPay.pay();
                }

            }

            @Override
            public void OnPush(TempResponse response) {

            }

            // The presenter's network, progress, toast and error callbacks do nothing here, so
            // those events show nothing on this screen.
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
        setVis();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is cast to String, so AliPay must post its raw result string with
                    // what equal to SDK_PAY_FLAG.
                    PayResult payResult = new PayResult((String) msg.obj);
                    Debug.error("payResult.toString()" + payResult.toString());
                    String resultInfo = payResult.getResult();
                    Debug.error(resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    Debug.error(resultStatus);
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Debug.error("支付成功");
                        // Finishes every registered activity of the flow, this one included,
                        // before opening the result screen.
                        for (Activity act : ApplyActivityContainer.willClearAct){
                            act.finish();
                        }
                        // Sends uid, the typeId saved in OnReleaseAliPay, and the type set when
                        // confirm was tapped.
                        issueImpI.push(WhawkApplication.userInfo.uid, WhawkApplication.userInfo.typeId ,WhawkApplication.userInfo.type);
                        intent = new Intent(IssuePayActivity.this,PaySuccessActivity.class);
                        intent.putExtra("type" , WhawkApplication.userInfo.type);
                        // State 1 marks success for PaySuccessActivity; the failure branch below
                        // sends 2.
                        intent.putExtra("state" , 1);
                        startActivity(intent);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // Code 8000 only shows a toast and opens no result screen, so the user
                            // stays on this page.
                            showToast("支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            intent = new Intent(IssuePayActivity.this,PaySuccessActivity.class);
                            intent.putExtra("type" , WhawkApplication.userInfo.type);
                            intent.putExtra("state" , 2);
                            startActivity(intent);
                        }
                    }
                    break;
                }

            }

            return false;
        }

    });

    @OnClick({R.id.ll_back, R.id.rl_noWifi, R.id.ll_wxPay, R.id.ll_aliPay , R.id.confirm})
    @Override
    protected void OnViewClicked(View v) {
        // Clicks on the two payment rows only change payType; nothing is requested until confirm
        // is tapped.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_noWifi:
                setVis();
                break;
            case R.id.confirm:
                // type is set to 1 and saved before the order request, so the result handling and
                // PaySuccessActivity read it later.
                WhawkApplication.userInfo.type = 1;
                WhawkApplication.userInfo.save();
                // payType 1 asks for a WeChat order; any other value, including the initial 0,
                // asks for an AliPay order.
                if (payType == 1){
                    issueImpI.releaseWXPay(WhawkApplication.userInfo.uid , id);
                }else {
                    issueImpI.releaseAliPay(WhawkApplication.userInfo.uid , id);
                }
                break;
            case R.id.ll_wxPay:
                changePayType(1);
                break;
            case R.id.ll_aliPay:
                changePayType(2);
                break;
        }
    }

    /**
     * 设置是微信支付还是支付宝支付
     */
    private void changePayType(int type) {
        // The chosen method's icon gets R.mipmap.select and the other gets R.mipmap.select1, so
        // exactly one looks selected.
        payType = type;
        if (type == 1) {
            iv_wxPayImg.setImageResource(R.mipmap.select);
            iv_aliPayImg.setImageResource(R.mipmap.select1);
        } else {
            iv_aliPayImg.setImageResource(R.mipmap.select);
            iv_wxPayImg.setImageResource(R.mipmap.select1);
        }
    }

    /**
     *设置是否显示没网
     */
    private void setVis() {
        // With a connection it shows the content, builds a fresh presenter and loads the payment
        // info. Otherwise it swaps in the no-network layout, which calls this method again when
        // tapped.
        if (TempNetUtils.isNetConnected(this)) {
            scrollView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            issueImpI = new PreIssueImpI(issueViewI);
            issueImpI.releasePay(WhawkApplication.userInfo.uid, id);
        } else {
            scrollView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads only while the no-network layout is showing, e.g. after returning from another
        // app; loaded content is not fetched again.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where the shared list was never created.
        if (ApplyActivityContainer.willClearAct != null) {
            ApplyActivityContainer.willClearAct.remove(this);
        }
        super.onDestroy();
    }
}
