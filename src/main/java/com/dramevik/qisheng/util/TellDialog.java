/*
 * Centred dialog, four fifths of the screen wide, whose content is a layout the caller passes in.
 * onCreate inflates it and sets this dialog as click listener on each id in listenedItems; onClick
 * hands the clicked view to the listener, which must dismiss the dialog itself when it should
 * close.
 */
package com.dramevik.qisheng.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * @description：提示对话框，布局由调用者给出，点击listenedItems中的控件时回调
 */
public class TellDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private int layoutResID;
    private int[] listenedItems;
    private OnCenterItemClickListener listener;

    public TellDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResID);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width below multiplies before dividing, so 1079 px gives 4316/5 = 863, where
        // dividing first would give 860.
        WindowManager.LayoutParams params = window.getAttributes();
        // 宽度为屏幕的4/5
        params.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        window.setAttributes(params);
        // Outside touches do not close it, but the back key still does; FreeDialog turns that off
        // too.
        setCanceledOnTouchOutside(false);
        for (int id : listenedItems) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(TellDialog dialog, View view);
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
