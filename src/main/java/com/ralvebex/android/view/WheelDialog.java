/*
 * Dialog for picking a number of up to three digits on three wheels of 0 to 9, returning it to a
 * Handler. onCreate shows one, two or three wheels according to digits and sets them from value.
 * WheelSubmitListener reads the wheels back, and WheelCancelListener only closes the dialog.
 */
package com.ralvebex.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvebex.android.R;

import kankan.wheel.widget.WheelView;

public final class WheelDialog extends Dialog {
	// 数字列表控件 组成三个面板
	WheelView unitsWheel;
	WheelView decimalWheel;
	WheelView hundredWheel;
	//标题
	private TextView titleView;
	// 选择框的数字面板
	private WheelNumberAdapter unitsAdapter;
	private WheelNumberAdapter decimalAdapter;
	private WheelNumberAdapter hundredAdapter;
	
	//三个面板的最初默认值都是1 赋值要就赋值都赋值
	private int value = 1;
	//显示的位数
	private int digits;
	//用来显示的上下文信息
	private Context context;
	//用来确认和取消的按钮
	private Button submitButton;
	private Button cancelButton;
	//用来返回数据
	Handler handler;
	private String title;

	public WheelDialog(Context context, String title, int value, int digits, Handler handler) {
		super(context, R.style.RandomDialog);
		this.title = title;
		this.value = value;
		this.digits = digits;
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_wheel);
		unitsWheel = (WheelView) findViewById(R.id.units);
		decimalWheel = (WheelView) findViewById(R.id.decimal);
		hundredWheel = (WheelView) findViewById(R.id.hundred);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new WheelSubmitListener(this));
		cancelButton.setOnClickListener(new WheelCancelListener(this));
		titleView = (TextView) findViewById(R.id.dialog_title);
		titleView.setText(title);
		//生成三个面板的adapter
		unitsAdapter = new WheelNumberAdapter(this, context);
		decimalAdapter = new WheelNumberAdapter(this, context);
		hundredAdapter = new WheelNumberAdapter(this, context);
		//设置面板的数据源adapter 拿到对应的数据
		unitsWheel.setViewAdapter(unitsAdapter);
		decimalWheel.setViewAdapter(decimalAdapter);
		hundredWheel.setViewAdapter(hundredAdapter);
		//更新面板
		unitsWheel.invalidateWheel();
		decimalWheel.invalidateWheel();
		hundredWheel.invalidateWheel();
		
		//显示不同位数需要显示的对应的面板
		if (digits == 1) {
			// digits 1 leaves only the units wheel and digits 2 hides only hundreds; any other
			// value, such as 3, keeps all three wheels.
			decimalWheel.setVisibility(View.GONE);
			hundredWheel.setVisibility(View.GONE);
		} else if (digits == 2) {
			hundredWheel.setVisibility(View.GONE);
		}
		
		//如果传递过来的数字大于三位，置为999
		if (value > 999)
			value = 999;
		// Splits value into its digits: 357 gives units 7, tens 5 and hundreds 3. Hidden wheels
		// still receive their digit, so with digits 1 and value 25 the tens wheel holds 2.
		unitsWheel.setCurrentItem(value % 100 % 10);
		decimalWheel.setCurrentItem(value / 10 % 10);
		hundredWheel.setCurrentItem(value % 1000 / 100);
	}

}
