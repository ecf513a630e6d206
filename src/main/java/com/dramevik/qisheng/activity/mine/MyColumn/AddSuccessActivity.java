/*
 * A confirmation screen shown after a column application is submitted. Back and "complete" both
 * just finish it, and the result is set to RESULT_OK while values are bound.
 */
package com.dramevik.qisheng.activity.mine.MyColumn;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lf.tempcore.tempActivity.TempActivity;
import com.dramevik.qisheng.R;

/**
 * 专栏申请提交成功. 离开时返回 RESULT_OK，AddColumnActivity 随之关闭并刷新列表.
 */
public class AddSuccessActivity extends TempActivity implements View.OnClickListener {

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_add_success);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.complete).setOnClickListener(this);
    }

    @Override
    protected void bindValues() {
        // The result is set up front, so the activity reports RESULT_OK however it is left,
        // including through the system back key.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void onClick(View v) {
        OnViewClicked(v);
    }

    @Override
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
            // Both ids fall through to the same finish().
            case R.id.complete:
                finish();
                break;
        }
    }
}
