/*
 * Submit handler for WheelDialog: it turns the three wheel positions into one number and sends it
 * as a string under "num". It then closes the dialog.
 */
package com.ralvebex.android.view;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class WheelSubmitListener implements View.OnClickListener {

	final WheelDialog dialog;
	
	WheelSubmitListener(WheelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		Message values = new Message();
		Bundle bundle = new Bundle();
		// 面板的输出内容 个位+十位*10+百位*100 得到遗漏的期数 为0时改成1
		String omission = String.valueOf(dialog.unitsWheel.getCurrentItem() + dialog.decimalWheel.getCurrentItem() * 10 + dialog.hundredWheel.getCurrentItem() * 100);
		// Hidden wheels still count: with the tens wheel hidden at 2 and units at 5, "25" is sent.
		if (omission.equals("0"))
			omission = "1";
		bundle.putString("num", omission);
		values.setData(bundle);
		//传递消息和dismiss取消对话框
		dialog.handler.sendMessage(values);
		dialog.dismiss();
	}

}
