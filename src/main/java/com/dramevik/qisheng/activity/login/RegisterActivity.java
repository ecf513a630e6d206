/*
 * Runs the registration screen. It checks the phone number, SMS code, password, repeated password
 * and optional coupon on the device, then sends code and register requests through PreLoginImpI.
 * Results come back through the LoginViewI callback built in setListeners. That callback must
 * exist before bindValues, because bindValues passes mViewI into PreLoginImpI. Each instance joins
 * the shared ApplyActivityContainer.registerAct list when it is created and leaves it in
 * onDestroy, so some server results can close every open registration screen at once. A 60-second
 * TimeCount locks the get-code label after a code has been sent.
 */
package com.dramevik.qisheng.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.mine.setting.AboutUsActivity;
import com.dramevik.qisheng.bean.login.GradeListBean;
import com.dramevik.qisheng.bean.login.LoginBean;
import com.dramevik.qisheng.constants.ApplyActivityContainer;
import com.dramevik.qisheng.util.StringUtil;

import java.util.LinkedList;

/**
 * The TextWatcher is registered only on the phone field. It switches the register button and the
 * delete icon on and off.
 */
public class RegisterActivity extends TempActivity implements TextWatcher {
    @Bind(R.id.phoneNum)
    EditText et_phoneNum;
    @Bind(R.id.deleteImg)
    ImageView iv_deleteImg;
    @Bind(R.id.code)
    EditText et_code;
    @Bind(R.id.getCode)
    TextView tv_getCode;
    @Bind(R.id.pwd)
    EditText et_pwd;
    @Bind(R.id.confirmPwd)
    EditText et_confirmPwd;
    @Bind(R.id.coupon)
    EditText et_coupon;
    @Bind(R.id.register)
    Button btn_register;
    private LoginViewI mViewI;
    private PreLoginImpI mLoginImpI;
    /**
     * These strings copy the trimmed field text at click time. OnRegister reads phone, confirmPwd
     * and couponCode later to build its intent.
     */
    private String verifyCode;
    private String phone;
    private String pwd;
    private String confirmPwd;
    private String couponCode;
    private TimeCount timeCount;
    /**
     * The field is reused both for the AddInfoActivity launch and for the agreement page.
     */
    private Intent intent;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_register);
        // The shared list is created on first use. This screen adds itself so that later result
        // codes can finish it together with any other registration screens.
        if (ApplyActivityContainer.registerAct == null) {
            ApplyActivityContainer.registerAct = new LinkedList<>();
        }
        ApplyActivityContainer.registerAct.add(this);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        mViewI = new LoginViewI() {
            @Override
            public void OnLogin(LoginBean data) {

            }

            @Override
            public void OnRegister(LoginBean data) {
                // Code 1001 moves on to AddInfoActivity with the phone, the password and the
                // coupon, then closes this screen. confirmPwd equals pwd here because register is
                // only sent after both match.
                if (data.getCode() == 1001) {
                    intent = new Intent(RegisterActivity.this, AddInfoActivity.class);
                    intent.putExtra("phone",phone);
                    intent.putExtra("pwd",confirmPwd);
                    intent.putExtra("couponCode",couponCode);
                    startActivity(intent);
                    showToast("请完善资料以完成注册");
                    finish();
                } else if (data.getCode() == 1000) {
                    showToast(data.getMsg());
                    if (ApplyActivityContainer.registerAct != null) {
                        for (Activity act : ApplyActivityContainer.registerAct) {
                            act.finish();
                        }
                    }
                } else if (data.getCode() == 2001 || data.getCode() == 2002) {
                    et_code.setText("");
                    showSoftInputFromWindow(RegisterActivity.this, et_code);
                    showToast(data.getMsg());
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void OnGetCode(LoginBean data) {
                // Only code 1001 starts the countdown. Code 2001 closes all registration screens.
                // The server message is shown as a toast in every case.
                if (data.getCode() == 1001) {
                    timeCount.start();
                } else if (data.getCode() == 2001) {
                    if (ApplyActivityContainer.registerAct != null) {
                        for (Activity act : ApplyActivityContainer.registerAct) {
                            act.finish();
                        }
                    }
                }
                showToast(data.getMsg());
            }

            @Override
            public void OnForgetPwd(LoginBean data) {

            }

            @Override
            public void OnAddInfo(LoginBean data) {

            }

            @Override
            public void onGradeList(GradeListBean data) {

            }

            @Override
            public void OnUpLoadChatInfo(TempResponse data) {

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
        et_phoneNum.addTextChangedListener(this);
        // The countdown lasts 60000 ms and ticks every 1000 ms, so the label counts down the
        // seconds until it can be used again.
        timeCount = new TimeCount(60000, 1000);
        // Register starts disabled. onTextChanged enables it once the phone field has text.
        btn_register.setEnabled(false);
        // mViewI must already be set by setListeners at this point. Otherwise the callback given
        // to PreLoginImpI would be null.
        mLoginImpI = new PreLoginImpI(mViewI);
    }

    @OnClick({R.id.ll_back, R.id.ll_cancel, R.id.register, R.id.agreement, R.id.getCode, R.id.deleteImg})
    @Override
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
            case R.id.ll_cancel:
                finish();
                break;
            case R.id.deleteImg:
                et_phoneNum.setText("");
                break;
            case R.id.getCode:
                // An empty number is checked before the format, so a blank field gets the "enter
                // number" message instead of the "invalid number" one.
                phone = et_phoneNum.getText().toString().trim();
                if (StringUtil.isEmpty(phone)) {
                    showToast("请输入手机号码");
                } else if (!StringUtil.isPhone(phone)) {
                    showToast("请输入正确的手机号码");
                } else {
                    mLoginImpI.getCode(phone);
                }
                break;
            case R.id.register:
                phone = et_phoneNum.getText().toString().trim();
                verifyCode = et_code.getText().toString().trim();
                pwd = et_pwd.getText().toString().trim();
                confirmPwd = et_confirmPwd.getText().toString().trim();
                couponCode = et_coupon.getText().toString().trim();
                // The checks run in order and only the first failure is shown. For example, a
                // valid phone and code with password "abc12" pass up to the length check, where 5
                // < 6 shows the six-character message. The length is measured after trimming.
                if (StringUtil.isEmpty(phone)) {
                    showToast("请输入手机号码");
                } else if (!StringUtil.isPhone(phone)) {
                    showToast("请输入正确的手机号码");
                } else if (StringUtil.isEmpty(verifyCode)) {
                    showToast("请输入短信验证码");
                } else if (StringUtil.isEmpty(pwd)) {
                    showToast("请输入密码");
                } else if (pwd.length() < 6) {
                    showToast("请输入6位以上密码");
                } else if (StringUtil.isEmpty(confirmPwd)) {
                    showToast("请输入再次输入密码");
                } else if (!pwd.equals(confirmPwd)) {
                    // When the two passwords differ, only the confirmation is cleared and focused.
                    // The first password is kept.
                    showToast("两次密码不一致，请重新输入");
                    et_confirmPwd.setText("");
                    showSoftInputFromWindow(this, et_confirmPwd);
                } else {
                    // The keyboard is hidden before the request is sent. confirmPwd is sent as the
                    // password because it equals pwd here.
                    hideInputWindow(this);
                    mLoginImpI.register(phone, confirmPwd, verifyCode, couponCode);
                }
                break;
            case R.id.agreement:
                intent = new Intent(this, AboutUsActivity.class);
                // The agreement opens AboutUsActivity with type 2.
                intent.putExtra("type",2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This reads the field itself rather than s. Any character, even a space, enables register
        // and shows the delete icon. An empty field does the opposite.
        if (!"".equals(et_phoneNum.getText().toString())) {
            btn_register.setEnabled(true);
            btn_register.setBackgroundResource(R.drawable.login_btn);
            iv_deleteImg.setVisibility(View.VISIBLE);
        } else {
            btn_register.setEnabled(false);
            btn_register.setBackgroundResource(R.drawable.gray_btn);
            iv_deleteImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the label unclickable and shows whole seconds left. For example,
            // 59400 ms / 1000 shows 59.
            tv_getCode.setClickable(false);
            tv_getCode.setText("重获(" + millisUntilFinished / 1000 + ")秒");
            tv_getCode.setTextColor(getResources().getColor(R.color.textColor));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the label becomes clickable again and its colour is
            // restored so a new code can be requested.
            tv_getCode.setText("重新获取验证码");
            tv_getCode.setClickable(true);
            tv_getCode.setTextColor(getResources().getColor(R.color.blackTextColor));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen is paused.
        RegisterActivity.this.hideInputWindow(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RegisterActivity.this.hideInputWindow(this);
        if (timeCount != null) {
            // Cancelling the countdown keeps onTick and onFinish from updating tv_getCode after
            // the screen is destroyed.
            timeCount.cancel();
        }
        if (ApplyActivityContainer.registerAct != null) {
            // The screen leaves the shared list so later finish-all loops no longer reach it.
            ApplyActivityContainer.registerAct.remove(this);
        }
    }
}
