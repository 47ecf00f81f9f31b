/*
 * Shows an update prompt for the VersionMessage passed in the launching intent under "update",
 * rendering its description as HTML and offering update, skip or back buttons. Whether the update
 * is forced decides which dismiss button appears. The update button opens the download link in a
 * browser and then closes this screen.
 */
package com.ralvebex.android.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalraro.common.web.bean.VersionMessage;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.R;

public class AppUpdate extends BaseActivity {

    private VersionMessage versionMessage;
    private TextView contentText;
    private Button updateButton;
    private Button backButton;
    private Button skipButton;
    private LinearLayout downloadLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        // Assumes the intent carries extras with a serialized VersionMessage under "update"; every
        // later step reads from it.
        versionMessage = (VersionMessage) getIntent().getExtras().getSerializable("update");
        contentText = (TextView) findViewById(R.id.content);
        updateButton = (Button) findViewById(R.id.action);
        skipButton =(Button)findViewById(R.id.skip);
        backButton =(Button)findViewById(R.id.back);
        downloadLayout = (LinearLayout) findViewById(R.id.layout_download);

        String content = versionMessage.getDescription();
        // A forced update hides skip, so the only ways out are updating or the back button, which
        // goes through exitLater rather than a plain finish.
        if(versionMessage.isForceUpdate()){
            backButton.setVisibility(View.VISIBLE);
            skipButton.setVisibility(View.GONE);
        }else{
            backButton.setVisibility(View.GONE);
            skipButton.setVisibility(View.VISIBLE);
        }
        // Blank covers null, empty and whitespace-only descriptions, which all get the fixed
        // fallback text.
        if(org.apache.commons.lang.StringUtils.isBlank(content)){
            content = "发现新版本了！";
        }
        contentText.setText(Html.fromHtml(content));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitLater(AppUpdate.this);
            }
        });
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDownloadPage();
            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping only closes this screen and leaves the rest of the app running.
                AppUpdate.this.finish();
            }
        });
    }

    public void openDownloadPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(versionMessage.getDownload()));
        // Targets the stock platform browser by explicit component first.
        ComponentName comp = new ComponentName("com.android.browser","com.android.browser.BrowserActivity");
        intent.setComponent(comp);
        // 没有系统浏览器时交给任一浏览器
        if (getPackageManager().resolveActivity(intent, 0) == null) {
            intent.setComponent(null);
        }
        startActivity(intent);
        // Closes the prompt once the download page has been handed off.
        finish();
    }
}
