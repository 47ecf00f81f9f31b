/*
 * Shows the login form, prefilled from UserPreferences, and starts a LoginTask once both fields
 * are filled. The task reads the input fields and writes progressDialog, loginUser and
 * errorMessage back into this dialog, which is why those fields are package-private. onCreate must
 * run before any listener fires, because it looks up the views and creates userPrefs, which
 * attemptLogin and saveCredentials both use.
 */
package com.ralvebex.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.ralvebex.android.R;
import com.ralvebex.android.bean.UserInfo;
import com.ralvebex.android.bet.UserPreferences;

public final class LoginDialog extends Dialog {

	// 上下文
	Context context;
	// 登录界面的控件
	EditText usernameInput;
	EditText passwordInput;
	private Button loginButton;
	private Button backButton;
	// 记住密码时的选择框
	private CheckBox savePasswordBox;

	// 登陆时进度框
	LoadingDialog progressDialog;
	// 登陆成功之后的用户的基本信息
	UserInfo loginUser;
	// 错误信息
	String errorMessage;
	// 用户的信息保存
	private UserPreferences userPrefs;

	public LoginDialog(Context context) {
		super(context, R.style.RandomDialog);
		this.context = context;
	}

	/**
	 * StringUtils.isBlank treats null, empty and whitespace-only text as missing, so "   " shows
	 * the prompt. A new LoginTask is built on every attempt because an AsyncTask instance can be
	 * executed only once.
	 */
	final void attemptLogin() {
		//首先判断用户名是否为空
		if (org.apache.commons.lang.StringUtils.isBlank(usernameInput.getText().toString())) {
			showToast("请输入用户名");
		} else if (org.apache.commons.lang.StringUtils.isBlank(passwordInput.getText().toString())) {
			showToast("请输入密码");
		} else {
			LoginTask loginTask = new LoginTask(this);
			loginTask.execute(new org.springframework.http.MediaType[]{org.springframework.http.MediaType.APPLICATION_JSON});
		}
	}

	// 显示提示信息
	final void showToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	// 如果记住密码被选中就记住 如果没选中就记录空词
	final void saveCredentials() {
		String password = "";
		if (savePasswordBox.isChecked()) {
			password = passwordInput.getText().toString();
		}
		
		// The checkbox state is stored with the name and password, and onCreate reads all three
		// back the next time the dialog is created.
		userPrefs.saveCredentials(usernameInput.getText().toString(), password, savePasswordBox.isChecked());
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_login);
		// 点外面不能关闭
		setCanceledOnTouchOutside(false);
		usernameInput = (EditText) findViewById(R.id.username);
		passwordInput = (EditText) findViewById(R.id.password);
		loginButton = (Button) findViewById(R.id.action);
		savePasswordBox = (CheckBox) findViewById(R.id.chx_savePsw);
		userPrefs = new UserPreferences(context);
		// Restores the values last written by saveCredentials, so a checked box brings back both
		// the name and the password.
		usernameInput.setText(userPrefs.getUsername());
		passwordInput.setText(userPrefs.getPassword());
		savePasswordBox.setChecked(userPrefs.isPasswordSaved());
		
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(new LoginBackListener(this));
		
		loginButton.setOnClickListener(new LoginActionListener(this));
	}

}
