/*
 * Lets the user sign in with a username and password and remembers the credentials in
 * UserPreferences. onCreate fills the fields and the remember-password box from stored
 * preferences. login checks that both fields are non-blank, username first, and then starts
 * LoginTask. saveLoginState writes the current fields back and keeps the password only when the
 * box is checked.
 */
package com.ralvebex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.bean.UserInfo;
import com.ralvebex.android.bet.UserPreferences;
import com.ralvebex.android.view.LoadingDialog;

// Login界面
public class Login extends BaseActivity
{
	// 帐号文本框
	EditText usernameView;
	// 密码文本框
	EditText passwordView;
	// 帐号信息
	UserInfo userBean;
	// 提示框
	LoadingDialog progressDialog;
	// 全局变量
	GlobalVar globalVar;
	private UserPreferences userPrefs;
	// 勾选记住密码框
	private CheckBox savePasswordBox;

	// 设置登录状态
	final void saveLoginState()
	{
		// When the box is unchecked the password is stored as an empty string, so the next
		// onCreate fills in the username but leaves the password field empty.
		String savedPassword;
		// 取得密码

		if (this.savePasswordBox.isChecked())
		{
			savedPassword = this.passwordView.getText().toString();
		}
		else
		{
			savedPassword = "";
		}
		// 保存登录信息
		this.userPrefs.saveCredentials(this.usernameView.getText().toString(), savedPassword, this.savePasswordBox.isChecked());
	}

	// 登录
	public void login(View v)
	{

		// 如果帐号为空
		if (org.apache.commons.lang.StringUtils.isBlank(this.usernameView.getText().toString()))
		{
			// 弹出帐号不能为空
			this.showToast("请输入用户名");
		}
		// 如果密码为空
		else if (org.apache.commons.lang.StringUtils.isBlank(this.passwordView.getText().toString()))
		{
			// 弹出密码不能为空
			this.showToast("请输入密码");
		}
		else
		{
			// 提交登录信息
			new LoginTask(this).execute(org.springframework.http.MediaType.APPLICATION_JSON);
		}
	}

	/**
	 * Stored username, password and flag are read only after the views are found, since each
	 * setter needs its view; the preferences object is built from the base context.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 激活当前页面布局
		setContentView(R.layout.login);
		// 设置控件并初始化控件数据
		this.usernameView = (EditText) this.findViewById(R.id.username);
		this.passwordView = (EditText) this.findViewById(R.id.password);
		this.savePasswordBox = (CheckBox) this.findViewById(R.id.chx_savePsw);
		this.userPrefs = new UserPreferences(this.getBaseContext());
		this.usernameView.setText(this.userPrefs.getUsername());
		this.passwordView.setText(this.userPrefs.getPassword());
		this.savePasswordBox.setChecked(this.userPrefs.isPasswordSaved());

	}

	// 注册帐号
	public void register(View v)
	{
		// Opens Register on top of this screen without finishing it, so pressing back returns
		// here.
		Intent intent = new Intent(this.getApplication(), Register.class);
		startActivity(intent);
	}

}
