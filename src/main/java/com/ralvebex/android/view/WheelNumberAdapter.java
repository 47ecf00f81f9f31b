/*
 * Supplies the ten items of one wheel, each shown as its own index from 0 to 9, at text size 24.
 */
package com.ralvebex.android.view;

import android.content.Context;

final class WheelNumberAdapter extends kankan.wheel.widget.adapters.AbstractWheelTextAdapter {

	final WheelDialog dialog;
	
	public WheelNumberAdapter(WheelDialog wheeldialog, Context context) {
		super(context);
		dialog = wheeldialog;
		setItemsCount(10);
		setTextSize(24);
	}

	// 面板每一项显示的数字
	@Override
	public final CharSequence getItemText(int position) {
		return Integer.toString(position);
	}

}
