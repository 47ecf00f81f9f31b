/*
 * ListView with a rounded-corner background that, on each touch down, swaps its selector so the
 * pressed row's highlight matches its place in the list.
 */
package com.ralvebex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.ralvebex.android.R;

public class CornerListView extends ListView {
	public CornerListView(Context context) {
		this(context, null);
	}

	public CornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundResource(R.drawable.corner_list_bg);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN changes the selector. Touches between rows give INVALID_POSITION and
		// keep the old selector, and the event always goes on to ListView unchanged.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			final int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (position != INVALID_POSITION) {
				if (position == 0) {
					if (position == getAdapter().getCount() - 1) {
						setSelector(R.drawable.corner_list_single_item);
					} else {
						setSelector(R.drawable.corner_list_first_item);
					}
				} else if (position == getAdapter().getCount() - 1) {
					setSelector(R.drawable.corner_list_last_item);
				} else {
					setSelector(R.drawable.corner_list_item);
				}
			}
		}
		}

		return super.onInterceptTouchEvent(ev);
	}
}
