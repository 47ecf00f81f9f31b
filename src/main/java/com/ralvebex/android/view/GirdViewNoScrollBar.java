/*
 * GridView whose height grows to fit all its rows instead of scrolling.
 */
package com.ralvebex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class GirdViewNoScrollBar extends GridView {

	public GirdViewNoScrollBar(Context context) {
		super(context);
	}

	public GirdViewNoScrollBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GirdViewNoScrollBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Set the expandSpec value to be as big as possible.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a near-maximal size lets the grid report its full content height. Shifting
		// right by two keeps the size clear of the two high bits MeasureSpec uses for the mode.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2,View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
