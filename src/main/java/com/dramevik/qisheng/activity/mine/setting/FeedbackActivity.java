/*
 * Feedback screen with a single text box whose contents go to PreSettingImpI.feedback on submit.
 * The submit button starts disabled, and the TextWatcher enables it once the box holds any text;
 * the click handler then checks again after trimming. Replies return through an anonymous
 * SettingViewI where only OnFeedback acts. The soft keyboard is hidden on back, pause, resume and
 * destroy.
 */
package com.dramevik.qisheng.activity.mine.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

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

public class FeedbackActivity extends TempActivity implements TextWatcher {

    @Bind(R.id.feedback)
    EditText et_feedback;
    @Bind(R.id.submit)
    Button btn_submit;

    private PreSettingImpI mImpI;
    private SettingViewI mViewI;

    private String feedback;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_feedback);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        mViewI = new SettingViewI() {
            @Override
            public void OnFeedback(BaseBean msg) {
                // A code of 1001 closes the screen; the message is shown as a toast for every
                // code.
                if (msg.getCode() == 1001){
                    FeedbackActivity.this.finish();
                }
                showToast(msg.getMsg());
            }

            @Override
            public void OnAboutUs(AboutUsBean msg) {

            }

            @Override
            public void OnAgreement(AgreementBean msg) {

            }

            @Override
            public void OnChangePwd(TempResponse msg) {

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
        et_feedback.setFocusable(true);
        // Built from the mViewI that setListeners assigned.
        mImpI = new PreSettingImpI(mViewI);
        // The button stays disabled until the TextWatcher sees some text.
        btn_submit.setEnabled(false);
        et_feedback.addTextChangedListener(this);
    }

    @OnClick({R.id.ll_back, R.id.submit})
    @Override
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                hideInputWindow(this);
                finish();
                break;
            case R.id.submit:
                if (!TempNetUtils.isNetConnected(this)) {
                    showToast(getResources().getString(R.string.no_net_string));
                    return;
                }
                feedback = et_feedback.getText().toString().trim();
                // The watcher tests untrimmed text, so "   " enables the button; it is rejected
                // only here, after trimming.
                if (StringUtil.isEmpty(feedback)) {
                    Toast.makeText(this,"请输入您的意见",Toast.LENGTH_SHORT).show();
                    return;
                }
                hideInputWindow(this);
                // WhawkApplication.userInfo must be non-null here.
                mImpI.feedback(WhawkApplication.userInfo.uid,feedback);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideInputWindow(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen resumes, including the first time it shows, so the keyboard
        // only opens when the user taps the box.
        hideInputWindow(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideInputWindow(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is not trimmed here, so a single space enables submit and colours the button.
        if (!"".equals(et_feedback.getText().toString())) {
            btn_submit.setBackgroundResource(R.drawable.login_btn);
            btn_submit.setEnabled(true);
        } else {
            btn_submit.setBackgroundResource(R.drawable.gray_btn);
            btn_submit.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
