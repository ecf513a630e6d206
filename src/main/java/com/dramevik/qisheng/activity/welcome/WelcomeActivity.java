/*
 * Shows a full-screen splash with a five-second countdown, then opens GuidelinesActivity on the
 * first launch and MainActivity after that. bindValues requests WRITE_SETTINGS if it is not
 * granted, opens the preferences file and starts TimeCount. onTick updates the skip label, and
 * onFinish picks the next screen from the "isFirst" flag. A tap on the label cancels the timer and
 * takes the same route at once. The flag is saved as false before the guide opens, so the guide is
 * shown only once.
 */
package com.dramevik.qisheng.activity.welcome;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lf.tempcore.tempActivity.TempActivity;
import com.dramevik.qisheng.MainActivity;
import com.dramevik.qisheng.R;

/**
 * @描述: 开场欢迎页全屏，5秒后首次启动跳转至新手引导页，否则跳转至首页
 */

public class WelcomeActivity extends TempActivity {

    @Bind(R.id.time)
    TextView tv_time;
    /**
     * Holds the "isFirst" flag; it must be opened before the timer starts or the label is tapped,
     * because both paths read it.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Intent intent;
    private TimeCount timeCount;

    private String[] permissions = { Manifest.permission.WRITE_SETTINGS};



    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_welcome);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bindValues() {
        //先检查权限
        int permissionCheck = ContextCompat.checkSelfPermission(WelcomeActivity.this, Manifest.permission.WRITE_SETTINGS);
        //判断是否已经有该权限
        if(permissionCheck != PackageManager.PERMISSION_GRANTED){
            //申请权限
            ActivityCompat.requestPermissions(WelcomeActivity.this, permissions, 1);
        }
        // The key defaults to true, so a fresh install counts as a first launch.
        preferences = getSharedPreferences("isFirst",MODE_PRIVATE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        timeCount = new TimeCount(5000,1000);
        timeCount.start();
    }

    @OnClick({R.id.time})
    @Override
    protected void OnViewClicked(View view) {
        switch (view.getId())
        {
            case R.id.time:
                // Cancelling first keeps onFinish from also firing later and starting a second
                // screen.
                timeCount.cancel();
                if (preferences.getBoolean("isFirst", true)) {
                    editor=preferences.edit();
                    editor.putBoolean("isFirst", false);
                    // commit writes synchronously, so the flag is already saved when the guide
                    // starts.
                    editor.commit();
                    intent = new Intent(WelcomeActivity.this, GuidelinesActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    startActivity(new Intent(WelcomeActivity.this,MainActivity.class));
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // timeCount is null if bindValues never ran. Cancelling stops later ticks and onFinish
        // from starting a screen after this activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /*自定义一个倒计时的类*/
    private class TimeCount extends CountDownTimer {

        /*参数依次为总时长,和计时的时间间隔*/
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the remaining whole seconds, rounded down: 3500 ms left gives 3500/1000 = 3,
            // so the label reads 跳过(3).
            tv_time.setText("跳过("+millisUntilFinished/1000+")");
        }

        @Override
        public void onFinish() {
            // Same routing as a tap on the label, reached when the countdown runs out without a
            // tap.
            if (preferences.getBoolean("isFirst", true)) {
                editor=preferences.edit();
                editor.putBoolean("isFirst", false);
                editor.commit();
                intent = new Intent(WelcomeActivity.this, GuidelinesActivity.class);
                startActivity(intent);
                finish();
            } else {
                startActivity(new Intent(WelcomeActivity.this,MainActivity.class));
                finish();
            }
        }
    }

}
