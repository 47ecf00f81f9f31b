/*
 * Registration screen that validates the username, password and confirmation on submit, then shows
 * a loading dialog and runs RegisterTask. The login button opens Login instead. Checks stop at the
 * first failure and each failure shows its own toast, so the user sees one message at a time.
 */
package com.ralvebex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.bet.TextViewUtil;
import com.ralvebex.android.view.LoadingDialog;

public class Register extends BaseActivity implements View.OnClickListener {

	EditText usernameEdit;
	EditText passwordEdit;
	private EditText confirmEdit;
	private Button submitButton;
	private Button loginButton;
	LoadingDialog loadingDialog;
	GlobalVar globalVar;


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_login) {
			startActivity(new Intent(getApplication(), Login.class));
		} else if (v.getId() == R.id.submit_reg) {
			boolean isOk = true;
			if (org.apache.commons.lang.StringUtils.isBlank(TextViewUtil.getText(usernameEdit))) {
				showToast("请输入用户名");
				isOk = false;
			} else if (TextViewUtil.getText(usernameEdit).matches("^(\\s|.*\\s+.*)$")) {
				showToast("用户名里面不能有空格");
				isOk = false;
			} else if (!TextViewUtil.getText(usernameEdit).matches("[0-9a-zA-Z一-龥]+")) {
				showToast("用户名由4～12位汉字、数字、字母组成");
				isOk = false;
			} else {
				String username = TextViewUtil.getText(usernameEdit);
				// 汉字按两个字符计算
				String nameForLength = username.replaceAll("[一-龥]", "00");
				// The limits apply to the counted form: "张三ab" becomes "0000ab", length 6, which
				// is inside 4 to 12, while "ab" alone is 2 and fails.
				if (nameForLength.length() < 4 || nameForLength.length() > 12) {
					showToast("用户名由4～12位汉字、数字、字母组成");
					isOk = false;
				}
			}
			// Password checks run only when the username passed, so each tap gives at most one
			// toast.
			if (isOk) {
				// 判断密码是否为空
				if (org.apache.commons.lang.StringUtils.isBlank(TextViewUtil.getText(passwordEdit))) {
					showToast("请输入密码");
					isOk = false;
				} else if (TextViewUtil.getText(passwordEdit).length() > 16
						|| TextViewUtil.getText(passwordEdit).length() < 4) {
					// This branch is reached for passwords shorter than 4 or longer than 16
					// characters, counted as raw string length.
					showToast("密码不少于4个字符");
					isOk = false;
				} else if (org.apache.commons.lang.StringUtils.isBlank(TextViewUtil.getText(confirmEdit))) {
					showToast("请再次输入密码");
					isOk = false;
				} else if (!TextViewUtil.getText(passwordEdit).equals(TextViewUtil.getText(confirmEdit))) {
					showToast("密码输入不相同");
					isOk = false;
				}
			}
			if (isOk) {
				RegisterTask task = new RegisterTask(this);
				// The dialog is stored in the field because RegisterTask dismisses it in
				// onPostExecute, so it must exist before execute.
				loadingDialog = new LoadingDialog(Register.this, "正在注册...");
				loadingDialog.show();
				task.execute();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		usernameEdit = (EditText) this.findViewById(R.id.username);
		passwordEdit = (EditText) this.findViewById(R.id.password);
		confirmEdit = (EditText) this.findViewById(R.id.confirm_password);
		submitButton = (Button) this.findViewById(R.id.submit_reg);
		loginButton = (Button)this.findViewById(R.id.btn_login);
		submitButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
	}
}
