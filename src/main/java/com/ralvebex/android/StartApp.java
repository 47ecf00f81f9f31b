/*
 * Launch screen: it checks for an active network, then either warns the user or starts
 * VersionCheckTask. That task fills updateInfo and calls back into showUpdateDialog,
 * showUpdateNotification and firstPage. firstPage picks the guide on first run and the main tab
 * screen afterwards, using the flag AppGuide writes. The context field is set in onCreate before
 * the task starts, because the task reads it in the background.
 */
package com.ralvebex.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.os.Bundle;

import com.jalraro.common.web.bean.VersionMessage;
import com.ralvebex.android.activity.MainNavTab;

public class StartApp extends BaseActivity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_app);
		context = this.getBaseContext();

		// 检查是否有可用的联网方式(wifi,2G,3G)
		ConnectivityManager conMan = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Any non-null active network counts as connected, whatever its actual state.
		State network = conMan.getActiveNetworkInfo() != null ? State.CONNECTED
				: State.DISCONNECTED;

		if (network != State.CONNECTED) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("请确认您的手机可以上网");
			builder.setTitle("提示");

			builder.setPositiveButton("设置网络",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							startActivity(new Intent(
									android.provider.Settings.ACTION_WIRELESS_SETTINGS));
						}
					});

			// When offline, the user can still go on to the first page, and the version check is
			// skipped entirely.
			builder.setNegativeButton("进去看看",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent i = new Intent(getApplication(),
									firstPage());
							StartApp.this.startActivity(i);
							StartApp.this.finish();
						}
					});

			builder.create().show();
		} else {
			try {
				Thread.currentThread().sleep(2000);
				VersionCheckTask versionCheckTask = new VersionCheckTask(this);
				versionCheckTask.execute();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 显示更新对话框
	 */
	protected final void showUpdateDialog() {
		// Shown only for a forced update; onPostExecute returns before opening any page, so this
		// dialog ends in either exiting or upgrading.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("发现新版本");
		builder.setTitle("提示");

		builder.setPositiveButton("退出软件",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						exitLater(StartApp.this);
					}
				});

		builder.setNegativeButton("立即升级",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 用系统浏览器打开下载地址
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri
								.parse(updateInfo.getDownload()));
						// Targets the stock browser first; if no activity resolves for that
						// component, clearing it lets the system pick any app for the VIEW intent.
						intent.setClassName("com.android.browser",
								"com.android.browser.BrowserActivity");
						// 没有系统浏览器时交给任一浏览器
						if (getPackageManager().resolveActivity(intent, 0) == null) {
							intent.setComponent(null);
						}
						startActivity(intent);
						finish();
					}
				});

		builder.create().show();
	}

	/**
	 * 程序第一次启动先显示使用技巧(AppGuide), 以后直接进入主界面
	 */
	final Class<?> firstPage() {
		// A missing preference yields null, which isn't "false", so a fresh install gets AppGuide.
		return "false".equals(getSharedPreferences("app_config", Context.MODE_PRIVATE).getString("showTips", null))
				? MainNavTab.class : AppGuide.class;
	}

	Context context;
	VersionMessage updateInfo;
}
