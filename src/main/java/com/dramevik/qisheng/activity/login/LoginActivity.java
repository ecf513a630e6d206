/*
 * Signs a user in with a phone number and password, then makes sure a chat account exists before
 * closing. OnViewClicked validates the input and calls the PreLoginImpI presenter with the push
 * registration id. The login reply arrives in OnLogin, which saves the returned profile to
 * WhawkApplication.userInfo. If no username comes back, createAccount registers a chat account
 * with a random password and uploads it, and OnUpLoadChatInfo saves those credentials and closes
 * the screen. When the screen is launched with goLogin 1001, the back area, the back key and both
 * finishing paths set a result for the caller.
 */
package com.dramevik.qisheng.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.login.GradeListBean;
import com.dramevik.qisheng.bean.login.LoginBean;
import com.dramevik.qisheng.fragment.home.HomeFragment;
import com.dramevik.qisheng.util.StringUtil;

import java.security.SecureRandom;

public class LoginActivity extends TempActivity implements TextWatcher {

    @Bind(R.id.phoneNum)
    EditText et_phoneNum;
    @Bind(R.id.deleteImg)
    ImageView iv_deleteImg;
    @Bind(R.id.pwd)
    EditText et_pwd;
    @Bind(R.id.login)
    Button btn_login;

    private String phone;
    private String pwd;
    /**
     * Password of the chat account just created; it is held between createAccount and
     * OnUpLoadChatInfo, which stores it.
     */
    private String chatPwd;

    /**
     * Read once from the launching intent and 0 when absent; only the value 1001 makes the screen
     * report a result.
     */
    private int goLogin;
    
    private Intent intent;

