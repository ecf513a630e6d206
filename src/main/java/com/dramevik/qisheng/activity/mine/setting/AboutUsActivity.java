/*
 * Shows either "about us" or the user agreement, fetched through PreSettingImpI. The "type" extra
 * chooses which request is sent and the fallback header title. Results return through the
 * anonymous SettingViewI built in setListeners. Of its callbacks, only OnAboutUs, OnAgreement and
 * showConntectError do anything here. bindValues hands mViewI to the presenter, so setListeners
 * must run before bindValues.
 */
package com.dramevik.qisheng.activity.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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

/**
 * 关于我们（type 1，设置页）或用户协议（type 2，注册页）：显示服务器给出的标题和正文.
 */
public class AboutUsActivity extends TempActivity implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_contentTitle;
    private TextView tv_content;

    private int type;
    private PreSettingImpI mImpI;
    private SettingViewI mViewI;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_about_us);
        // Defaults to 1 when the extra is missing. Any value other than 2 is handled as "about
        // us".
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void findViews() {
        tv_title = (TextView) findViewById(R.id.title);
        tv_contentTitle = (TextView) findViewById(R.id.contentTitle);
        tv_content = (TextView) findViewById(R.id.content);
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        mViewI = new SettingViewI() {
            @Override
            public void OnAboutUs(AboutUsBean data) {
                // Code 1001 with a non-null data object is treated as success. Anything else shows
                // the server's message as a toast.
                if (data.getCode() == 1001 && data.getData() != null) {
                    show(data.getData().getTitle(), data.getData().getContent());
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void OnAgreement(AgreementBean data) {
                // Same rule as OnAboutUs, applied to the agreement response.
                if (data.getCode() == 1001 && data.getData() != null) {
                    show(data.getData().getTitle(), data.getData().getContent());
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void OnChangePwd(TempResponse data) {

            }

            @Override
            public void OnFeedback(BaseBean data) {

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
                // Of the error callbacks, only this one informs the user; onError and toast are
                // left empty.
                showToast("网络状态不佳");
            }

            @Override
            public void onError(TempErrorCode code, String msg) {

            }
        };
    }

    @Override
    protected void bindValues() {
        // The fallback title is set before any request, so it stays when the device is offline,
        // when the request fails, or when the server title is empty.
        tv_title.setText(type == 2 ? "用户协议" : "关于我们");
        mImpI = new PreSettingImpI(mViewI);
        // When offline, no request is sent and the content views stay empty.
        if (!TempNetUtils.isNetConnected(this)) {
            showToast(getResources().getString(R.string.no_net_string));
            return;
        }
        if (type == 2) {
            mImpI.agreement();
        } else {
            // The "about us" request sends the uid from WhawkApplication.userInfo, so that must be
            // filled in. The agreement request sends no uid.
            mImpI.aboutUs(WhawkApplication.userInfo.uid);
        }
    }

    /**
     * The server title replaces the header only when it is non-empty. The content title and body
     * are always set, even to null.
     */
    private void show(String title, String content) {
        if (title != null && title.length() > 0) {
            tv_title.setText(title);
        }
        tv_contentTitle.setText(title);
        tv_content.setText(content);
    }

    @Override
    public void onClick(View v) {
        OnViewClicked(v);
    }

    @Override
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
