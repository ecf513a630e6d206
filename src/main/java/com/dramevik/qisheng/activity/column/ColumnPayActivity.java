/*
 * Shows a column's details and lets the user pay for it by WeChat or Alipay, or take it for free
 * when the server offers that. bindValues calls setVis, which checks the network, builds a
 * PreColumnPayImpI around mViewI and asks for the column. OnColumnPay fills the views and sets
 * useType. Pay-row clicks set payType, and confirm sends the matching request. The WeChat and
 * Alipay callbacks start each SDK, and Alipay's result comes back through mHandler. On success,
 * mHandler finishes every activity in ApplyActivityContainer.willClearAct and opens
 * PaySuccessActivity. mViewI must be set in setListeners before setVis builds the presenter, or
 * the presenter receives null.
 */
package com.dramevik.qisheng.activity.column;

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
import com.dramevik.qisheng.bean.column.ColumnPayBean;
import com.dramevik.qisheng.bean.home.AliPayBean;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.home.WXPayBean;
import com.dramevik.qisheng.constants.ApplyActivityContainer;
import com.dramevik.qisheng.util.FreeDialog;
import com.dramevik.qisheng.util.PayResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.LinkedList;

public class ColumnPayActivity extends TempActivity {

    @Bind(R.id.pic)
    ImageView iv_pic;
    @Bind(R.id.columnTitle)
    TextView tv_columnTitle;
    @Bind(R.id.author)
    TextView tv_author;
    @Bind(R.id.content)
    TextView tv_content;
    @Bind(R.id.ll_wxPay)
    LinearLayout ll_wxPay;
    @Bind(R.id.ll_aliPay)
    LinearLayout ll_aliPay;
    @Bind(R.id.wxPayImg)
    ImageView iv_wxPayImg;
    @Bind(R.id.aliPayImg)
    ImageView iv_aliPayImg;
    @Bind(R.id.price)
    TextView tv_price;
    @Bind(R.id.confirm)
    Button btn_confirm;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Reused for every launch of PaySuccessActivity; each launch overwrites it.
     */
    private Intent intent;
    /**
     * Column id from the "id" extra, or 0 when the extra is absent. It is sent with every
     * presenter request from this screen.
     */
    private int id;
    private IWXAPI iwxapi;
    /**
     * Built on the first WeChat order and then reused, with each field overwritten per order.
     */
    private PayReq payReq;
    private AliPay aliPay;
    /**
     * Stays 0 until a pay row is clicked; changePayType sets it to 1 for WeChat and 2 for Alipay.
     */
    private int payType;
    private PreColumnPayImpI mImpI;
    private ColumnPayViewI mViewI;
    /**
     * Stays 0 until column data arrives. It is 1 for the paid path and 2 for the free path, and
     * confirm does nothing while it is 0.
     */
    private int useType;
    private FreeDialog dialog;

