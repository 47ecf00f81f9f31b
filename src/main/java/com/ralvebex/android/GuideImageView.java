package com.ralvebex.android;

import android.content.Context;
import android.widget.ImageView;

final class GuideImageView extends ImageView {
	final AppGuide appGuide;
	
	public GuideImageView(AppGuide appGuide, Context context, Integer imgId) {
		super(context);
		
		this.appGuide = appGuide;
		this.setImageResource(imgId);
		this.setScaleType(ScaleType.FIT_XY);
	}
}
