/*
 * Shows the signed-in member's account summary and a settings menu. onCreate starts Login when
 * nobody is signed in and reads the user from the application-wide GlobalVar. It then posts a
 * profile fetch whose result is saved to UserPreferences, and fills both lists. Menu taps open the
 * matching page. Recharge and withdrawal pass through openIfProfileComplete, which reads the saved
 * profile. Logout clears the shared login state. onResume refreshes the account through
 * MemberAccountTask.
 */
package com.ralvebex.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.jalraro.common.web.bean.UserProfileMessage;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.menu.MainTab;
import com.ralvebex.android.activity.menu.MenuItem;
import com.ralvebex.android.activity.user.UserAccount;
import com.ralvebex.android.activity.user.UserBetList;
import com.ralvebex.android.activity.user.UserFeedList;
import com.ralvebex.android.activity.user.UserProfile;
import com.ralvebex.android.activity.user.UserWithdrawal;
import com.ralvebex.android.adapter.MemberListAdapter;
import com.ralvebex.android.bean.UserInfo;
import com.ralvebex.android.bet.HttpHelper;
import com.ralvebex.android.bet.UserPreferences;
import com.ralvebex.android.view.CornerListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员专区
 */
public class Member extends BaseActivity {
	private CornerListView settingList = null;
	private CornerListView userInfoList = null;
	private List infoItems = new ArrayList();
	/**
	 * Rebuilds the three summary rows from userInfo on each call; clearing first keeps repeated
	 * calls from stacking duplicate rows. With no user the list is emptied, but no new adapter is
	 * set, so the view keeps what it last showed.
	 */
	final void showUserInfo() {
		infoItems.clear();
		if(userInfo != null) {
			infoItems.add("我的帐号："+userInfo.getNickName());
			infoItems.add("我的余额："+userInfo.getBalance()+"元");
			infoItems.add("我的积分："+userInfo.getPoints());
			MemberListAdapter adapter = new MemberListAdapter(getApplicationContext(), infoItems);
			userInfoList.setAdapter(adapter);
		}
		
	}

	public void login(View v)
	{
		startActivity(new Intent(getApplication(), Login.class));
	}

	public void reg(View v)
	{
		startActivity(new Intent(getApplication(), Register.class));
	}

	GlobalVar appState;

	UserInfo userInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_member);

		appState = ((GlobalVar) getApplicationContext());

		// Starting Login does not stop onCreate, so userInfo may be null below; showUserInfo and
		// onResume both check for that.
		if(!appState.isLoggedIn()) {
			startActivity(new Intent(getApplication(), Login.class));
		}
		// userInfo is read only here, so the field stays as it was at creation even after a later
		// login or logout.
		userInfo = appState.getUserInfo();
		userPrefs = new UserPreferences(this);

		settingList = (CornerListView) findViewById(R.id.setting_list);
		userInfoList = (CornerListView) findViewById(R.id.user_info);
		// The runnable runs later on the handler's thread, after onCreate returns. It re-reads the
		// user from GlobalVar at that moment instead of using the field.
		handler.post(new Runnable() {

			@Override
			public void run() {
				// nothing to load while no user is signed in
				UserInfo currentUser = appState.getUserInfo();
				if (currentUser == null) {
					return;
				}
				UserProfileMessage profile = (UserProfileMessage) HttpHelper.get("https://api.example:8080/shell/w/getProfile", UserProfileMessage.class, currentUser.getMemberId()); 
				// A failed fetch leaves the previously saved profile in place, and
				// openIfProfileComplete keeps judging by it.
				if (profile != null) {
					userPrefs.saveProfile(profile);
				}
			}
		});
		// Runs before the posted fetch, so the summary shows the cached GlobalVar user rather than
		// the fetched profile.
		showUserInfo();
		populateSettingsList();
	}

	@Override
	protected void onResume() {
		// no account to refresh while no user is signed in (onCreate has started Login)
		if (userInfo != null) {
			new MemberAccountTask(this).execute();
		}
		super.onResume();
	}

	// key events are not handled on this page
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling the superclass, so the Activity's own key handling is
		// skipped and the event is reported as not consumed.
		return false;
	}
	
	private void populateSettingsList() {
		final List list = MenuItem.getMenuItems();
		List names = new ArrayList();

		// Labels are added in menu order, so a row's position is also its index into list.
		for (int i = 0; i < list.size(); i++) {
			names.add(((MenuItem) list.get(i)).getLabel());
		}
		
		MemberListAdapter adapter = new MemberListAdapter(this.getApplicationContext(), names);
		adapter.enableMemberLayout();
		settingList.setAdapter(adapter);
		settingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// The position indexes list directly, which relies on names and list sharing one
				// order.
				MenuItem selectedItem = (MenuItem) list.get(position);

				switch (selectedItem) {
				case BET:
					openPageWithExtras(UserBetList.class, null);
					break;
				case ACCOUNT:
					openPageWithExtras(UserAccount.class, null);
					break;
				case RECHARGE:
					openIfProfileComplete(RechargeChannel.class);
					break;
				case WITHDRAWAL:
					openIfProfileComplete(UserWithdrawal.class);
					break;
				case PROFILE:
					openPageWithExtras(UserProfile.class, null);
					break;
				case LOGOUT:
					AlertDialog.Builder builder = new AlertDialog.Builder(Member.this);
					builder.setMessage("真的要退出登录吗？");
					builder.setTitle("提示");
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Clears both the login flag and the user on the shared GlobalVar
							// before reopening the member tab, so other pages see the signed-out
							// state.
							appState.setLoggedIn(false);
							appState.setUserInfo(null);
							dialog.dismiss();
							
							openMainTab(MainTab.MEMBER);
							showToast("退出成功");
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							
						}
					});
					builder.create().show();
					break;
				case SUGGEST:
					openPageWithExtras(UserFeedList.class, null);
					break;
				default:
					break;
				}
			}
		});
	}

	UserPreferences userPrefs; 
	
	/**
	 * While the saved profile is incomplete, the profile page opens in place of the requested one.
	 * For example, tapping RECHARGE with an incomplete profile opens UserProfile rather than
	 * RechargeChannel.
	 */
	final void openIfProfileComplete(Class pageClass) {
		if (!userPrefs.isProfileComplete()) {
			openPageWithExtras(UserProfile.class, null);
		} else {
			openPageWithExtras(pageClass, null);
		}
	}

}
