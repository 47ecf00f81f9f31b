/*
 * Holds one omission row's checkbox, count view and play-method view, so OmissionAdapter can
 * refill a recycled row without looking them up again.
 */
package com.ralvebex.android.view;

import android.widget.CheckBox;
import android.widget.TextView;

//每条遗漏数据的holder类 用来渲染自己的view
final class OmissionHolder {

	final OmissionAdapter adapter;
	
	// 内容选择框
	public CheckBox checkBox;
	// 遗漏期数
	public TextView timesView;
	// 遗漏的玩法
	public TextView typeView;

	OmissionHolder(OmissionAdapter adapter) {
		this.adapter = adapter;
	}

}
