/*
 * Fills the about screen once in onCreate with three values: the application label, the version
 * name read from the package manager, and a fixed description. back() only finishes the activity.
 */
package com.ralvebex.android.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.R;

/**
 * 关于我们：应用名称、版本和简介
 */
public class About extends BaseActivity {

	public void back(View v) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		TextView nameText = (TextView) findViewById(R.id.app_name);
		TextView versionText = (TextView) findViewById(R.id.app_version);
		TextView aboutText = (TextView) findViewById(R.id.about_text);

		nameText.setText(getPackageManager().getApplicationLabel(getApplicationInfo()));
		// getPackageInfo declares the checked NameNotFoundException for the app's own package
		// name. It is caught here, and the version line then shows as unknown rather than failing
		// the screen.
		try {
			versionText.setText("版本：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			versionText.setText("版本：未知");
		}
		aboutText.setText("手机购彩客户端：彩票投注、合买、追号、开奖查询和走势图，随时随地购彩。");
	}
}
