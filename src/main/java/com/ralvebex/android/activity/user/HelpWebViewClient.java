/*
 * Swaps UserHelp's loading layout for its web view layout once a page finishes. It uses the
 * activity's two layout fields directly, so both must be set before a page is loaded.
 */
package com.ralvebex.android.activity.user;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 规则页加载完成后隐藏加载提示，显示网页
 */
final class HelpWebViewClient extends WebViewClient {
	final UserHelp activity;

	HelpWebViewClient(UserHelp activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The superclass call runs before the layouts are switched.
		super.onPageFinished(view, url);
		activity.loadingLayout.setVisibility(View.GONE);
		activity.webViewLayout.setVisibility(View.VISIBLE);
	}
}
