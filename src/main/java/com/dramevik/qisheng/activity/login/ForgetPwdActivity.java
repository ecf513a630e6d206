/*
 * Lets a user reset a password by phone: the user types a phone number, requests an SMS code, then
 * enters the code and a new password twice. OnViewClicked validates each click and passes it to
 * the PreLoginImpI presenter, whose replies come back through the LoginViewI callbacks built in
 * setListeners; of those, only OnGetCode and OnForgetPwd act. A get-code reply with code 1001
 * starts the TimeCount countdown, which locks the get-code text for sixty seconds. A text watcher
 * on the phone field enables the reset button only while that field is not empty.
 */
package com.dramevik.qisheng.activity.login;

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
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.bean.login.GradeListBean;
import com.dramevik.qisheng.bean.login.LoginBean;
import com.dramevik.qisheng.util.StringUtil;

public class ForgetPwdActivity extends TempActivity implements TextWatcher {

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
    @Bind(R.id.retrieval)
    Button btn_retrieval;

    /**
     * Trimmed copies of the form fields, refreshed on each click before validation.
     */
    private String phone;
    private String verifyCode;
    private String pwd;
    private String confirmPwd;

    /**
     * Created in bindValues; OnGetCode starts it and onDestroy cancels it.
     */
    private TimeCount timeCount;

    private LoginViewI mViewI;
    private PreLoginImpI mLoginImpI;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_forget_pwd);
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

            }

            @Override
            public void OnGetCode(LoginBean data) {
                // Only reply code 1001 starts the countdown and hides the keyboard; any other code
                // leaves the get-code text clickable.
                if (data.getCode() == 1001) {
                    timeCount.start();
                    hideInputWindow(ForgetPwdActivity.this);
                }
                
            }

            @Override
            public void OnForgetPwd(LoginBean data) {
                // Code 1001 closes the screen; 2001 or 2002 clears and refocuses the code field;
                // 2005 clears both password fields and refocuses the first. Any other code changes
                // no field, and in every case the server message is still shown below.
                if (data.getCode() == 1001) {
                    finish();
                } else if (data.getCode() == 2001 || data.getCode() == 2002) {
                    et_code.setText("");
                    showSoftInputFromWindow(ForgetPwdActivity.this, et_code);
                } else if (data.getCode() == 2005) {
                    et_pwd.setText("");
                    et_confirmPwd.setText("");
                    showSoftInputFromWindow(ForgetPwdActivity.this, et_pwd);
                }
                showToast(data.getMsg());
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
        // The button starts disabled, and only onTextChanged turns it on, once the phone field has
        // text.
        btn_retrieval.setEnabled(false);

        // Sixty seconds in one-second ticks; onTick shows the whole seconds remaining.
        timeCount = new TimeCount(60 * 1000, 1000);

        // The presenter reports through mViewI, so setListeners must have built it before this
        // line, or the presenter is handed null.
        mLoginImpI = new PreLoginImpI(mViewI);
    }

    @Override
    @OnClick({R.id.ll_back, R.id.deleteImg, R.id.getCode, R.id.retrieval})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                hideInputWindow(ForgetPwdActivity.this);
                finish();
                break;
            case R.id.deleteImg:
                et_phoneNum.setText("");
                break;
            case R.id.getCode:
                // The network check comes first; with no connection nothing is read or validated,
                // and only a toast is shown.
                if (TempNetUtils.isNetConnected(this)) {
                    phone = et_phoneNum.getText().toString().trim();
                    if (StringUtil.isEmpty(phone)) {
                        showToast("请输入手机号码");
                    } else if (!StringUtil.isPhone(phone)) {
                        showToast("请输入正确的手机号码");
                    } else {
                        mLoginImpI.getCode(phone);
                    }
                } else {
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
            case R.id.retrieval:
                if (TempNetUtils.isNetConnected(this)) {
                    phone = et_phoneNum.getText().toString().trim();
                    verifyCode = et_code.getText().toString().trim();
                    pwd = et_pwd.getText().toString().trim();
                    confirmPwd = et_confirmPwd.getText().toString().trim();
                    // The checks run in this order and stop at the first failure, so one click
                    // shows one toast; for example, a valid phone with an empty code reports the
                    // missing code even when both passwords are also blank.
                    if (StringUtil.isEmpty(phone)) {
                        showToast("请输入手机号码");
                    } else if (!StringUtil.isPhone(phone)) {
                        showToast("请输入正确的手机号码");
                    } else if (StringUtil.isEmpty(verifyCode)) {
                        showToast("请输入短信验证码");
                    } else if (StringUtil.isEmpty(pwd)) {
                        showToast("请输入密码");
                    } else if (StringUtil.isEmpty(confirmPwd)) {
                        showToast("请输入再次输入密码");
                    } else if (!pwd.equals(confirmPwd)) {
                        showToast("两次密码不一致，请重新输入");
                        // On a mismatch only the confirmation is cleared and focused; the first
                        // password is kept.
                        et_confirmPwd.setText("");
                        showSoftInputFromWindow(this, et_confirmPwd);
                    } else {
                        hideInputWindow(ForgetPwdActivity.this);
                        // confirmPwd equals pwd at this point, so either gives the same request;
                        // the arguments go in the order phone, password, code.
                        mLoginImpI.forgetPwd(phone, confirmPwd, verifyCode);
                    }
                } else {
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The button's enabled state, its background and the delete icon follow whether the phone
        // field has text; clearing the field with the delete icon calls this again and reverts all
        // three.
        if (!"".equals(et_phoneNum.getText().toString())) {
            btn_retrieval.setEnabled(true);
            btn_retrieval.setBackgroundResource(R.drawable.login_btn);
            iv_deleteImg.setVisibility(View.VISIBLE);
        } else {
            btn_retrieval.setEnabled(false);
            btn_retrieval.setBackgroundResource(R.drawable.gray_btn);
            iv_deleteImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    // 在activity退出时候要隐藏键盘
    @Override
    protected void onPause() {
        super.onPause();
        hideInputWindow(ForgetPwdActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating tv_getCode after the activity is gone; the
        // null check covers a destroy that happens before bindValues ran.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
        hideInputWindow(ForgetPwdActivity.this);
    }

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // After the countdown the text becomes a retry label and is clickable again, so a
            // second code can be requested.
            tv_getCode.setText("重新获取验证码");
            tv_getCode.setClickable(true);
            tv_getCode.setTextColor(getResources().getColor(R.color.blackTextColor));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_getCode.setClickable(false);
            // Integer division drops the fraction: with 59,400 ms left, the text shows 59.
            tv_getCode.setText("重获(" + millisUntilFinished / 1000 + ")秒");
            tv_getCode.setTextColor(getResources().getColor(R.color.textColor));
        }
    }

}
