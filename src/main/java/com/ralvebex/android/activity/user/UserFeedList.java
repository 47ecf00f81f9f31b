/*
 * Lets the user read past feedback and submit new feedback. The page list fetches the member's
 * entries with load-more disabled. A submit must pass length checks and a 60-second throttle kept
 * in shared preferences, and then a LoadingThread posts the text with device details and, on
 * success, clears the box and refreshes the list. feedContent is set on the UI thread before the
 * background post reads it.
 */
package com.ralvebex.android.activity.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.jalraro.common.web.bean.FeedbackMessage;
import com.jalraro.common.web.bean.ResultMessage;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.UrlBuilder;
import com.ralvebex.android.activity.view.page.PageDataSource;
import com.ralvebex.android.activity.view.page.PageListView;
import com.ralvebex.android.bet.HttpHelper;
import com.ralvebex.android.countdown.LoadingThread;
import com.ralvebex.android.countdown.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class UserFeedList extends BaseActivity {
	PageListView feedListView;	
	EditText suggestEdit;
	private Button submitButton;
	GlobalVar globalVar;
	String feedContent;
	
	public void back(View v) {
		finish();
	}
	/**
	 * 提交意见60秒间隔验证
	 * @return true 有效 false 60秒间隔内不能提交
	 */
	public final boolean checkFeedInterval()
	{
		boolean allowed = false;
		SharedPreferences preferences = getSharedPreferences("app_config", Context.MODE_PRIVATE);
		long lastTimeFeed = preferences.getLong("lastTimeFeed", 0);
		long now = Calendar.getInstance().getTimeInMillis();
		// A first submit finds 0 stored, so the interval is the whole clock value and it passes.
		// After a submit at time T, a press at T+60000 is refused and one at T+60001 is allowed.
		long interval = now - lastTimeFeed;
		if(interval > 60000)
		{
			// The time is stored as soon as the check passes, before anything is posted, so a
			// submit that fails later still starts the 60-second wait.
			preferences.edit().putLong("lastTimeFeed", now).commit();
			allowed = true;
		}
		else
		{
			showToast("您太勤劳了,休息一下");
		}
		
		return allowed;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_list);	
		globalVar = (GlobalVar)getApplicationContext();
		
		feedListView = (PageListView)findViewById(R.id.page_list_view);
		feedListView.setAdapter(new FeedListAdapter(this));
		feedListView.disableLoadMore();
		feedListView.setDataSource(new PageDataSource() {
			@Override
			public ArrayList fetchPage(int pageIndex, int displayNumber)  {
				FeedbackMessage[] fmArray = (FeedbackMessage[]) HttpHelper.get("https://server.example:8080/shell/w/feedlist", FeedbackMessage[].class, globalVar.getUserInfo().getMemberId(), displayNumber);
				ArrayList list = new ArrayList();
				if (fmArray != null) list.addAll(Arrays.asList(fmArray));
				return list;
			}
		});
		feedListView.setEmptyMessage("您没有提交过反馈");
		feedListView.reload();
		
		
		suggestEdit = (EditText)findViewById(R.id.suggest_content);
		submitButton = (Button)findViewById(R.id.submit_suggest);
		submitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean valid = true;
				feedContent = suggestEdit.getText().toString();
				// The checks run in the order blank, under 6 characters, over 2000 characters, and
				// stop at the first failure, so only one message shows.
				if(org.apache.commons.lang.StringUtils.isBlank(feedContent)) {
					showToast("请输入反馈意见"); 
					valid = false;
				}
				else if(org.apache.commons.lang.StringUtils.length(feedContent) < 6) {
					showToast("至少6个字");
					valid = false;
				}
				else if(org.apache.commons.lang.StringUtils.length(feedContent) > 2000) {
					showToast("不超过2000个字");
					valid = false;
				}
				
				// The short-circuit means checkFeedInterval runs only for valid text, so rejected
				// input never starts the wait.
				if(valid && checkFeedInterval())
				{	
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
					LoadingThread loading = new LoadingThread(UserFeedList.this, "正在提交...");
					loading.setCallback(new ResultCallback() {
						// Set in the background step and read by onSuccess, so that a rejected
						// submit shows only the failure toast and keeps the text.
						boolean failed;

						@Override
						public boolean runInBackground() {
							FeedbackMessage body = new FeedbackMessage();
							
							String deviceInfo = "MODEL:" + Build.MODEL + "| RELEASE:" + Build.VERSION.RELEASE;
							// The source reads "Android |MODEL:x| RELEASE:y| ME:" followed by
							// UrlBuilder.appType.
							body.setSource("Android |" + deviceInfo + "| ME:" + UrlBuilder.appType);
							body.setFeedContent(feedContent);
							body.setMemberId(globalVar.getUserInfo().getMemberId());
							ResultMessage retMessage = (ResultMessage) HttpHelper.post("https://server.example:8080/shell/w/feedback.shtml",body,ResultMessage.class);
							// A null response returns false without setting failed. A response
							// with a false result still returns true and relies on failed to skip
							// onSuccess's work.
							if(retMessage == null) return false;
							if (!retMessage.getResult()) {
								showToast("提交失败");
								failed = true;
							}
							return true;
						}

						@Override
						public void onSuccess() {
							if (failed) return;
							showToast("提交成功");
							suggestEdit.setText("");
							feedListView.refresh();
						}
						
					});
					loading.start();
				}
			}
		});
	}
	

}
