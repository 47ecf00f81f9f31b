/*
 * Draws a filled circle, a pie slice sized by percent, and the percentage as text, all from the
 * values given to the constructor.
 */
package com.ralvebex.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.text.DecimalFormat;

public final class PercentView extends View {

	private int radius = 30;
	private double percent = 1.0D;
	private int textColor = Color.WHITE;
	private int backgroundColor = -767744;
	private int progressColor = -8614656;
	private int textSize = 14;

	public PercentView(Context context, int radius, double percent) {
		super(context);
		this.radius = radius;
		this.percent = percent;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(android.graphics.Paint.Style.FILL);
		// The box spans 0 to 2*radius, matching the circle centred at (radius, radius), so the
		// slice lines up with it.
		RectF rectf = new RectF(0F, 0F, radius * 2, radius * 2);

		// 一开始背景是默认颜色的
		paint.setColor(backgroundColor);
		// 画背景 圆形的
		canvas.drawCircle(radius, radius, radius, paint);
		
		// The sweep starts at 0 degrees and is cut to whole degrees, so percent 0.25 gives 90.
		paint.setColor(progressColor);
		// 画进度 扇形的
		canvas.drawArc(rectf, 0F, (int) (360D * percent), true, paint);
		
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTextAlign(android.graphics.Paint.Align.LEFT);
		// The percent pattern multiplies by 100, so 0.25 prints as "25%".
		String s = (new DecimalFormat("##%")).format(percent);
		canvas.drawText(s, radius / 2, radius + 5, paint);
	}
}
