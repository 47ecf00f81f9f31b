/*
 * Progress dialog styled with progressDialogStyle that shows the given message with no title; the
 * back key can cancel it.
 */
package com.ralvebex.android.view;

import android.app.ProgressDialog;
import android.content.Context;

import com.ralvebex.android.R;

/**
 * 自定义样式progressDialog
 */
public final class LoadingDialog extends ProgressDialog {

	/**
	 * 自定义样式progressDialog
	 *
	 * @param context
	 * @param msg
	 */
	public LoadingDialog(Context context, String msg) {
		super(context, R.style.progressDialogStyle);
		this.setTitle(null);
		this.setMessage(msg);
		this.setIndeterminate(false);// 设置进度条是否为不明确
		this.setCancelable(true);// 设置进度条是否可以按退回键取消
	}

}
