// Stand-in for the kefu-easeui library (not rebuilt): a confirm dialog that reports the choice to its user.
package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class AlertDialog {

    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    private final android.app.AlertDialog dialog;

    public AlertDialog(Context context, int titleId, int msgId, final Bundle bundle, final AlertDialogUser user,
                       boolean showCancel) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(msgId)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (user != null) {
                            user.onResult(true, bundle);
                        }
                    }
                });
        if (showCancel) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (user != null) {
                        user.onResult(false, bundle);
                    }
                }
            });
        }
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }
}
