/*
 * Hosts the app's main navigation: a TabHost with five tabs and a radio group whose buttons pick
 * the visible tab. The radio listener maps each button to a tab tag and sends the member button to
 * the login tab when GlobalVar reports no logged-in user. onCreate registers that listener before
 * checking the starting button, so the initial check already switches the tab. The BACK key and
 * one menu item both open an exit dialog, which exits through ActivityStack and BaseActivity.
 */
package com.ralvebex.android.activity;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.ralvebex.android.AppGuide;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.UrlBuilder;
import com.ralvebex.android.activity.menu.MainTab;
import com.ralvebex.android.bet.ActivityStack;
import com.ralvebex.android.countdown.LoadingThread;
import com.ralvebex.android.countdown.ResultCallback;

import java.util.HashMap;

/**
 *
 * 主导航
 *
 */
public class MainNavTab extends TabActivity
{

	// 导航tab与按钮id对应表
	private static HashMap tabIdMap = new HashMap();
	// 导航按钮组
	private RadioGroup navGroup;
	// 导航tab
	TabHost tabHost;
	// 全局变量
	GlobalVar globalVar;

	static
	{
		// Maps each MainTab to its radio button id, which onCreate uses to turn the intent's index
		// into the button to check. The login tab has no entry because no button selects it
		// directly.
		tabIdMap.put(MainTab.HALL, R.id.nav_tab_hall);
		tabIdMap.put(MainTab.REWARD, R.id.nav_tab_issue);
		tabIdMap.put(MainTab.MEMBER, R.id.nav_tab_member);
		tabIdMap.put(MainTab.GROUP, R.id.nav_tab_group);// 合买大厅
	}

	/**
	 * The dialog is dismissed first and the exit is posted to a Handler, so the exit steps run on
	 * a later turn of the main loop after the click handler returns.
	 */
	private void showExitDialog()
	{
		AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		builder.setMessage("确定要退出吗?");
		builder.setTitle("提示");
		//确认按键事件
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				new Handler().post(new Runnable()
				{
					@Override
					public void run()
					{
						//退出软件
						ActivityStack.push(MainNavTab.this);
						BaseActivity.exitLater(MainNavTab.this);
					}
				});
			}
		});
		//取消按键事件
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		builder.create().show();

	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_nav_tab);
		// The cast needs GlobalVar to be declared as the application class in the manifest;
		// otherwise it throws ClassCastException.
		globalVar = (GlobalVar) getApplicationContext();
		navGroup = (RadioGroup) findViewById(R.id.radio_group);
		tabHost = getTabHost();
		// The tags added here are the strings the radio listener passes to setCurrentTabByTag, so
		// renaming one means changing both places.
		tabHost.addTab(tabHost.newTabSpec("hall").setIndicator("hall").setContent(new Intent(this, Hall.class)));
		tabHost.addTab(tabHost.newTabSpec("reward").setIndicator("reward").setContent(new Intent(this, RewardNum.class)));
		tabHost.addTab(tabHost.newTabSpec("member").setIndicator("member").setContent(new Intent(this, Member.class)));
		tabHost.addTab(tabHost.newTabSpec("group").setIndicator("group").setContent(new Intent(this, GroupBuy.class)));
		tabHost.addTab(tabHost.newTabSpec("login").setIndicator("login").setContent(new Intent(this, Login.class)));

		navGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				if (checkedId == R.id.nav_tab_hall)
				{
					tabHost.setCurrentTabByTag("hall");// 期号大厅
				}
				else if (checkedId == R.id.nav_tab_issue)
				{
					tabHost.setCurrentTabByTag("reward");

				}
				else if (checkedId == R.id.nav_tab_member)
				{
					// Login state is checked on every click, so a user who logs in and then taps
					// the member button again reaches the member tab.
					if (globalVar.isLoggedIn())
					{
						tabHost.setCurrentTabByTag("member");// 账户中心
					}
					else
					{
						tabHost.setCurrentTabByTag("login");// 账户中心
					}
				}
				else if (checkedId == R.id.nav_tab_group)
				{
					tabHost.setCurrentTabByTag("group");// 合买大厅
				}
			}
		});

		Bundle extras = getIntent().getExtras();
		int tabIndex = 0;
		if (extras != null)
		{
			// A missing extra or missing "check" key leaves the index at 0, so an intent carrying
			// check=0 and one with no extras start on the same tab.
			tabIndex = extras.getInt("check");
		}
		MainTab mainTab = MainTab.fromIndex(tabIndex);
		// check fires the listener registered above, which is how the starting tab gets shown. The
		// cast needs tabIdMap to hold an entry for every MainTab that fromIndex can return;
		// otherwise unboxing null throws NullPointerException.
		navGroup.check((Integer) tabIdMap.get(mainTab));

	}

	//创建选项菜单的方法
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// These ids are what onOptionsItemSelected switches on; selecting id 5 matches no case and
		// only returns true.
		menu.add(0, 4, 0, "使用技巧");
		menu.add(0, 1, 0, "退出软件");
		menu.add(0, 2, 0, "关于我们");
		menu.add(0, 5, 0, "版本:" + UrlBuilder.appType);
		return true;
	}

	/**
	* 选单被选择 事件
	* */
	public boolean onOptionsItemSelected(MenuItem item)
	{

		switch (item.getItemId())
		{
		case 1:
			//退出软件
			showExitDialog();
			break;

		case 2:
			Intent aboutIntent = new Intent(this.getApplication(), About.class);
			startActivity(aboutIntent);
			break;

		case 3:
			AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
			builder.setMessage("现在就拨打客服热线  400-000-0000  吗？");
			builder.setTitle("提示");
			//确定按键事件
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
					//打电话
					Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
					// ACTION_CALL places the call directly instead of opening the dialer, which
					// Android allows only with the CALL_PHONE permission.
					startActivity(call);
				}
			});
			//取消按键事件
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			});
			builder.create().show();
			break;

		case 4:
			Intent guideIntent = new Intent(MainNavTab.this.getApplication(), AppGuide.class);
			startActivity(guideIntent);
			break;
		case 6:
			// The callback does no background work and returns false; its onSuccess opens
			// AppUpdate from the application context.
			new LoadingThread(MainNavTab.this.getApplication(), "正在检查新版本...").setCallback(new ResultCallback()
			{
				@Override
				public boolean runInBackground()
				{
					return false;
				}

				@Override
				public void onSuccess()
				{
					Context context = MainNavTab.this.getApplication();
					Intent intent = new Intent(context, AppUpdate.class);
					startActivity(intent);
				}
			});

			break;
		case 7:
			// 推荐给好友
			Intent sendMsgIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms://"));
			sendMsgIntent.putExtra("address", "");// 此处输入推荐人的电话号码
			sendMsgIntent.putExtra("sms_body", "买彩票就用鸿运客户端吧,你也试试！下载地址是http://m.lotteryclient.example/c.apk");
			startActivity(sendMsgIntent);// 向外发送信息
			break;
		}
		// Returns true for every item, unmatched ids included, so every selection counts as
		// handled.
		return true;
	}

	/**
	* 物理键盘监听事件
	* */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first BACK event opens the dialog. Returning false without calling super keeps
		// BACK from finishing this activity, while repeats and other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			showExitDialog();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
