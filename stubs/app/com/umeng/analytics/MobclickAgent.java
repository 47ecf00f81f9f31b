package com.umeng.analytics;

import android.content.Context;

/**
 * 友盟统计 (Umeng analytics agent) 的替身: the real agent isn't served. BaseActivity calls it on
 * every screen's create, pause and resume; this stand-in records and sends nothing.
 */
public final class MobclickAgent {

	/** 开始统计 (BaseActivity.onCreate): nothing to set up, no session is recorded. */
	public static void init() {
		// records nothing
	}

	/** 页面开始 (BaseActivity.onResume): the screen's time on show is not recorded. */
	public static void onResume(Context context) {
		// records nothing
	}

	/** 页面结束 (BaseActivity.onPause): nothing is recorded or sent. */
	public static void onPause(Context context) {
		// records nothing
	}
}
