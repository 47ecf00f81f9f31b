/*
 * Shows a one-time, swipeable guide of three tip images and then hands off to the main tab screen.
 * onCreate fills a ViewFlipper with one image per entry of tipImages and adds a matching row of
 * indicator dots. It also records in the app_config preferences that the guide has been shown,
 * which StartApp.firstPage reads on later launches. Touches go to a GestureDetector whose onFling
 * moves the flipper and currentIndex together, then updatePoints highlights the matching dot.
 */
package com.ralvebex.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.ralvebex.android.activity.MainNavTab;

// 程序引导
// 程序第一次显示
public class AppGuide extends BaseActivity implements GestureDetector.OnGestureListener {
	private Context context;
	private ViewFlipper flipper;

	private GuidePointView currentPoint;
	private LinearLayout pointLayout;
	/**
	 * Must stay in step with the flipper's displayed child, because updatePoints uses it to pick a
	 * dot; it ranges from 0 to tipImages.length - 1.
	 */
	private int currentIndex = 0;

	private GestureDetector gestureDetector;
	private Integer tipImages[] = { R.drawable.app_tips_1,
			R.drawable.app_tips_2, R.drawable.app_tips_3 };

	/**
	 * Clears every dot and then selects only the one at currentIndex, so exactly one dot is
	 * highlighted; currentPoint ends up holding that selected dot.
	 */
	private void updatePoints() {
		// 重置
		for (int i = 0; i < pointLayout.getChildCount(); i++) {
			currentPoint = (GuidePointView) pointLayout.getChildAt(i);
			currentPoint.deselect();
		}
		currentPoint = (GuidePointView) pointLayout.getChildAt(currentIndex);
		currentPoint.select();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.app_guide);

		gestureDetector = new GestureDetector(this);
		flipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		pointLayout = (LinearLayout) findViewById(R.id.layout_point);
		context = this.getApplicationContext();

		for (int i = 0; i < tipImages.length; i++) {
			GuidePointView point = new GuidePointView(context);
			GuideImageView img = new GuideImageView(context, tipImages[i]);
			if (i == 0) {
				// 默认选择第一个
				point.select();
			}

			pointLayout.addView(point);
			flipper.addView(img);
		}

		// Storing the string "false" under showTips makes firstPage choose the main screen from
		// now on; commit writes it synchronously, before the user swipes at all.
		SharedPreferences clientInfo = getSharedPreferences("app_config",
				Context.MODE_PRIVATE);
		clientInfo.edit().putString("showTips", "false").commit();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch goes through the detector, which calls back onFling and the other listener
		// methods below.
		return gestureDetector.onTouchEvent(event);
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		boolean ret = true;
		// A fling counts only when the horizontal travel exceeds 80 pixels: from x=300 to x=200 is
		// 100, a leftward swipe to the next page; from 300 to 250 is only 50 and returns false.
		if (e1.getX() - e2.getX() > 80) {
			// next
			flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_left_out));
			// 如果是最后一页就直接进入主界面
			if (currentIndex < tipImages.length - 1) {
				// With three images, swipes on index 0 and 1 advance; a left swipe on index 2
				// opens MainNavTab and finishes this activity, so Back won't return to the guide.
				flipper.showNext();
				currentIndex++;
				this.updatePoints();
			} else {
				Intent i = new Intent(AppGuide.this.getApplication(), MainNavTab.class);
				this.startActivity(i);
				this.finish();
			}
		} else if (e1.getX() - e2.getX() < -80) {
			// previous
			flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_out));

			// On the first page the flipper doesn't move, so a right swipe there only re-applies
			// the current dot state.
			if (currentIndex > 0) {
				flipper.showPrevious();
				currentIndex--;
			}
			this.updatePoints();
		} else {
			ret = false;
		}
		return ret;
	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
