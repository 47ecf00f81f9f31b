/*
 * One indicator dot in the guide's dot row; it swaps between a normal and a chosen background
 * drawable, and AppGuide keeps exactly one dot chosen.
 */
package com.ralvebex.android;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class GuidePointView extends ImageView {
	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

	public GuidePointView(Context context) {
		super(context);

		// The 20-pixel left margin spaces the dots apart; each dot owns its own params object.
		layoutParams.setMargins(20, 0, 0, 0);
		this.setLayoutParams(layoutParams);
		this.setBackgroundResource(R.drawable.app_tips_point_normal);
	}

	public final void select() {
		this.setBackgroundResource(R.drawable.app_tips_point_choose);
	}

	public final void deselect() {
		this.setBackgroundResource(R.drawable.app_tips_point_normal);
	}
}
