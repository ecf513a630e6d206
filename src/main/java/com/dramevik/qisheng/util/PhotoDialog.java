/*
 * BottomDialog for choosing the camera or the album, with a layout and ids from the caller.
 * onClick is overridden, so clicks reach only the listener set through this class's setter, never
 * one set through BottomDialog's.
 */
package com.dramevik.qisheng.util;

import android.content.Context;
import android.view.View;

/**
 * @description：拍照或相册选择的底部对话框，布局由调用者给出（photo_dialog），点击listenedItems中的控件时回调
 */
public class PhotoDialog extends BottomDialog {

    private OnCenterItemClickListener listener;

    public PhotoDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context, layoutResID, listenedItems);
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(PhotoDialog dialog, View view);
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
