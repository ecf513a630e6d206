/*
 * Settings screen: on binding it shows the app version and the current size of the SD-card cache
 * folder. Taps on its rows either close it, open the change-password, about and feedback screens,
 * or open a confirmation dialog. Confirming a cache clear deletes the cache folders and
 * re-measures the size. Confirming logout empties and saves the stored uid, logs out of the chat
 * client if it was logged in, returns RESULT_OK and finishes. Both dialogs are kept in fields so
 * onPause and onDestroy can dismiss them.
 */
package com.dramevik.qisheng.activity.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempModule.tempUtils.TempDataCleanManager;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.constants.SdCardConstants;
import com.dramevik.qisheng.fragment.MineFragment;
import com.dramevik.qisheng.util.TellDialog;
import com.dramevik.qisheng.util.update.UpDateChecker;

import java.io.File;

public class SettingActivity extends TempActivity {
    @Bind(R.id.version)
    TextView tv_version;
    @Bind(R.id.cache)
    TextView tv_cache;

    /**
     * Reused for every navigation; each click overwrites it with a new Intent.
     */
    private Intent intent;
    /**
     * Last measured cache size; it starts at 0 and keeps its previous value when a measurement
     * throws.
     */
    private long cacheSize;
    private UpDateChecker upDateChecker;
    /**
     * Held so the lifecycle methods can dismiss them; each is replaced by a new instance every
     * time its dialog is opened.
     */
    private TellDialog dialog;
    private TellDialog exitDialog;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_setting);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bindValues() {
        // Created lazily, only on the first bind, and reused after that.
        if (upDateChecker == null) {
            upDateChecker = new UpDateChecker(this);
        }
        String locVersionCodeName = upDateChecker.getAppVersionName(this);
        tv_version.setText(locVersionCodeName);

        // A failed measurement is only logged; the label then shows the formatted value of
        // whatever cacheSize already held.
        try {
            cacheSize = TempDataCleanManager.getFolderSize(new File(SdCardConstants.SDCARD_CACHE_PATH));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_cache.setText(TempDataCleanManager.getFormatSize(cacheSize));
    }

    /**
     * These ids match the seven rows wired by the view binder; the switch below selects the action
     * by the clicked view's id.
     */
    @OnClick({R.id.ll_back, R.id.ll_changePwd, R.id.ll_aboutUs, R.id.ll_feedback, R.id.ll_version, R.id.ll_clearCache, R.id.logout})
    @Override
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_changePwd:
                intent = new Intent(SettingActivity.this, ChangePwdActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_aboutUs:
                intent = new Intent(SettingActivity.this, AboutUsActivity.class);
                // AboutUsActivity receives the extra "type" with the value 1.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_feedback:
                intent = new Intent(SettingActivity.this, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_clearCache:
                ClearCache();
                break;
            case R.id.logout:
                ConfirmExit();
                break;
        }
    }

    /*清理缓存*/
    private void ClearCache() {
        // A fresh dialog is built from my_dialog on each tap, with cancel and confirm registered
        // as the clickable ids.
        dialog = new TellDialog(this, R.layout.my_dialog, new
                int[]{R.id.cancel, R.id.confirm});
        dialog.setOnCenterItemClickListener(new TellDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(TellDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.cancel:
                        dialog.dismiss();
                        break;
                    case R.id.confirm:
                        // The app-internal cache directory under the data folder is deleted, and
                        // the toast shown, only when deleting the SD-card cache returns true.
                        if (new TempDataCleanManager().deleteDir(new File(SdCardConstants.SDCARD_CACHE_PATH))) {
                            TempDataCleanManager.deleteDir(new File(getFilesDir().getParent() + File.separator + "cache"));
                            showToast("缓存清理成功");
                        }
                        // The size is re-measured whether or not deletion succeeded, so the label
                        // shows what is actually left.
                        try {
                            cacheSize = TempDataCleanManager.getFolderSize(new File(SdCardConstants.SDCARD_CACHE_PATH));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tv_cache.setText(TempDataCleanManager.getFormatSize(cacheSize));
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
        // The shared my_dialog layout has a generic message view, so the prompt text is set after
        // the dialog is shown.
        TextView context = (TextView) dialog.findViewById(R.id.context);
        context.setText("确认清理缓存?");
    }

    private void ConfirmExit() {
        exitDialog = new TellDialog(this, R.layout.my_dialog, new
                int[]{R.id.cancel, R.id.confirm});
        exitDialog.setOnCenterItemClickListener(new TellDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(TellDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.cancel:
                        dialog.dismiss();
                        break;
                    case R.id.confirm:
                        // The uid is set to an empty string and saved, marking the user as logged
                        // out for the rest of the app.
                        WhawkApplication.userInfo.uid = "";
                        WhawkApplication.userInfo.save();

                        if (ChatClient.getInstance().isLoggedInBefore()) {    // 退出环信账号
                            // The logout runs asynchronously, and its callbacks do nothing, so the
                            // screen closes without waiting for the outcome.
                            ChatClient.getInstance().logout(true, new
                                    Callback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(int errorCode, String errorMessage) {
                                }

                                @Override
                                public void onProgress(int progress, String status) {
                                }
                            });
                        }

                        // RESULT_OK tells the screen that started this activity that logout
                        // happened; the intent carries no extras.
                        intent = new Intent(SettingActivity.this, MineFragment.class);
                        setResult(RESULT_OK, intent);
                        finish();
                        dialog.dismiss();
                        break;

                }
            }
        });
        exitDialog.show();
        TextView context = (TextView) exitDialog.findViewById(R.id.context);
        context.setText("确认退出吗?");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Open dialogs are dismissed when the activity pauses so that none stays attached while it
        // is in the background.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed and their references dropped, so the destroyed activity keeps
        // no dialog alive.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
    }
}
