/*
 * Caches a number cell's TextView and background resource so that recycled cells skip the view
 * lookup.
 */
package com.ralvebex.android.view;

import android.widget.TextView;

//数字的Holder
final class NumberHolder {

	//外部的类
	final NumberPopup popup;
	
	//用于显示的text控件
	public TextView textView;
	// 红色或蓝色的背景
	public int backgroundRes;
	
	NumberHolder(NumberPopup popup) {
		this.popup = popup;
	}
	
}
