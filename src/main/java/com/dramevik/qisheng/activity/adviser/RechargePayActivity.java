/*
 * Shows one VIP recharge item and lets the user pay for it with WeChat Pay or Alipay. setVis,
 * reached from bindValues, creates the PreRechargeImpI presenter with mViewI and requests the item
 * named by the intent id; OnVipPay then fills in the image, the price and the pay rows offered.
 * Tapping a pay row sets payType, and confirm asks the presenter for a WeChat or Alipay order,
 * whose callback launches that payment SDK. Alipay's outcome returns through mHandler, which
 * reports success through the presenter and opens PaySuccessActivity. mViewI must be built in
 * setListeners before setVis runs, because the presenter receives it at construction.
 */
package com.dramevik.qisheng.activity.adviser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.dramevik.qisheng.bean.adviser.CardListBean;
import com.dramevik.qisheng.bean.adviser.VipRechargePayBean;
import com.dramevik.qisheng.bean.home.AliPayBean;
import com.dramevik.qisheng.bean.home.WXPayBean;
import com.dramevik.qisheng.constants.ApplyActivityContainer;
import com.dramevik.qisheng.util.PayResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.LinkedList;

public class RechargePayActivity extends TempActivity {

    @Bind(R.id.pic)
    ImageView iv_pic;
    @Bind(R.id.ll_wxPay)
    LinearLayout ll_WXPay;  //微信
    @Bind(R.id.wxPayImg)
    ImageView iv_wxPayImg;
    @Bind(R.id.ll_aliPay)
    LinearLayout ll_aliPay; //支付宝
    @Bind(R.id.aliPayImg)
    ImageView iv_aliPayImg;
    @Bind(R.id.price)
    TextView tv_price;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;
    /**
     * Callback object handed to every presenter built in setVis; mImpI is replaced on each
     * connected setVis call.
     */
    private RechargeViewI mViewI;
    private PreRechargeImpI mImpI;
    /**
     * 1 selects WeChat and 2 selects Alipay, via changePayType. The value stays 0 until a row is
     * tapped, and confirm sends any value other than 1 down the Alipay path.
     */
    private int payType;//判断微信还是支付宝支付
    /**
     * Item identifier from the "id" extra, sent with every presenter request; it is null if the
     * extra is missing.
     */
    private String id;
    //微信封装好的api
    private IWXAPI iwxapi;
    private PayReq payReq;
    /**
     * The what value given to AliPay and matched in mHandler to recognise Alipay's result message.
     */
    private static final int SDK_PAY_FLAG = 1;
    private AliPay aliPay;
    private Intent intent;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_recharge_pay);
        // The id must be read here, before setVis uses it to request the item.
        id = getIntent().getStringExtra("id");
        // The shared list is created on first use; onDestroy removes this instance again.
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
        // Only OnVipPay, OnVipWXPay and OnVipAliPay act on their data; the other callbacks are
        // empty.
        mViewI = new RechargeViewI() {


            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void toast(String message) {

            }

            @Override //没有网络
            public void showConntectError() {

            }

            @Override
            public void OnCardList(CardListBean data) {

            }

            @Override
            public void OnVipPay(VipRechargePayBean data) {
                ImageLoader.getInstance().displayImage(data.getData().getDetail().getThumb(),iv_pic);
                tv_price.setText(data.getData().getDetail().getPrice());
                // A flag of exactly 1 shows the pay row and any other value hides it, so each
                // method is offered only when the server enables it.
                if (data.getData().getWechatopenid()==1){
                    ll_WXPay.setVisibility(View.VISIBLE);
                }else {
                    ll_WXPay.setVisibility(View.GONE);
                }
                if (data.getData().getAliopenid()==1){
                    ll_aliPay.setVisibility(View.VISIBLE);
                }else {
                    ll_aliPay.setVisibility(View.GONE);
                }
            }

            @Override//微信支付调取后返回的数据
            public void OnVipWXPay(WXPayBean data) {
                // Only code 3032 builds and sends a WeChat request; any other response is dropped
                // without feedback.
                if (data.getCode()==3032){
                    // One PayReq is kept across confirm taps, and every field below is overwritten
                    // each time.
                    if (payReq == null) {
                        payReq = new PayReq();
                    }
                    // A fresh IWXAPI is created without an app id, then registered with the app id
                    // from this order before sending.
                    iwxapi = WXAPIFactory.createWXAPI(RechargePayActivity.this, null); //初始化微信api
                    iwxapi.registerApp(data.getData().getData().getAppid()); //注册appid  appid可以在开发平台获取
                    // appId and typeId are persisted before sendReq, so they are stored before the
                    // WeChat app takes over.
                    WhawkApplication.userInfo.appId = data.getData().getData().getAppid();
                    WhawkApplication.userInfo.typeId = data.getData().getId();
                    WhawkApplication.userInfo.save();
                    payReq.appId = data.getData().getData().getAppid();
                    payReq.partnerId = data.getData().getData().getPartnerid();
                    payReq.prepayId = data.getData().getData().getPrepayid();
                    // Fixed package value that the WeChat SDK expects for app payments.
                    payReq.packageValue = "Sign=WXPay";
                    payReq.nonceStr = data.getData().getData().getNoncestr();
                    payReq.timeStamp = data.getData().getData().getTimestamp();
                    payReq.sign = data.getData().getData().getSign();

                    // 将请求发送到微信
                    iwxapi.sendReq(payReq);
                }

            }

            @Override
            public void OnVipAliPay(AliPayBean data) {
                // Only code 3036 starts Alipay; typeId is saved first because the success branch
                // in mHandler reads it back.
                if (data.getCode()==3036){
                    WhawkApplication.userInfo.typeId = data.getData().getId();
                    WhawkApplication.userInfo.save();
                    // AliPay receives mHandler and SDK_PAY_FLAG so its result comes back as a
                    // message on this activity's thread.
                    aliPay = new AliPay(RechargePayActivity.this, mHandler, SDK_PAY_FLAG,data.getData().getData());
                    aliPay.pay();
                }
            }

            @Override
            public void OnPush(TempResponse data) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void onError(TempErrorCode code, String simple) {

            }
        };
    }


    /**
     * Built in a field initializer, so the handler is tied to the thread that creates the
     * activity.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj carries Alipay's raw result string, which PayResult splits into
                    // status and result.
                    PayResult payResult = new PayResult((String) msg.obj);
                    Debug.error("payResult.toString()"+payResult.toString());
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();

                    Debug.error(resultInfo);
                    String resultStatus = payResult.getResultStatus();

                    Debug.error(resultStatus);
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Debug.error("支付成功");

                            // Sends uid, the saved typeId and type, set to 4 at confirm, to the
                            // presenter before leaving the screen.
                            mImpI.push(WhawkApplication.userInfo.uid,WhawkApplication.userInfo.typeId,WhawkApplication.userInfo.type);
                              intent = new Intent(RechargePayActivity.this, PaySuccessActivity.class);
                            intent.putExtra("type",WhawkApplication.userInfo.type);
                            // state 1 tells PaySuccessActivity the payment succeeded; the failure
                            // branch sends 2.
                            intent.putExtra("state",1);
                            startActivity(intent);
                             finish();

                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // Status 8000 keeps this screen open and only shows a toast.
                            showToast("支付结果确认中");

                        } else {
                          // Every other status, including cancellation, opens the result screen
                          // with state 2 and closes this one.
                          intent = new Intent(RechargePayActivity.this, PaySuccessActivity.class);
                            intent.putExtra("type",WhawkApplication.userInfo.type);
                            intent.putExtra("state",2);
                            startActivity(intent);
                            finish();

                        }
                    }
                    break;
                }

                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;

        }
    });


    @Override
    protected void bindValues() {

        setVis();


    }

    @OnClick({R.id.ll_back, R.id.ll_wxPay, R.id.ll_aliPay, R.id.rl_noWifi, R.id.confirm})
    @Override
    protected void OnViewClicked(View v) {

        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.rl_noWifi:
                setVis();
                break;

            case R.id.confirm:
                // type 4 is saved before the order request; the Alipay handler later passes it to
                // push and to the result screen.
                WhawkApplication.userInfo.type=4;
                WhawkApplication.userInfo.save();
                if (payType==1) {//微信支付

                    // The order data arrives asynchronously in OnVipWXPay.
                    mImpI.vipWXPay(WhawkApplication.userInfo.uid,id);

                }else {//支付宝支付
                    mImpI.vipAliPay(WhawkApplication.userInfo.uid,id);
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
     * Toggles between the content and the no-network panel. Each connected call builds a new
     * presenter and reloads the item, so it serves as both first load and retry.
     */
    private void setVis() {
        if (TempNetUtils.isNetConnected(this)) {
            scrollView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            mImpI = new PreRechargeImpI(mViewI);
            mImpI.vipPay(WhawkApplication.userInfo.uid,id);

        } else {
            scrollView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    /**
     * The chosen method's icon gets select and the other gets select1. Values other than 1 or 2
     * are stored without changing any icon.
     */
    private void changePayType(int type){
        payType=type;
        switch (payType){
            case 1://微信支付
                iv_wxPayImg.setImageResource(R.mipmap.select);
                iv_aliPayImg.setImageResource(R.mipmap.select1);
                break;

            case 2://支付宝支付
                iv_aliPayImg.setImageResource(R.mipmap.select);
                iv_wxPayImg.setImageResource(R.mipmap.select1);
                break;
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only while the no-network panel is showing, so returning from a payment app does
        // not refetch a page that already loaded.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing this instance stops the shared list from holding a destroyed activity.
        if (ApplyActivityContainer.willClearAct != null) {
            ApplyActivityContainer.willClearAct.remove(this);
        }
        super.onDestroy();
    }
}
