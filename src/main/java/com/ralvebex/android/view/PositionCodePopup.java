/*
 * Small pop-up that does not take focus, showing up to three position codes with confirm and
 * cancel buttons. Callers fill it with setCodes and choose two or three rows with hideThirdCode
 * and showThirdCode. Confirm posts a message to handler and leaves the popup open; cancel closes
 * it.
 */
package com.ralvebex.android.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvebex.android.R;

// 三码布局
public final class PositionCodePopup extends PopupWindow {

	// 显示内容的上下文
	private Context context;
	// 显示的view
	private View contentView;
	// 展示具体位置的号码
	private TextView firstCodeView;
	private TextView secondCodeView;
	private TextView thirdCodeView;
	// 第三行布局
	private LinearLayout thirdLayout;
	// 确定按钮
	private Button actionButton;
	// 取消按钮
	private Button cancelButton;
	// 主界面
	Handler handler;

	public PositionCodePopup(Context context, Handler handler) {
		super(context);
		this.context = context;

		contentView = LayoutInflater.from(this.context).inflate(R.layout.popwin_position_code, null);
		setContentView(contentView);
		//首先拿到所有对应的控件
		firstCodeView = (TextView) contentView.findViewById(R.id.first_position_code);
		secondCodeView = (TextView) contentView.findViewById(R.id.second_position_code);
		thirdCodeView = (TextView) contentView.findViewById(R.id.third_position_code);
		thirdLayout = (LinearLayout) contentView.findViewById(R.id.layout_third);

		actionButton = (Button) contentView.findViewById(R.id.action);
		// confirmListener and cancelListener are declared further down, but Java runs field
		// initializers before the constructor body, so both are already set here.
		actionButton.setOnClickListener(confirmListener);

		cancelButton = (Button) contentView.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(cancelListener);

		contentView.setBackgroundResource(R.drawable.pop_corner);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setContentView(contentView);
		// 取消自身焦点
		setFocusable(false);

		setBackgroundDrawable(null);

		// handler is read only when confirm is tapped, so assigning it last is enough.
		this.handler = handler;
	}

	public final void showThirdCode() {
		thirdLayout.setVisibility(View.VISIBLE);
	}

	// 点击确定的按钮的监听
	View.OnClickListener confirmListener = new PositionConfirmListener(this);

	// 点击取消的监听
	View.OnClickListener cancelListener = new PositionCancelListener(this);

	/**
	 * Each argument goes straight to its row; the third code is set even while its row is hidden.
	 */
	public final void setCodes(String firstCode, String secondCode, String thirdCode) {
		firstCodeView.setText(firstCode);
		secondCodeView.setText(secondCode);
		thirdCodeView.setText(thirdCode);
	}
	
	public final void hideThirdCode() {
		thirdLayout.setVisibility(View.GONE);
	}


}
