/*
 * TellDialog that cannot be cancelled: after the parent's setup it turns off both the back key and
 * outside touches, so the user must tap one of the listened views. Clicks go to this class's own
 * listener; one set through TellDialog's setter is never called, since onClick is overridden.
 */
package com.dramevik.qisheng.util;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * @description：必须二选一的对话框（如是否使用免费名额），返回键和外部点击都不关闭它
 */
public class FreeDialog extends TellDialog {

    private OnCenterItemClickListener listener;

    public FreeDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context, layoutResID, listenedItems);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(FreeDialog dialog, View view);
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.OnCenterItemClick(this, view);
        }
    }
}
