/*
 * Pop-up grid offering every integer from start to end; a tap posts the chosen number to the
 * caller's Handler and closes the popup. The constructor inflates the layout, fills the number
 * list and passes that same list to a NumberAdapter. The adapter reads handler and red from this
 * popup whenever a cell is drawn or tapped.
 */
package com.ralvebex.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.ralvebex.android.R;

import java.util.ArrayList;
import java.util.List;

public final class NumberPopup extends PopupWindow {
	
	//开始的数字和结束的数字
	private int start;
	private int end;
	//内容上下文
	private Context context;
	//显示在界面上的view视图
	private View contentView;
	//显示区域的分组
	private GridView gridView;
	//区域
	private List numbers;
	//供handle传递消息和消息的现实
	Handler handler;
	//显示的颜色，红色or蓝色
	boolean red;

	// 创建一个视图
	public NumberPopup(Context context, int start, int end, Handler handler,
			boolean red) {
		super(context);
		numbers = new ArrayList();
		this.context = context;
		this.handler = handler;
		this.start = start;
		this.end = end;
		this.red = red;
		// 把控件和视图关联起来
		// 从布局一个xml文件里找到contentView
		contentView = LayoutInflater.from(this.context).inflate(
				R.layout.dialog_number, null);

		gridView = (GridView) contentView.findViewById(R.id.number_group);

		fillNumbers();
		// 给Gridview控件指定内容(填充数字）
		gridView.setAdapter(new NumberAdapter(this, this.context, numbers));
		setFocusable(true);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setContentView(contentView);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	// 填充数字，根据数字的间隔来显示
	private void fillNumbers() {
		// Both ends are inclusive: start 1 and end 33 give 33 cells. A start greater than end
		// leaves the grid empty.
		for (int i = start; i <= end; i++)
			numbers.add(Integer.valueOf(i));
	}

}