    private LoginViewI mViewI;
    private PreLoginImpI mLoginImpI;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_login);
        goLogin = getIntent().getIntExtra("goLogin", 0);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        mViewI = new LoginViewI() {
            @Override
            public void OnLogin(LoginBean data) {
                // With code 1001 the profile is saved before the username check, so it persists
                // even if chat setup fails later.
                if (data.getCode() == 1001) {
                    WhawkApplication.userInfo.uid = data.getData().getUid();
                    WhawkApplication.userInfo.avatar = data.getData().getAvatar();
                    WhawkApplication.userInfo.IM = data.getData().getIM();
                    WhawkApplication.userInfo.appKey = data.getData().getAppKey();
                    WhawkApplication.userInfo.tenantId = data.getData().getTenantId();
                    WhawkApplication.userInfo.save();
                    // An empty username sends the flow through createAccount and then
                    // OnUpLoadChatInfo, which finishes the screen later; otherwise the returned
                    // chat credentials are stored and the screen closes at once.
                    if (StringUtil.isEmpty(data.getData().getUsername())) {
                        createAccount(data.getData().getUid());
                    } else {
                        WhawkApplication.userInfo.username = data.getData().getUsername();
                        WhawkApplication.userInfo.pwd = data.getData().getPwd();
                        WhawkApplication.userInfo.save();
                        if (goLogin == 1001) {
                            intent = new Intent(LoginActivity.this, HomeFragment.class);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    }
                } else if (data.getCode() == 2002) {
                    et_pwd.setText("");
                    showSoftInputFromWindow(LoginActivity.this, et_pwd);
                }
                // The server message is shown for every reply code, including while chat account
                // creation is still pending.
                showToast(data.getMsg());
            }

            @Override
            public void OnRegister(LoginBean data) {

            }

            @Override
            public void OnGetCode(LoginBean data) {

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
                // Only reply code 1002 saves the credentials and closes the screen; any other code
                // leaves it open with nothing shown.
                if (data.getCode() == 1002) {
                    // The chat username is the phone number typed at login, the same name
                    // createAccount registered.
                    WhawkApplication.userInfo.username = phone;
                    WhawkApplication.userInfo.pwd = chatPwd;
                    WhawkApplication.userInfo.save();
                    if (goLogin == 1001) {
                        intent = new Intent(LoginActivity.this, HomeFragment.class);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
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
        et_phoneNum.addTextChangedListener(this);
        // Disabled until onTextChanged sees a phone number; the password field has no watcher, so
        // an empty password is caught only by the click checks.
        btn_login.setEnabled(false);

        // mViewI must already exist from setListeners, because the presenter reports every reply
        // through it.
        mLoginImpI = new PreLoginImpI(mViewI);
    }

    @Override
    @OnClick({R.id.ll_back, R.id.deleteImg, R.id.ll_register, R.id.login, R.id.forgetPwd})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // The result is set before finish, so the caller receives CANCELED when the user
                // backs out.
                if (goLogin == 1001) {
                    intent = new Intent(LoginActivity.this, HomeFragment.class);
                    setResult(RESULT_CANCELED, intent);
                }
                hideInputWindow(LoginActivity.this);
                finish();
                break;
            case R.id.deleteImg:
                et_phoneNum.setText("");
                break;
            case R.id.ll_register:
                hideInputWindow(LoginActivity.this);
                intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.login:
                if (TempNetUtils.isNetConnected(this)) {
                    phone = et_phoneNum.getText().toString().trim();
                    pwd = et_pwd.getText().toString().trim();
                    if (StringUtil.isEmpty(phone)) {
                        showToast("请输入手机号码");
                    } else if (!StringUtil.isPhone(phone)) {
                        showToast("请输入正确的手机号码");
                    } else if (StringUtil.isEmpty(pwd)) {
                        showToast("请输入密码");
                    } else {
                        hideInputWindow(LoginActivity.this);
                        // The JPush registration id is sent along with the credentials.
                        mLoginImpI.login(phone, pwd, JPushInterface.getRegistrationID(getApplicationContext()));
                    }
                } else {
                    hideInputWindow(LoginActivity.this);
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
            case R.id.forgetPwd:
                hideInputWindow(LoginActivity.this);
                intent = new Intent(LoginActivity.this, ForgetPwdActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void createAccount(final String uid) {
        // The password is generated before the call and kept in newPwd, so chatPwd is set only
        // once the account exists.
        final String newPwd = newChatPassword();
        ChatClient.getInstance().createAccount(phone, newPwd, new Callback() {
            @Override
            public void onSuccess() {
                chatPwd = newPwd;
                // The upload starts directly from the callback; its reply in OnUpLoadChatInfo
                // completes the login.
                mLoginImpI.uploadChatInfo(uid, phone, newPwd);
            }

            @Override
            public void onError(final int errorCode, final String error) {
                // Error handling is moved onto the main thread before it shows a toast or calls
                // the presenter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 203: the chat account already exists
                        if (errorCode == 203) {
                            chatPwd = "123456";
                            mLoginImpI.uploadChatInfo(uid, phone, chatPwd);
                        } else {
                            showToast("聊天账号创建失败，请重试");
                        }
                    }
                });

            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Twelve random bytes become 24 lowercase hex characters. The mask makes a negative byte print
     * as two digits: byte -1 becomes 255 and prints "ff", and byte 10 prints "0a".
     */
    static String newChatPassword() {
        byte[] bytes = new byte[12];
        // SecureRandom supplies unpredictable bytes for the chat password.
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The button's enabled state, its background and the delete icon all follow whether the
        // phone field has text.
        if (!"".equals(et_phoneNum.getText().toString())) {
            btn_login.setBackgroundResource(R.drawable.login_btn);
            iv_deleteImg.setVisibility(View.VISIBLE);
            btn_login.setEnabled(true);
        } else {
            btn_login.setBackgroundResource(R.drawable.gray_btn);
            iv_deleteImg.setVisibility(View.GONE);
            btn_login.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    // 在activity退出时候要隐藏键盘
    @Override
    protected void onPause() {
        super.onPause();
        hideInputWindow(LoginActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideInputWindow(LoginActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the back area: it sets CANCELED when goLogin is 1001, then
        // finishes, and returning true consumes the key; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (goLogin == 1001) {
                intent = new Intent(LoginActivity.this, HomeFragment.class);
                setResult(RESULT_CANCELED, intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
