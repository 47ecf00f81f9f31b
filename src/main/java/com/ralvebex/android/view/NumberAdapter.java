/*
 * Feeds the grid of a NumberPopup. Each cell is a TextView showing one number with a red or blue
 * background, chosen by the popup's flag. A tap hands the number to the popup's handler through
 * NumberClickListener. Cells are recycled through a NumberHolder kept in the view's tag.
 */
package com.ralvebex.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvebex.android.R;

import java.util.List;

/**
 * 数字的面板adapter
 */
final class NumberAdapter extends BaseAdapter {

	final NumberPopup popup;
	List numbers;
	private LayoutInflater inflater;

	public NumberAdapter(NumberPopup numberPopup, Context context, List numList) {
		super();
		popup = numberPopup;
		inflater = LayoutInflater.from(context);
		numbers = numList;
	}

	@Override
	public final int getCount() {
		return numbers.size();
	}

	@Override
	public final Object getItem(int index) {
		return numbers.get(index);
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		NumberHolder holder = null;
		if (view != null) {
			holder = (NumberHolder) view.getTag();
		} else {
			holder = new NumberHolder(popup);
			//加载每个数字自己的view 图标显示和背景图片的显示
			view = inflater.inflate(R.layout.number_item, null);
			holder.textView = (TextView) view.findViewById(R.id.number);

			// The background is chosen only when a cell is first inflated, and recycled cells keep
			// it. This holds because red is fixed for one popup.
			if (popup.red)
				holder.backgroundRes = R.drawable.number_red_selector;
			else
				holder.backgroundRes = R.drawable.number_blue_selector;

			holder.textView.setBackgroundResource(holder.backgroundRes);
			view.setTag(holder);
		}
		// 复用的view也要绑定当前位置的数字
		holder.textView.setOnClickListener(new NumberClickListener(this, position));
		//设置数字
		holder.textView.setText(String.valueOf(numbers.get(position)));
		return view;
	}

}
