/*
 * Shows the checkout screen for a parenting item and submits the order as a WeChat, Alipay or
 * free-quota payment. Intent extras give the item id and counts. setVis asks PreParentingImpI for
 * pricing, and the anonymous ParentingViewI built in setListeners receives that reply and the
 * payment replies, choosing paid mode, a free-use dialog or a refusal by response code. The
 * confirm click validates the contact fields and then sends the request that matches useType and
 * payType; WeChat is launched through its SDK, and Alipay reports back through mHandler. A
 * background thread loads a three-level region picker from the area database, and the last contact
 * details entered are kept in shared preferences.
 */
package com.dramevik.qisheng.activity.parenting;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempDataBase.TempAreaBean;
import com.lf.tempcore.tempModule.tempDataBase.TempDbAreaHelper;
import com.lf.tempcore.tempModule.tempDebuger.Debug;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.AliPay;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.PaySuccessActivity;
import com.dramevik.qisheng.activity.mine.MyQuestion.MySignUpActivity;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.home.AliPayBean;
import com.dramevik.qisheng.bean.home.WXPayBean;
import com.dramevik.qisheng.bean.parenting.ParentingBean;
import com.dramevik.qisheng.bean.parenting.ParentingDetailBean;
import com.dramevik.qisheng.bean.parenting.ParentingPayBean;
import com.dramevik.qisheng.bean.parenting.ShareDto;
import com.dramevik.qisheng.constants.ApplyActivityContainer;
import com.dramevik.qisheng.util.FreeDialog;
import com.dramevik.qisheng.util.MySharedPreferences;
import com.dramevik.qisheng.util.PayResult;
import com.dramevik.qisheng.util.StringUtil;
import com.dramevik.qisheng.util.TellDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ParentingPayActivity extends TempActivity {
    @Bind(R.id.pic)
    ImageView iv_pic;
    @Bind(R.id.unitPrice)
    TextView tv_unitPrice;
    @Bind(R.id.parentingTitle)
    TextView tv_parentingTitle;
    @Bind(R.id.name)
    EditText et_name;
    @Bind(R.id.phone)
    EditText et_phone;
    @Bind(R.id.ll_address)
    LinearLayout ll_address;
    @Bind(R.id.chooseAdd)
    TextView tv_chooseAdd;
    @Bind(R.id.detailAdd)
    EditText et_detailAdd;
    @Bind(R.id.remark)
    EditText et_remark;
    @Bind(R.id.ll_wxPay)
    LinearLayout ll_WXPay;
    @Bind(R.id.wxPayImg)
    ImageView iv_wxPayImg;
    @Bind(R.id.ll_aliPay)
    LinearLayout ll_aliPay;
    @Bind(R.id.aliPayImg)
    ImageView iv_aliPayImg;
    @Bind(R.id.price)
    TextView tv_price;
    @Bind(R.id.confirm)
    Button btn_confirm;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;
    /**
     * Item id and quantities read from the launching intent in initContentView; all of them are
     * sent unchanged with the pricing and payment requests.
     */
    private int id;
    private int buyCount;
    /**
     * 1 hides the address block and 2 shows it and makes city and detailed address required on
     * confirm; other values leave the layout's default visibility and skip the address checks.
     */
    private int type;
    private int adultCount;
    private int childrenCount;
    private OptionsPickerView pvOptions;
    private IWXAPI iwxapi;
    /**
     * Holds only the raw result of the first-level query; it is copied into item1, which is what
     * the picker shows.
     */
    private List<TempAreaBean> options0Items = new ArrayList<>();
    private TempDbAreaHelper mTempDbAreaHelper;
    /**
     * parent0Id is the parent whose children form the first picker column; the other three record
     * the ids chosen in onOptionsSelect and start as -1.
     */
    private String parent0Id = "2";
    private String parent1Id = "-1";
    private String parent2Id = "-1";
    private String parent3Id = "-1";
    /**
     * Picker data built by initPicker: item1 holds the top-level regions, items2.get(i) the
     * children of item1.get(i), and items3.get(i).get(j) the children of items2.get(i).get(j). The
     * picker indexes all three by the same positions, so they must stay aligned.
     */
    private ArrayList<TempAreaBean> item1 = new ArrayList<>();
    private ArrayList<ArrayList<TempAreaBean>> items2 = new ArrayList<ArrayList<TempAreaBean>>();
    private ArrayList<ArrayList<ArrayList<TempAreaBean>>> items3 = new ArrayList<ArrayList<ArrayList<TempAreaBean>>>();
    /**
     * 1 after the WeChat row is tapped and 2 after the Alipay row; confirm sends any value other
     * than 1, including the initial 0, to the Alipay request.
     */
    private int payType;
    private String name;
    private String phone;
    private String city;
    private String address;
    private String remark;
    private Intent intent;
    private PreParentingImpI mImpI;
    private ParentingViewI mViewI;
    private FreeDialog dialog;
    /**
     * 1 for a paid order and 2 for using the free quota, set by the pricing reply or by the
     * free-use dialog; while it is still 0 the confirm click sends no request.
     */
    private int useType;
    private AliPay aliPay;
    /**
     * The what value given to AliPay and matched by mHandler to recognise the payment result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private TellDialog notDialog;
    private PayReq payReq;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_parenting_pay);
        // Missing extras read as 0.
        id = getIntent().getIntExtra("id", 0);
        adultCount = getIntent().getIntExtra("adultCount", 0);
        childrenCount = getIntent().getIntExtra("childrenCount", 0);
        buyCount = getIntent().getIntExtra("buyCount", 0);
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            ll_address.setVisibility(View.GONE);
        } else if (type == 2) {
            ll_address.setVisibility(View.VISIBLE);
        }
        // The shared static list collects the activities of this checkout flow, so a successful
        // payment or a code 1000 free reply can finish them together; this activity removes itself
        // in onDestroy.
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
        // Only the pricing and payment callbacks act; the other callbacks do nothing, and
        // checkNetWork returns null. This object must exist before setVis runs, because setVis
        // hands it to the presenter.
        mViewI = new ParentingViewI() {
            @Override
            public void setTitle(String title) {

            }

            @Override
            public void OnParentingData(ParentingBean data) {

            }

            @Override
            public void OnParentingDetail(ParentingDetailBean data) {

            }

            @Override
            public void OnParentingShare(ShareDto data) {

            }

            @Override
            public void OnParentingCollect(TempResponse data) {

            }

            @Override
            public void OnParentingPay(ParentingPayBean data) {
                // Code 1001 means the price applies directly: useType becomes 1, and each payment
                // row is shown only when its flag in the reply equals 1. 1003 and 1004 go to
                // UseFree, which reads the item under getUrl(); 1002 goes to UseFree1002, which
                // reads it directly; 1005 goes to CanNot. Any other code leaves the screen
                // unchanged.
                if (data.getCode() == 1001) {
                    useType = 1;
                    ImageLoader.getInstance().displayImage(data.getData().getDetail().getThumb(), iv_pic);
                    tv_parentingTitle.setText(data.getData().getDetail().getTitle());
                    tv_unitPrice.setText("￥" + data.getData().getDetail().getPrice());
                    tv_price.setText(data.getData().getDetail().getPayprice());
                    if (data.getData().getWechatopenid() == 1) {
                        ll_WXPay.setVisibility(View.VISIBLE);
                    } else {
                        ll_WXPay.setVisibility(View.GONE);
                    }

                    if (data.getData().getAliopenid() == 1) {
                        ll_aliPay.setVisibility(View.VISIBLE);
                    } else {
                        ll_aliPay.setVisibility(View.GONE);
                    }
                    btn_confirm.setText("确认支付");
                } else if (data.getCode() == 1004 || data.getCode() == 1003) {
                    UseFree(data);
                } else if (data.getCode() == 1002) {
                    UseFree1002(data);
                } else if (data.getCode() == 1005) {
                    CanNot(data);
                }
            }

            @Override
            public void OnParentingWXPay(WXPayBean data) {
                // Only code 3032 starts WeChat; other codes are ignored here.
                if (data.getCode() == 3032) {
                    if (payReq == null) {
                        payReq = new PayReq();
                    }
                    // The API object is created with the app id saved from an earlier order and
                    // then registered with the id in this reply, which is saved for the next
                    // order.
                    iwxapi = WXAPIFactory.createWXAPI(ParentingPayActivity.this, WhawkApplication.userInfo.appId);
                    iwxapi.registerApp(data.getData().getData().getAppid());
                    WhawkApplication.userInfo.appId = data.getData().getData().getAppid();
                    WhawkApplication.userInfo.typeId = data.getData().getId();
                    WhawkApplication.userInfo.save();
                    payReq.appId = data.getData().getData().getAppid();
                    payReq.partnerId = data.getData().getData().getPartnerid();
                    payReq.prepayId = data.getData().getData().getPrepayid();
                    // packageValue is the fixed value the WeChat SDK expects for app payments;
                    // every other field is copied unchanged from the server-signed reply, so the
                    // signature still matches them.
                    payReq.packageValue = "Sign=WXPay";
                    payReq.nonceStr = data.getData().getData().getNoncestr();
                    payReq.timeStamp = data.getData().getData().getTimestamp();
                    payReq.sign = data.getData().getData().getSign();
                    iwxapi.sendReq(payReq);
                }
            }

            @Override
            public void OnParentingAliPay(AliPayBean data) {
                // On code 3036 the order id is saved in typeId for the push call in mHandler.
                // AliPay is then started with mHandler and SDK_PAY_FLAG, so its result comes back
                // as a message handled below.
                if (data.getCode() == 3036) {
                    WhawkApplication.userInfo.typeId = data.getData().getId();
                    WhawkApplication.userInfo.save();
                    aliPay = new AliPay(ParentingPayActivity.this, mHandler, SDK_PAY_FLAG, data.getData().getData());
                    aliPay.pay();
                }
            }

            @Override
            public void OnParentingFreePay(AliPayBean data) {
                // For the free quota, 1001 pushes with the returned order id, opens
                // PaySuccessActivity with state 1 and closes this screen. 1000 finishes every
                // activity in the checkout list, opens MySignUpActivity and shows the server
                // message. Any other code opens PaySuccessActivity with state 2 and keeps this
                // screen open.
                if (data.getCode() == 1001) {
                    mImpI.push(WhawkApplication.userInfo.uid, data.getData().getId(), WhawkApplication.userInfo.type);
                    intent = new Intent(ParentingPayActivity.this, PaySuccessActivity.class);
                    intent.putExtra("type", WhawkApplication.userInfo.type);
                    intent.putExtra("state", 1);
                    startActivity(intent);
                    finish();
                } else if (data.getCode() == 1000) {
                    for (Activity act : ApplyActivityContainer.willClearAct) {
                        act.finish();
                    }
                    intent = new Intent(ParentingPayActivity.this, MySignUpActivity.class);
                    startActivity(intent);
                    showToast(data.getMsg());
                } else {
                    intent = new Intent(ParentingPayActivity.this, PaySuccessActivity.class);
                    intent.putExtra("type", WhawkApplication.userInfo.type);
                    intent.putExtra("state", 2);
                    startActivity(intent);
                }
            }

            @Override
            public void OnPush(TempResponse data) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void showConntectError() {

            }

            @Override
            public void toast(String message) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void onError(TempErrorCode code, String message) {

            }
        };
    }

    @Override
    protected void bindValues() {
        // Prefills the contact fields with the values that runnable saved after the previous
        // confirm.
        et_name.setText(MySharedPreferences.getString(this, "parentPayName"));
        et_phone.setText(MySharedPreferences.getString(this, "parentPayPhone"));
        tv_chooseAdd.setText(MySharedPreferences.getString(this, "parentPayCity"));
        et_detailAdd.setText(MySharedPreferences.getString(this, "parentPayAddress"));
        // Picker loading runs in the background, and setVis starts the pricing request; setVis
        // needs mViewI, so setListeners must already have run.
        initChooseCity();
        setVis();
    }

    @Override
    @OnClick({R.id.ll_back, R.id.rl_noWifi,R.id.confirm, R.id.ll_wxPay, R.id.ll_aliPay, R.id.chooseAdd})
    protected void OnViewClicked(View view) {
        // Handles every click wired by the view binder, told apart by view id.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_noWifi:
                setVis();
                break;
            case R.id.confirm:
                // The trimmed values are kept in fields because runnable saves them to preferences
                // after the switch.
                name = et_name.getText().toString().trim();
                phone = et_phone.getText().toString().trim();
                city = tv_chooseAdd.getText().toString().trim();
                address = et_detailAdd.getText().toString().trim();
                // The checks run in order, and the first failure shows a toast and breaks out of
                // the switch, which also skips runnable. For example, an empty name together with
                // a bad phone reports only the name. City and detailed address are checked only
                // when type is 2.
                if (TempNetUtils.isNetConnected(this)) {
                    if (StringUtil.isEmpty(name)) {
                        showToast("请输入联系人姓名");
                        break;
                    } else if (StringUtil.isEmpty(phone)) {
                        showToast("请输入联系人电话");
                        break;
                    } else if (!StringUtil.isPhone(phone)) {
                        showToast("请输入正确的电话");
                        break;
                    } else if (type == 2) {
                        if (StringUtil.isEmpty(city)) {
                            showToast("请选择您所在的城市");
                            break;
                        } else if (StringUtil.isEmpty(address)) {
                            showToast("请选择您的具体地址");
                            break;
                        } else {
                            hideInputWindow(this);
                            // userInfo.type is set to 3 and saved before the request; it is later
                            // passed to PaySuccessActivity and to push.
                            WhawkApplication.userInfo.type = 3;
                            WhawkApplication.userInfo.save();
                            // A paid order goes to WeChat when payType is 1 and to Alipay
                            // otherwise; a free order sends no address fields.
                            if (useType == 1) {
                                if (payType == 1) {
                                    mImpI.parentingWXPay(WhawkApplication.userInfo.uid, id, adultCount, childrenCount, et_name.getText().toString().trim(), et_phone.getText().toString().trim(), tv_chooseAdd.getText().toString().trim(), et_detailAdd.getText().toString().trim(), et_remark.getText().toString().trim(),buyCount);
                                } else {
                                    mImpI.parentingAliPay(WhawkApplication.userInfo.uid, id, adultCount, childrenCount, et_name.getText().toString().trim(), et_phone.getText().toString().trim(), tv_chooseAdd.getText().toString().trim(), et_detailAdd.getText().toString().trim(), et_remark.getText().toString().trim(),buyCount);
                                }
                            } else if (useType == 2) {
                                mImpI.parentingFreePay(WhawkApplication.userInfo.uid, id, adultCount, childrenCount, et_name.getText().toString().trim(), et_phone.getText().toString().trim(), et_remark.getText().toString().trim());
                            }
                        }
                    } else {
                        hideInputWindow(this);
                        WhawkApplication.userInfo.type = 3;
                        WhawkApplication.userInfo.save();
                        if (useType == 1) {
                            if (payType == 1) {
                                mImpI.parentingWXPay(WhawkApplication.userInfo.uid, id, adultCount, childrenCount, et_name.getText().toString().trim(), et_phone.getText().toString().trim(), tv_chooseAdd.getText().toString().trim(), et_detailAdd.getText().toString().trim(), et_remark.getText().toString().trim(),buyCount);
                            } else {
                                mImpI.parentingAliPay(WhawkApplication.userInfo.uid, id, adultCount, childrenCount, et_name.getText().toString().trim(), et_phone.getText().toString().trim(), tv_chooseAdd.getText().toString().trim(), et_detailAdd.getText().toString().trim(), et_remark.getText().toString().trim(),buyCount);
                            }
                        } else if (useType == 2) {
                            mImpI.parentingFreePay(WhawkApplication.userInfo.uid, id, adultCount, childrenCount, et_name.getText().toString().trim(), et_phone.getText().toString().trim(), et_remark.getText().toString().trim());
                        }
                    }
                } else {
                    showToast(getResources().getString(R.string.no_net_string));
                }
                 // Reached after a request is sent and also when offline, so the entered contact
                 // details are saved even when no request went out.
                 runnable.run();
                break;
            case R.id.ll_wxPay:
                changePayType(1);
                break;
            case R.id.ll_aliPay:
                changePayType(2);
                break;
            case R.id.chooseAdd:
                hideInputWindow(this);
                // pvOptions stays null until initPicker finishes on the UI thread, so a tap before
                // then does nothing.
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;
        }
    }


    /**
     * On Android 6 and later, when storage permission is missing and no rationale is due, a dialog
     * asks the user and requests the permission with code 100, leaving the load to
     * onRequestPermissionsResult. In every other case the picker data is loaded at once on a new
     * thread. Cancelling the dialog means the picker is never built.
     */
    private void initChooseCity() {
        if (mTempDbAreaHelper == null) {
            mTempDbAreaHelper = new TempDbAreaHelper(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission
                        .WRITE_EXTERNAL_STORAGE) && !shouldShowRequestPermissionRationale
                        (Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new AlertDialog.Builder(this)
                            .setMessage("您需要允许内存卡使用权限，才能正常使用当前功能！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @TargetApi(23)
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestPermissions(new String[]{android.Manifest
                                            .permission
                                            .READ_EXTERNAL_STORAGE, android.Manifest
                                            .permission
                                            .WRITE_EXTERNAL_STORAGE}, 100);
                                }
                            })
                            .setNegativeButton("取消", null).create().show();
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            initPicker(0, parent0Id);// 添加选项数据
                        }
                    }).start();
                }
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        initPicker(0, parent0Id);// 添加选项数据
                    }
                }).start();
            }
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    initPicker(0, parent0Id);
                }
            }).start();
        }
    }

    /**
     * Records the chosen method and swaps the two check images: the select image marks the chosen
     * row and select1 marks the other.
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
     * Lets the user choose between paying and using the free quota. Cancel fills the screen the
     * way a 1001 reply does, from the item under getUrl(). Confirm sets useType to 2, shows a
     * total of 0, hides both payment rows and relabels the button. The server message is appended
     * to the question shown in the dialog.
     */
    private void UseFree(ParentingPayBean data) {
        dialog = new FreeDialog(this, R.layout.my_dialog, new int[]{R.id.cancel, R.id.confirm});
        dialog.setOnCenterItemClickListener(new FreeDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(FreeDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.cancel:
                        useType = 1;
                        ImageLoader.getInstance().displayImage(data.getData().getUrl().getDetail().getThumb(), iv_pic);
                        tv_parentingTitle.setText(data.getData().getUrl().getDetail().getTitle());
                        tv_unitPrice.setText("￥" + data.getData().getUrl().getDetail().getPrice());
                        tv_price.setText(data.getData().getUrl().getDetail().getPayprice());
                        if (data.getData().getUrl().getWechatopenid() == 1) {
                            ll_WXPay.setVisibility(View.VISIBLE);
                        } else {
                            ll_WXPay.setVisibility(View.GONE);
                        }

                        if (data.getData().getUrl().getAliopenid() == 1) {
                            ll_aliPay.setVisibility(View.VISIBLE);
                        } else {
                            ll_aliPay.setVisibility(View.GONE);
                        }
                        btn_confirm.setText("确认支付");
                        dialog.dismiss();
                        break;
                    case R.id.confirm:
                        useType = 2;
                        ImageLoader.getInstance().displayImage(data.getData().getUrl().getDetail().getThumb(), iv_pic);
                        tv_parentingTitle.setText(data.getData().getUrl().getDetail().getTitle());
                        tv_unitPrice.setText("￥" + data.getData().getUrl().getDetail().getPrice());
                        tv_price.setText("0");
                        ll_WXPay.setVisibility(View.GONE);
                        ll_aliPay.setVisibility(View.GONE);
                        btn_confirm.setText("确认使用");
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
        TextView tv_context = (TextView) dialog.findViewById(R.id.context);
        tv_context.setText(data.getMsg() + ",需要使用吗？");
    }

    /**
     * Shows the same dialog as UseFree, but reads the item and the payment flags directly from
     * getData() instead of under getUrl().
     */
    private void UseFree1002(ParentingPayBean data) {
        dialog = new FreeDialog(this, R.layout.my_dialog, new int[]{R.id.cancel, R.id.confirm});
        dialog.setOnCenterItemClickListener(new FreeDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(FreeDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.cancel:
                        useType = 1;
                        ImageLoader.getInstance().displayImage(data.getData().getDetail().getThumb(), iv_pic);
                        tv_parentingTitle.setText(data.getData().getDetail().getTitle());
                        tv_unitPrice.setText("￥" + data.getData().getDetail().getPrice());
                        tv_price.setText(data.getData().getDetail().getPayprice());
                        if (data.getData().getWechatopenid() == 1) {
                            ll_WXPay.setVisibility(View.VISIBLE);
                        } else {
                            ll_WXPay.setVisibility(View.GONE);
                        }

                        if (data.getData().getAliopenid() == 1) {
                            ll_aliPay.setVisibility(View.VISIBLE);
                        } else {
                            ll_aliPay.setVisibility(View.GONE);
                        }
                        btn_confirm.setText("确认支付");
                        dialog.dismiss();
                        break;
                    case R.id.confirm:
                        useType = 2;
                        ImageLoader.getInstance().displayImage(data.getData().getDetail().getThumb(), iv_pic);
                        tv_parentingTitle.setText(data.getData().getDetail().getTitle());
                        tv_unitPrice.setText("￥" + data.getData().getDetail().getPrice());
                        tv_price.setText("0");
                        ll_WXPay.setVisibility(View.GONE);
                        ll_aliPay.setVisibility(View.GONE);
                        btn_confirm.setText("确认使用");
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
        TextView tv_context = (TextView) dialog.findViewById(R.id.context);
        tv_context.setText(data.getMsg() + ",需要使用吗？");
    }

    /**
     * Shows the server message with only a confirm button, hiding the layout's cancel view;
     * confirming closes both the dialog and this screen, so the purchase cannot go on.
     */
    private void CanNot(ParentingPayBean data) {
        notDialog = new TellDialog(this, R.layout.my_dialog, new int[]{R.id.confirm});
        notDialog.setOnCenterItemClickListener(new TellDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(TellDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.confirm:
                        dialog.dismiss();
                        ParentingPayActivity.this.finish();
                        break;
                }
            }
        });
        notDialog.show();
        TextView tv_context = (TextView) notDialog.findViewById(R.id.context);
        TextView cancel = (TextView) notDialog.findViewById(R.id.cancel);
        cancel.setVisibility(View.GONE);
        tv_context.setText(data.getMsg());
    }

    /**
     * Runs on a worker thread. It reads the children of id as the first column, then the children
     * of each entry, then their children, with one database query per entry, and appends the
     * results to item1, items2 and items3. For example, two provinces with three cities each give
     * an item1 of size 2, two items2 lists of 3, and two items3 lists each holding three district
     * lists. Only flag 0 is handled.
     */
    private void initPicker(int flag, String id) {
        switch (flag) {
            case 0:
                try {
                    options0Items = mTempDbAreaHelper.getCityDataByParentId(id);
                    item1.addAll(new ArrayList<>(options0Items));
                    for (int i = 0; i < item1.size(); i++) {
                        ArrayList<TempAreaBean> item2T = new ArrayList<>();
                        item2T.addAll(mTempDbAreaHelper.getCityDataByParentId(item1.get(i).getA_id() + ""));
                        for (int k = 0; k < mTempDbAreaHelper.getCityDataByParentId(item1.get(i).getA_id() + "").size(); k++) {
                        }
                        items2.add(item2T);
                    }
                    for (int i = 0; i < items2.size(); i++) {
                        ArrayList<ArrayList<TempAreaBean>> items3T = new ArrayList<ArrayList<TempAreaBean>>();
                        for (int j = 0; j < items2.get(i).size(); j++) {
                            ArrayList<TempAreaBean> item3S = new ArrayList<>();
                            item3S.addAll(mTempDbAreaHelper.getCityDataByParentId(items2.get(i).get(j).getA_id() + ""));
                            items3T.add(item3S);
                        }
                        items3.add(new ArrayList<>(items3T));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mTempDbAreaHelper != null) {
                        mTempDbAreaHelper.destory();
                    }
                }
                // Views may only be touched on the UI thread, so the picker is created and filled
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Debug.error("-----------------准备好数据库--------------------");
                        if (pvOptions == null) {
                            pvOptions = new OptionsPickerView(getTempContext());
                        }
                        pvOptions.setPicker(item1, items2, items3, true);
                        //设置是否循环滚动
                        pvOptions.setCyclic(false, false, false);
                        //设置默认选中的三级项目
                        pvOptions.setSelectOptions(0, 0, 0);
                        //监听确定选择按钮
                        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                // When the chosen city has no districts, the text is the province
                                // and city only, and parent3Id keeps its previous value; otherwise
                                // the district is appended and its id is stored.
                                if (items3.get(options1).get(option2).size() == 0) {
                                    tv_chooseAdd.setText(item1.get(options1).getPickerViewText()
                                            + " "
                                            + items2.get(options1).get(option2).getPickerViewText());
                                } else {
                                    tv_chooseAdd.setText(item1.get(options1).getPickerViewText()
                                            + " "
                                            + items2.get(options1).get(option2).getPickerViewText()
                                            + " "
                                            + items3.get(options1).get(option2).get(options3).getPickerViewText());
                                    parent3Id = items3.get(options1).get(option2).get(options3).getA_id()
                                            + "";
                                }

                                parent1Id = item1.get(options1).getA_id() + "";
                                parent2Id = items2.get(options1).get(option2).getA_id() + "";
                                Debug.error("-------parent1Id--------------" + parent1Id);
                                Debug.error("-------parent2Id--------------" + parent2Id);
                                Debug.error("-------parent3Id--------------" + parent3Id);
                                if (pvOptions.isShowing()) {
                                    pvOptions.dismiss();
                                }
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * When offline, shows the retry panel; when online, shows the form and sends the pricing
     * request, whose reply reaches OnParentingPay. Each online call creates a new presenter. mImpI
     * stays null until the first online call, so the payment requests and push depend on that call
     * having happened.
     */
    private void setVis() {
        if (TempNetUtils.isNetConnected(this)) {
            scrollView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            mImpI = new PreParentingImpI(mViewI);
            mImpI.parentingPay(WhawkApplication.userInfo.uid, id, adultCount, childrenCount,buyCount);
        } else {
            scrollView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retries loading when the screen returns while the offline panel is showing.
        if (rl_noWifi.getVisibility()==View.VISIBLE){
            setVis();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard and dismisses any dialog that is still open when the screen pauses.
        hideInputWindow(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (notDialog != null && notDialog.isShowing()) {
            notDialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        // Removing this activity keeps finished activities out of the shared list used to close
        // the flow; the area helper is released here as well.
        if (ApplyActivityContainer.willClearAct != null) {
            ApplyActivityContainer.willClearAct.remove(this);
        }
        super.onDestroy();

        hideInputWindow(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (notDialog != null && notDialog.isShowing()) {
            notDialog.dismiss();
            notDialog = null;
        }
        if (mTempDbAreaHelper != null) {
            mTempDbAreaHelper.destory();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result for code 100 starts the picker load, whether or not the permissions were
        // granted.
        if (requestCode == 100) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    initPicker(0, parent0Id);
                }
            }).start();
        }
    }

    /**
     * Built on the thread that creates the activity, so the Alipay result is handled there and can
     * update the views. msg.obj is the raw result string that PayResult parses. Returning false
     * leaves the message to the Handler's own handleMessage, which does nothing in a plain
     * Handler.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    Debug.error("payResult.toString()" + payResult.toString());
                    String resultInfo = payResult.getResult();;
                    Debug.error(resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    Debug.error(resultStatus);
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Debug.error("支付成功");
                        // On success the whole checkout flow is finished, push is sent with the
                        // typeId saved by OnParentingAliPay, and PaySuccessActivity opens with
                        // state 1.
                        for (Activity act : ApplyActivityContainer.willClearAct) {
                            act.finish();
                        }
                        mImpI.push(WhawkApplication.userInfo.uid, WhawkApplication.userInfo.typeId, WhawkApplication.userInfo.type);

                        intent = new Intent(ParentingPayActivity.this, PaySuccessActivity.class);
                        intent.putExtra("type", WhawkApplication.userInfo.type);
                        intent.putExtra("state", 1);
                        startActivity(intent);
                        finish();

                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // A pending result only shows a toast and leaves the screen as it is.
                            showToast("支付结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            intent = new Intent(ParentingPayActivity.this, PaySuccessActivity.class);
                            // A failure opens PaySuccessActivity with state 2 and keeps this
                            // screen open.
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
            return false;
        }
    });

    /**
     * Not posted anywhere: run() is called directly from the confirm click on the UI thread. Each
     * value is written only when it differs from the stored one. It dereferences name, phone, city
     * and address, so it may run only after the confirm branch has set them.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!name.equals( MySharedPreferences.getString(ParentingPayActivity.this, "parentPayName"))){
                MySharedPreferences.putString(ParentingPayActivity.this, "parentPayName", name);
            }
            if (!phone.equals( MySharedPreferences.getString(ParentingPayActivity.this, "parentPayPhone"))){
                MySharedPreferences.putString(ParentingPayActivity.this, "parentPayPhone", phone);
            }
            if (!city.equals( MySharedPreferences.getString(ParentingPayActivity.this, "parentPayCity"))){
                MySharedPreferences.putString(ParentingPayActivity.this, "parentPayCity", city);
            }
            if (!address.equals( MySharedPreferences.getString(ParentingPayActivity.this, "parentPayAddress"))){
                MySharedPreferences.putString(ParentingPayActivity.this, "parentPayAddress", address);
            }
        }
    };
}
