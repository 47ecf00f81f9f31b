/*
 * Edits the member's real name, ID card, e-mail and mobile number. onCreate fills the fields from
 * UserPreferences; when the stored profile is complete it shows the copy from maskProfile,
 * disables every field and hides the save button. save() validates the input and posts it. Only
 * after the server reports success does it store the profile locally and close the screen.
 */
package com.ralvebex.android.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalraro.common.web.bean.ResultMessage;
import com.jalraro.common.web.bean.UserProfileMessage;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.R;
import com.ralvebex.android.bet.HttpHelper;
import com.ralvebex.android.bet.TextViewUtil;
import com.ralvebex.android.bet.UserPreferences;
import com.ralvebex.android.countdown.LoadingThread;
import com.ralvebex.android.countdown.ResultCallback;

import org.apache.commons.lang.StringUtils;

/**
 * 个人资料：填写真实姓名、身份证、邮箱和手机；保存后才能充值和提款，保存过的资料只显示不修改
 */
public class UserProfile extends BaseActivity {
	EditText realNameEdit;
	EditText idCardEdit;
	EditText emailEdit;
	EditText mobileEdit;
	UserPreferences preferences;

	public void back(View v) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_profile);
		preferences = new UserPreferences(this);
		realNameEdit = (EditText) findViewById(R.id.real_name);
		idCardEdit = (EditText) findViewById(R.id.id_card);
		emailEdit = (EditText) findViewById(R.id.email);
		mobileEdit = (EditText) findViewById(R.id.mobile);

		UserProfileMessage profile = preferences.loadProfile();
		boolean complete = preferences.isProfileComplete();
		if (complete) {
			// When complete, the fields show the copy returned by maskProfile, not the loaded
			// values.
			profile = UserPreferences.maskProfile(profile);
		}
		// Parallel arrays: the i-th value fills the i-th field, so both must keep the same order.
		EditText[] edits = { realNameEdit, idCardEdit, emailEdit, mobileEdit };
		String[] values = { profile.getRealName(), profile.getIdCardNo(), profile.getEmail(), profile.getMobileNo() };
		for (int i = 0; i < edits.length; i++) {
			edits[i].setText(values[i]);
			// A complete profile is read-only; an incomplete one stays editable.
			edits[i].setEnabled(!complete);
		}
		((Button) findViewById(R.id.save_profile)).setVisibility(complete ? View.GONE : View.VISIBLE);
	}

	public void save(View v) {
		final UserProfileMessage profile = new UserProfileMessage();
		// Reads the member id from global user info, which must be present when save runs.
		profile.setMemberId(getGlobalVar().getUserInfo().getMemberId());
		profile.setRealName(TextViewUtil.getText(realNameEdit).trim());
		profile.setIdCardNo(TextViewUtil.getText(idCardEdit).trim());
		profile.setEmail(TextViewUtil.getText(emailEdit).trim());
		profile.setMobileNo(TextViewUtil.getText(mobileEdit).trim());
		// Checks run in order (name, ID length, e-mail, mobile), and the first failure shows its
		// toast and stops.
		int idLength = profile.getIdCardNo().length();
		if (StringUtils.isBlank(profile.getRealName())) {
			showToast("请输入真实姓名");
			return;
		}
		// Only the length is tested: 15 or 18 characters pass, so a 16-character entry is rejected
		// while 18 characters of any kind pass.
		if (idLength != 15 && idLength != 18) {
			showToast("请输入正确的身份证号码");
			return;
		}
		// Any text containing "@" passes, for example "a@b".
		if (!profile.getEmail().contains("@")) {
			showToast("请输入正确的邮箱");
			return;
		}
		// Exactly 11 characters are required; their content is not checked.
		if (profile.getMobileNo().length() != 11) {
			showToast("请输入正确的手机号码");
			return;
		}
		hideKeyboard(this);
		LoadingThread loading = new LoadingThread(this, "正在保存...");
		loading.setCallback(new ResultCallback() {
			boolean saved;

			@Override
			public boolean runInBackground() {
				ResultMessage result = (ResultMessage) HttpHelper.post("https://server.example:8080/shell/w/updateProfile.shtml",
						profile, ResultMessage.class);
				// No reply makes the background step fail.
				if (result == null) {
					return false;
				}
				// A reply of false still completes the request; the refusal is shown in onSuccess
				// with a failure toast.
				saved = result.getResult();
				return true;
			}

			@Override
			public void onSuccess() {
				if (!saved) {
					showToast("保存失败");
					return;
				}
				// The local copy is written only after the server accepts it, and onCreate reads
				// it back the next time this screen opens.
				preferences.saveProfile(profile);
				showToast("保存成功");
				finish();
			}
		});
		loading.start();
	}
}