    /**
     * handleMessage acts only on messages whose what equals this value, the same value as the
     * literal 1 passed to AliPay.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_column_pay);
        id = getIntent().getIntExtra("id", 0);
        // The shared list is created lazily. This activity registers itself so that a successful
        // Alipay payment can finish every activity in the list; onDestroy removes it again.
        if (ApplyActivityContainer.willClearAct == null) {
            ApplyActivityContainer.willClearAct = new LinkedList<Activity>();
        }
        ApplyActivityContainer.willClearAct.add(this);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        // The presenter reports every server result to this object; the progress, toast and error
        // hooks are left empty.
        mViewI = new ColumnPayViewI() {
            @Override
            public void OnColumnPay(ColumnPayBean data) {
                // Code 1001 takes the paid path. Any code other than 1001 or 1002 leaves the
                // screen as it was.
                if (data.getCode() == 1001) {
                    useType = 1;
                    ImageLoader.getInstance().displayImage(data.getData().getDetail().getAvatar(), iv_pic);
                    tv_columnTitle.setText(data.getData().getDetail().getTitle());
                    tv_author.setText("作者:" + data.getData().getDetail().getAuthor());
                    tv_content.setText(data.getData().getDetail().getArticle());
                    tv_price.setText(data.getData().getDetail().getPrice());
                    // A pay row is shown only when its flag equals exactly 1; 0 or any other value
                    // hides it.
                    if (data.getData().getWechatopenid() == 1) {
                        ll_wxPay.setVisibility(View.VISIBLE);
                    } else {
                        ll_wxPay.setVisibility(View.GONE);
                    }
                    if (data.getData().getAliopenid() == 1) {
                        ll_aliPay.setVisibility(View.VISIBLE);
                    } else {
                        ll_aliPay.setVisibility(View.GONE);
                    }
                } else if (data.getCode() == 1002) {
                    //未付费免费使用
                    ImageLoader.getInstance().displayImage(data.getData().getDetail().getAvatar(), iv_pic);
                    tv_columnTitle.setText(data.getData().getDetail().getTitle());
                    tv_author.setText("作者:" + data.getData().getDetail().getAuthor());
                    tv_content.setText(data.getData().getDetail().getArticle());
                    tv_price.setText(data.getData().getDetail().getPrice());
                    // useType stays at its previous value (0 on first load) until the user answers
                    // the dialog, so confirm does nothing before then.
                    UseFree(data);
                }
            }

            @Override
            public void OnColumnWXPay(WXPayBean data) {
                // Only response code 3032 starts a WeChat payment; every other code is ignored
                // without feedback.
                if (data.getCode() == 3032) {
                    if (payReq == null) {
                        payReq = new PayReq();
                    }
                    iwxapi = WXAPIFactory.createWXAPI(ColumnPayActivity.this, null);
                    iwxapi.registerApp(data.getData().getData().getAppid());
                    // The app id and order id are stored in the shared userInfo and saved before
                    // the request is sent.
                    WhawkApplication.userInfo.appId = data.getData().getData().getAppid();
                    WhawkApplication.userInfo.typeId = data.getData().getId();
                    WhawkApplication.userInfo.save();
                    payReq.appId = data.getData().getData().getAppid();
                    payReq.partnerId = data.getData().getData().getPartnerid();
                    payReq.prepayId = data.getData().getData().getPrepayid();
                    // The WeChat Pay SDK expects this fixed package value instead of one from the
                    // server.
                    payReq.packageValue = "Sign=WXPay";
                    payReq.nonceStr = data.getData().getData().getNoncestr();
                    payReq.timeStamp = data.getData().getData().getTimestamp();
                    payReq.sign = data.getData().getData().getSign();
                    iwxapi.sendReq(payReq);
                }
            }

            @Override
            public void OnColumnAliPay(AliPayBean data) {
                if (data.getCode() == 3036) {
                    // The order id is saved so that mHandler can pass it to push after a
                    // successful payment, even though this response is gone by then.
                    WhawkApplication.userInfo.typeId = data.getData().getId();
                    WhawkApplication.userInfo.save();
                    // mHandler is given to AliPay so the payment result comes back on the main
                    // thread through handleMessage.
                    aliPay = new AliPay(ColumnPayActivity.this, mHandler, 1, data.getData().getData());
                    aliPay.pay();

                }
            }

            @Override
            public void OnPush(TempResponse data) {

            }

            @Override
            public void OnFreeSubscribe(FollowBean data) {
                // On 1001 the push is sent, the success screen opens with state 1 and this screen
                // closes. Any other code opens the screen with state 2 and keeps this one open, so
                // Back returns here.
                if (data.getCode() == 1001) {
                    mImpI.push(WhawkApplication.userInfo.uid, data.getData().getId(), WhawkApplication.userInfo.type);
                    intent = new Intent(ColumnPayActivity.this, PaySuccessActivity.class);
                    intent.putExtra("type", WhawkApplication.userInfo.type);
                    intent.putExtra("state", 1);
                    startActivity(intent);
                    finish();
                } else {
                    intent = new Intent(ColumnPayActivity.this, PaySuccessActivity.class);
                    intent.putExtra("type", WhawkApplication.userInfo.type);
                    intent.putExtra("state", 2);
                    startActivity(intent);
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
            public void onError(TempErrorCode tempErrorCode, String message) {

            }
        };
    }

    @Override
    protected void bindValues() {
        setVis();
    }

    @OnClick({R.id.ll_back, R.id.rl_noWifi, R.id.confirm, R.id.ll_wxPay, R.id.ll_aliPay})
    @Override
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_noWifi:
                setVis();
                break;
            case R.id.confirm:
                // The type is set to 2 and saved before any request. Both push calls and the
                // PaySuccessActivity extras read it later.
                WhawkApplication.userInfo.type = 2;
                WhawkApplication.userInfo.save();
                // Example: useType 1 with payType 0 only shows the toast "请选择付款方式" ("please choose
                // a payment method"), so no request goes out until a row is picked.
                if (useType == 1) {
                    if (payType == 1) {
                        //微信支付
                        mImpI.ColumnWXPay(WhawkApplication.userInfo.uid, id);
                    } else if (payType == 2) {
                        //支付宝支付
                        mImpI.ColumnAliPay(WhawkApplication.userInfo.uid, id);
                    } else {
                        showToast("请选择付款方式");
                    }
                } else if (useType == 2) {

                    // The free path ignores payType entirely.
                    mImpI.subscribe(WhawkApplication.userInfo.uid, id);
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
     * Any type other than 1 is treated as Alipay. The chosen row gets the select image and the
     * other row gets select1.
     */
    private void changePayType(int type) {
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
     * Created as a field, so it is bound to the looper of the thread that builds the activity.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @SuppressWarnings("unused")
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw result string that AliPay posts in msg.obj.
                    PayResult payResult = new PayResult((String) msg.obj);
                    Debug.error("payResult.toString()" + payResult.toString());
                    String resultInfo = payResult.getResult();
                    Debug.error(resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    Debug.error(resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Debug.error("支付成功");
                        // Finishes every registered activity, this one included, before the
                        // success screen is started.
                        for (Activity act : ApplyActivityContainer.willClearAct) {
                            act.finish();
                        }
                        // Uses the typeId saved in OnColumnAliPay, because this message carries no
                        // order id.
                        mImpI.push(WhawkApplication.userInfo.uid, WhawkApplication.userInfo.typeId, WhawkApplication.userInfo.type);
                        intent = new Intent(ColumnPayActivity.this, PaySuccessActivity.class);
                        intent.putExtra("type", WhawkApplication.userInfo.type);
                        intent.putExtra("state", 1);
                        startActivity(intent);
                        finish();
                    } else {
                        // Status 8000 only shows the toast "支付结果确认中" ("payment result being
                        // confirmed"). It opens no screen, and the user stays here.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中");
                        } else {
                            //失败

                            intent = new Intent(ColumnPayActivity.this, PaySuccessActivity.class);
                            // Any other status opens the result screen with state 2 and does not
                            // finish this activity.
                            intent.putExtra("type", WhawkApplication.userInfo.type);
                            intent.putExtra("state", 2);
                            startActivity(intent);
                        }
                    }
                    break;
                }
                default:
                    break;
            }

            // Returning false means the message is not treated as consumed, so the Handler's own
            // handleMessage also runs.
            return false;
        }
    });

    /**
     * The dialog's confirm button switches to the free path: useType 2, price "0", both pay rows
     * hidden and the button reads "确认使用" ("confirm use"). Its cancel button restores the paid path
     * with the same visibility rule as code 1001.
     */
    private void UseFree(final ColumnPayBean data) {
        dialog = new FreeDialog(this, R.layout.my_dialog,
                new int[]{R.id.cancel, R.id.confirm});
        dialog.setOnCenterItemClickListener(new FreeDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(FreeDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.confirm:
                        useType = 2;
                        tv_price.setText("0");
                        ll_wxPay.setVisibility(View.GONE);
                        ll_aliPay.setVisibility(View.GONE);
                        btn_confirm.setText("确认使用");
                        dialog.dismiss();
                        break;
                    case R.id.cancel:
                        useType = 1;
                        tv_price.setText(data.getData().getDetail().getPrice());
                        if (data.getData().getWechatopenid() == 1) {
                            ll_wxPay.setVisibility(View.VISIBLE);
                        } else {
                            ll_wxPay.setVisibility(View.GONE);
                        }
                        if (data.getData().getAliopenid() == 1) {
                            ll_aliPay.setVisibility(View.VISIBLE);
                        } else {
                            ll_aliPay.setVisibility(View.GONE);
                        }
                        btn_confirm.setText("确认支付");
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
        TextView tv_context = (TextView) dialog.findViewById(R.id.context);
        // The server message has "，需要使用吗？" ("do you want to use it?") appended to form the
        // dialog's question.
        tv_context.setText(data.getMsg() + ",需要使用吗？");

    }

    /**
     * Each successful check builds a new presenter and requests the column again, so a retry also
     * replaces mImpI.
     */
    private void setVis() {
        if (TempNetUtils.isNetConnected(this)) {
            scrollView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            mImpI = new PreColumnPayImpI(mViewI);
            mImpI.ColumnPay(WhawkApplication.userInfo.uid, id);
        } else {
            scrollView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retries only while the offline panel is showing, so resuming an already loaded screen
        // sends no new request.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }

    @Override
    protected void onDestroy() {
        // Guards against the shared list having been cleared to null elsewhere.
        if (ApplyActivityContainer.willClearAct != null) {
            ApplyActivityContainer.willClearAct.remove(this);
        }
        super.onDestroy();
    }
}
