/*
 * Shows a fixed remote trend chart in a WebView with JavaScript enabled; back finishes the
 * activity.
 */
package com.ralvebex.android.activity.betting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.R;

public class OmissionChart extends BaseActivity {
    private WebView webView;

    public void back(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.trend_chart);
        webView = (WebView) findViewById(R.id.webview);
        // The same page loads every time, whatever screen opened this one.
        String url = "http://zst.kuaicaile.com/wap/gd11x5/firstTwoDistributedChart.jhtml";
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        // Without this client, link taps would leave the WebView for an outside browser.
        webView.setWebViewClient(new WebViewClient());
        //限制在WebView中打开网页，而不用默认浏览器
        //WebViewClient 主要帮助WebView处理各种通知、请求事件
    }
}
