/*
 * Password-change screen. The user enters the old password and the new one twice; OnViewClicked
 * checks the entries in a fixed order and, if all pass, hands them to PreSettingImpI. Replies come
 * back through an anonymous SettingViewI whose only active hook is OnChangePwd. A TextWatcher on
 * all three boxes switches the confirm button's background.
 */
package com.dramevik.qisheng.activity.mine.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.BaseBean;
import com.dramevik.qisheng.bean.login.AgreementBean;
import com.dramevik.qisheng.bean.mine.AboutUsBean;
import com.dramevik.qisheng.util.StringUtil;

public class ChangePwdActivity extends TempActivity implements TextWatcher {

    @Bind(R.id.oldPwd)
    EditText et_oldPwd;    //旧密码
    @Bind(R.id.pwd)
    EditText et_pwd;    //设置密码
    @Bind(R.id.confirmPwd)
    EditText et_confirmPwd;    //设置确认密码
    @Bind(R.id.confirm)
    Button btn_confirm;

    private PreSettingImpI mImpI;
    /**
     * Created in setListeners and handed to the presenter in bindValues.
     */
    private SettingViewI mViewI;

    /**
     * Trimmed copies of the three inputs, refreshed on each confirm tap.
     */
    private String oldPwd;
    private String pwd;
    private String confirmPwd;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_change_pwd);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        mViewI = new SettingViewI() {
            @Override
            public void OnFeedback(BaseBean msg) {

            }

            @Override
            public void OnAboutUs(AboutUsBean msg) {

            }

            @Override
            public void OnAgreement(AgreementBean msg) {

            }

            @Override
            public void OnChangePwd(TempResponse msg) {
                // A code of 1004 closes the screen, and 1003 empties the old-password box and
                // brings the keyboard up on it. The toast runs for every code, including right
                // after finish.
                if (msg.getCode()==1004){
                    ChangePwdActivity.this.finish();
                }else if (msg.getCode() == 1003){
                    et_oldPwd.setText("");
                    showSoftInputFromWindow(ChangePwdActivity.this, et_oldPwd);
                }
                showToast(msg.getMsg());
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void setTitle(String msg) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void toast(String msg) {

            }

            @Override
            public void showConntectError() {

            }

            @Override
            public void onError(TempErrorCode code, String msg) {

            }
        };
    }

    @Override
    protected void bindValues() {
        et_oldPwd.addTextChangedListener(this);
        et_pwd.addTextChangedListener(this);
        et_confirmPwd.addTextChangedListener(this);
        // mViewI comes from setListeners; if that had not run yet, the presenter would get null.
        mImpI = new PreSettingImpI(mViewI);
    }

    @OnClick({R.id.confirm, R.id.ll_back})
    @Override
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.confirm:
                // Connectivity is checked before any field is read, so an offline tap leaves the
                // inputs untouched.
                if (!TempNetUtils.isNetConnected(this)) {
                    showToast(getResources().getString(R.string.no_net_string));
                    return;
                }
                // Trimming makes an input of only spaces count as empty; "  abc " is handled as
                // "abc".
                oldPwd = et_oldPwd.getText().toString().trim();
                pwd = et_pwd.getText().toString().trim();
                confirmPwd = et_confirmPwd.getText().toString().trim();
                if (StringUtil.isEmpty(oldPwd)) {
                    showToast("请输入旧密码");
                    return;
                }
                if (StringUtil.isEmpty(pwd)) {
                    showToast("请输入新密码");
                    return;
                }
                // Length is counted after trimming, so "12345 " becomes five characters and is
                // rejected.
                if (pwd.length()<6){
                    showToast("请输入6位以上新密码");
                    return;
                }
                if (StringUtil.isEmpty(confirmPwd)) {
                    showToast("请再次输入新密码");
                    return;
                }
                // This check comes before the confirm match. With all three set to "abcdef", the
                // user sees this message and both new boxes are emptied.
                if (pwd.equals(oldPwd)) {
                    showToast("新旧密码不能一致，请重新输入");
                    et_pwd.setText("");
                    et_confirmPwd.setText("");
                    showSoftInputFromWindow(this, et_pwd);
                    return;
                }
                // A mismatch empties only the confirm box; the first new password is kept.
                if (!pwd.equals(confirmPwd)) {
                    showToast("两次密码不一致，请重新输入");
                    et_confirmPwd.setText("");
                    showSoftInputFromWindow(this, et_confirmPwd);
                    return;
                }
                hideInputWindow(this);
                // confirmPwd is passed as the new password; the check above guarantees it equals
                // pwd. WhawkApplication.userInfo must be set by this point.
                mImpI.changePwd(WhawkApplication.userInfo.uid, confirmPwd, oldPwd);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button turns gray only when all three boxes are blank after trimming; one typed
        // character in any box switches it to login_btn. Only the background changes, and the
        // button stays clickable.
        if ("".equals(et_oldPwd.getText().toString().trim()) && "".equals(et_pwd.getText().toString().trim()) && "".equals(et_confirmPwd.getText().toString().trim())) {
            btn_confirm.setBackgroundResource(R.drawable.gray_btn);
        } else {
            btn_confirm.setBackgroundResource(R.drawable.login_btn);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
