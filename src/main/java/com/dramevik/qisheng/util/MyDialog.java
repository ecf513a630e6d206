/*
 * Wraps an AlertDialog that shows an inflated layout holding one message TextView, centred and
 * fixed in size, which callers show, restyle and dismiss. The dialog builds its own layout when
 * first shown, so showMyDialog sets the stored view again after show().
 */
package com.dramevik.qisheng.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dramevik.qisheng.R;

/**
 * @description：对话框
 */

public class MyDialog {

	private AlertDialog dialog;
	private Window window;
	private View view;
	private TextView text;
	public MyDialog(Context context, int flag) {

		dialog = new AlertDialog.Builder(context).create();
		window = dialog.getWindow();
		// With flag 1 the dialog is shown at once, so the content view set below is applied after
		// the dialog has built its layout.
		if (flag == 1) {
			dialog.show();
		}

		dialog.setCanceledOnTouchOutside(false);
		window.setGravity(Gravity.CENTER);// 设置对话框位置
		WindowManager.LayoutParams pl = window.getAttributes();
		// Window sizes here are raw pixels, not dp.
		pl.width = 300;
		pl.height = 300;
		window.setAttributes(pl);

		view = LayoutInflater.from(context).inflate(R.layout.dailog_adding,
				null);
		text = (TextView) view.findViewById(R.id.dialog_tv);

		window.setContentView(view);//为该window设置内容显示区域
	}
	//自定义自己需要的样式
	public void setMyContentView(View view2) {
		// Stored so showMyDialog can apply it again; text still refers to the TextView of the
		// first inflated layout.
		view = view2;
		window.setContentView(view2);
	}
	//需要改动对话框的文字时，可用该接口设置文字内容
	public void setMyMessage(String msg) {
		text.setVisibility(View.VISIBLE);
		text.setText(msg);
	}
	//设置文字颜色
	public void setTextColor(int textcolor) {
		if (text != null) {
			text.setTextColor(textcolor);
		}
	}
	//设置文字大小
	public void setTextSize(int textsize) {
		if (text != null) {
			text.setTextSize(textsize);
		}
	}
	//销毁对话框
	public void dimssMyDialog() {
		dialog.dismiss();
	}
	//显示对话框
	public void showMyDialog() {
		dialog.show();
		// Applied again after show() because showing can replace the window content.
		window.setContentView(view);
	}

}
