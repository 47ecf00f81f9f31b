/*
 * Collects a recharge amount, bank card number and phone number, checks them in validateInput,
 * then posts an IVRMessage on a LoadingThread. The submit button is disabled while the request
 * runs. It is re-enabled through the handler when no response arrives, or in onSuccess. An error
 * code of -1 forces a logout. memberId comes from GlobalVar at the end of onCreate and is sent
 * with every request.
 */
package com.ralvebex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalraro.common.web.bean.IVRMessage;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.bet.HttpHelper;
import com.ralvebex.android.bet.TextViewUtil;
import com.ralvebex.android.countdown.LoadingThread;
import com.ralvebex.android.countdown.ResultCallback;

import java.math.BigDecimal;

public class RechargeIVR extends BaseActivity {
	private EditText amountInput;
	EditText phoneInput;
	EditText accountInput;

	public Button submitButton;

	BigDecimal amount;
	String memberId;

	/**
	 * Checks run in order and stop at the first failure with a toast. The parsed amount is kept in
	 * the field the request uses. For example, "abc" fails parsing, "9.5" is below ten and
	 * rejected, and "10" passes because compareTo returns -1 only for smaller values.
	 */
	final boolean validateInput() {
		if (org.apache.commons.lang.StringUtils.isBlank(TextViewUtil.getText(this.amountInput))) {
			showToast("请输入充值金额");
			return false;
		}
		try {
			this.amount = new BigDecimal(TextViewUtil.getText(this.amountInput));
		} catch (NumberFormatException e) {
			showToast("请输入正确的充值金额");
			return false;
		}

		if (this.amount.compareTo(BigDecimal.TEN) == -1) {
			showToast("至少10元");
			return false;
		}

		if (org.apache.commons.lang.StringUtils.isBlank(TextViewUtil.getText(this.accountInput))) {
			showToast("请输入银行卡号");
			return false;
		}

		if (org.apache.commons.lang.StringUtils.isBlank(TextViewUtil.getText(this.phoneInput))) {
			showToast("请输入手机号码");
			return false;
		}

		return true;
	}

	public void back(View view) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_ivr);

		this.amountInput = ((EditText) findViewById(R.id.pay_amount));
		this.phoneInput = ((EditText) findViewById(R.id.phone_number));
		this.accountInput = ((EditText) findViewById(R.id.account_number));
		this.submitButton = ((Button) findViewById(R.id.submit_recharge));
		this.submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (validateInput()) {
					// Disabling the button keeps a second tap from sending another request while
					// this one runs.
					submitButton.setEnabled(false);

					LoadingThread loading = new LoadingThread(
							RechargeIVR.this, "正在启动...");
					loading.setCallback(new ResultCallback() {
						IVRMessage response;

						@Override
						public boolean runInBackground() {
							// Sends the amount stored by validateInput together with the current
							// text of the phone and account fields.
							this.response = (IVRMessage) HttpHelper
									.post("https://api.example:8080/shell/wivr.shtml",
											new IVRMessage(amount, memberId,
													phoneInput.getText()
															.toString(),
													accountInput.getText()
															.toString()),
											IVRMessage.class);
							// A null response means no reply; the button is re-enabled through
							// handler rather than in this callback. The return value reports
							// whether a response arrived.
							if (this.response == null) {
								handler.post(new Runnable() {
									public void run() {
										submitButton.setEnabled(true);
									}
								});
							}
							return this.response != null;
						}

						@Override
						public void onSuccess() {
							// Error code -1 triggers forceLogout; the button is re-enabled
							// whatever the code.
							if (this.response.getErrorCode() == -1) {
								forceLogout();
							}
							submitButton.setEnabled(true);
						}
					});
					loading.start();
				}
			}
		});
		// Requires a signed-in user: a null user info from GlobalVar throws here.
		this.memberId = ((GlobalVar) getApplicationContext()).getUserInfo()
				.getMemberId();
	}
}
