/*
 * One guide page that shows a single drawable stretched to fill its bounds.
 */
package com.ralvebex.android;

import android.content.Context;
import android.widget.ImageView;

final class GuideImageView extends ImageView {
	public GuideImageView(Context context, Integer imgId) {
		super(context);
		
		this.setImageResource(imgId);
		this.setScaleType(ScaleType.FIT_XY);
	}
}
