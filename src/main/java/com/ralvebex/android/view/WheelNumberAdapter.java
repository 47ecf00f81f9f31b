package com.ralvebex.android.view;

import android.content.Context;

final class WheelNumberAdapter extends kankan.wheel.widget.d {

	final WheelDialog dialog;
	
	public WheelNumberAdapter(WheelDialog wheeldialog, Context context) {
		super(context);
		dialog = wheeldialog;
		a();
		b();
	}

	// 面板每一项显示的数字
	@Override
	public final CharSequence a(int position) {
		return Integer.toString(position);
	}

}
