/*
 * Common base for the app's screens: every subclass registers itself in ActivityStack on create,
 * removes itself on destroy, locks orientation, and reports pause and resume to the analytics
 * agent. Helpers for changing screens (openPage, openPageWithExtras, openMainTab) all funnel into
 * startPage, which builds the Intent. Other helpers show toasts through a Handler, hide the
 * keyboard and post the update notification. The static notificationManager is shared across
 * instances and is set only when showUpdateNotification runs, so cancelNotification does nothing
 * before then.
 */
package com.ralvebex.android;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ralvebex.android.activity.MainNavTab;
import com.ralvebex.android.activity.menu.MainTab;
import com.ralvebex.android.bet.ActivityStack;

public class BaseActivity extends Activity {
	/**
	 * Bound to the thread that constructs the activity, normally the main thread, so runnables
	 * posted here run on the UI thread.
	 */
	public Handler handler = new Handler();
	private static NotificationManager notificationManager;

	/**
	 * Defers cancelling the notification and exiting through ActivityStack to a later message on
	 * the calling thread's looper, so the current callback, such as a dialog click, finishes
	 * first; it must be called from a thread that has a Looper.
	 */
	public static void exitLater(final Context context) {
		Handler handler = new Handler();
		handler.post(new Runnable() {
			public void run() {
				cancelNotification();
				ActivityStack.exitApp(context);
			}
		});
	}

	public static void cancelNotification() {
		if (notificationManager != null) {
			// Id 0 matches the id used by notify in showUpdateNotification.
			notificationManager.cancel(0);
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		// Pairs with ActivityStack.remove in onDestroy, so the stack holds only live screens for
		// exitApp to close.
		ActivityStack.push(this);
		com.umeng.analytics.MobclickAgent.init();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ActivityStack.remove(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	/**
	 * 登录超时，清除会话并跳转到会员页
	 */
	public final void forceLogout() {
		// The toast is posted, the session in GlobalVar is cleared, and MainNavTab opens on the
		// member tab.
		this.showToast("登录超时,请重新登录");
		this.getGlobalVar().clearSession();
		openMainTab(MainTab.MEMBER);
	}

	/**
	 * 隱藏軟件盤
	 * 
	 * @param act
	 *            当前焦点所在的画面
	 */
	public final void hideKeyboard(Activity act) {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);
		// With no focused view there is no window token to pass, so nothing is hidden.
		if (imm.isActive() && act.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(act.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 显示系统通知
	 */
	public final void showUpdateNotification(Intent versionInfoIntent) {
		// 定义Notification的各种属性
		PendingIntent contentIntent = PendingIntent.getActivity(
				this.getBaseContext(), 0, versionInfoIntent, 0);

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notif = new Notification(R.drawable.icon, "通知",
				System.currentTimeMillis());
		notif.setLatestEventInfo(this.getApplicationContext(), "发现新版本",
				"快彩乐有了新版本,来看一看吧!", contentIntent);
		notif.flags |= Notification.FLAG_AUTO_CANCEL; // 单击后自动取消
		notif.defaults |= Notification.DEFAULT_SOUND;
		// Reusing id 0 replaces any earlier update notification instead of stacking a second one.
		notificationManager.notify(0, notif);
	}

	/**
	 * 打開下一個画面
	 * 
	 * @param clazz
	 *            目标画面
	 */
	public final void openPage(Class<?> clazz) {
		this.openPageWithExtras(clazz, null);
	}

	/**
	 * 打開下一個画面并傳值，带切换动画
	 * 
	 * @param clazz
	 *            目标画面
	 * @param extras
	 *            传递的参数，可为null
	 */
	public final void openPageWithExtras(Class<?> clazz, Bundle extras) {
		startPage(clazz, extras);
		// overridePendingTransition applies the slide animation only because it directly follows
		// startActivity; openMainTab skips it and gets the default transition.
		this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * 主tab切换
	 * 
	 * @param mainTab
	 *            要选中的tab
	 */
	public final void openMainTab(MainTab mainTab) {
		Bundle extras = new Bundle();
		// MainNavTab receives the tab's ordinal under "check", so reordering the MainTab constants
		// changes which tab opens.
		extras.putInt("check", mainTab.ordinal());
		startPage(MainNavTab.class, extras);
	}

	/**
	 * 顯示提示信息
	 * 
	 * @param message
	 *            提示内容
	 */
	public final void showToast(final String message) {
		// Posting to the UI-thread handler lets background threads call showToast.
		handler.post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(BaseActivity.this.getBaseContext(), message,
						Toast.LENGTH_SHORT).show();

			}

		});
	}

	/**
	 * 返回全局變量
	 */
	public final GlobalVar getGlobalVar() {
		// The cast holds only when GlobalVar is the application class; otherwise it throws
		// ClassCastException.
		return (GlobalVar) this.getApplicationContext();
	}

	public final void startPage(Class<?> clazz, Bundle extras) {
		Intent intent = new Intent();
		if (extras != null) {
			intent.putExtras(extras);
		}
		intent.setClass(BaseActivity.this.getBaseContext(), clazz);
		startActivity(intent);
	}
}
