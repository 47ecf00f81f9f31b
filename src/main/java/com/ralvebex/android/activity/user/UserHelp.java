/*
 * Shows the rules page for the lottery type named by the "helpType" extra, titling the screen with
 * its label and loading a bundled HTML asset in a JavaScript-enabled WebView handled by
 * HelpWebViewClient.
 */
package com.ralvebex.android.activity.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinex.order.model.LotteryType;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.R;

public class UserHelp extends BaseActivity {
	
	private TextView titleView;
	private LotteryType helpType;
	private WebView webView;
	LinearLayout loadingLayout;
	LinearLayout webViewLayout; 
	
	
	public void back(View v) {
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_help);
		
		Bundle bundle=this.getIntent().getExtras();
		if(bundle!=null){
			String type=bundle.getString("helpType");
			// valueOf needs the exact enum constant name and throws on any other string.
			helpType=LotteryType.valueOf(type);
		}
		
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(helpType.getLabel());
		
		loadingLayout = (LinearLayout)findViewById(R.id.rule_loading);
		webViewLayout = (LinearLayout)findViewById(R.id.rule_webview);
		webView = (WebView)findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// The asset name comes from the lowercased constant name, so a constant FOO loads
		// rule-foo.html from the app's assets.
		String url = "file:///android_asset/rule-"+helpType.name().toLowerCase()+".html";
		webView.setWebViewClient(new HelpWebViewClient(this));
		
		webView.loadUrl(url);
	}

}
