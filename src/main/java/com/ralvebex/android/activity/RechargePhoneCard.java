/*
 * Lets a logged-in member submit a prepaid card: choose a card type, choose a face value offered
 * for that type, and enter the card number and password. The type spinner drives showAmounts,
 * which replaces the amounts array and the amount adapter together, so a selected amount position
 * always indexes the current type's array. On submit the input is checked, a PhoneCardMessage is
 * posted in the background through LoadingThread, and the reply's errorCode decides between
 * logging out, an error toast and closing the screen.
 */
package com.ralvebex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalraro.common.web.bean.PhoneCardMessage;
import com.solrinex.payment.bank.CardType;
import com.solrinex.payment.bank.PhoneCardDenomination;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.R;
import com.ralvebex.android.bean.UserInfo;
import com.ralvebex.android.bet.HttpHelper;
import com.ralvebex.android.bet.TextViewUtil;
import com.ralvebex.android.countdown.LoadingThread;
import com.ralvebex.android.countdown.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值卡充值
 */
public class RechargePhoneCard extends BaseActivity {
	private Spinner cardTypeSpinner;
	private Spinner cardAmountSpinner;
	EditText cardNumberInput;
	EditText cardPasswordInput;
	Button submitButton;

	/**
	 * Type whose amounts are on screen; onItemSelected compares against it so that picking the
	 * same type again does not rebuild the amount list.
	 */
	CardType cardType = CardType.ChinaMobile;
	/**
	 * Face values for cardType, in the same order as the amount spinner's labels; submit indexes
	 * it by the spinner's selected position.
	 */
	PhoneCardDenomination[] amounts;

	/**
	 * 各类充值卡可选的面额
	 */
	static PhoneCardDenomination[] getAmounts(CardType type) {
		// Each listed type has its own fixed set; every other type, the default one included,
		// falls to the default branch.
		switch (type) {
		case ChinaUnicom:
			return PhoneCardDenomination.getAmountsFrom20();
		case ChinaTelecom:
			return PhoneCardDenomination.getEightAmounts();
		default:
			return PhoneCardDenomination.getSevenAmounts();
		}
	}

	/**
	 * Sets cardType and amounts before swapping the adapter, so the labels shown and the array
	 * read on submit always come from the same type.
	 */
	final void showAmounts(CardType type) {
		cardType = type;
		amounts = getAmounts(type);
		List<String> labels = new ArrayList<String>();
		for (PhoneCardDenomination amount : amounts) {
			// A face value of 50 shows as "50元".
			labels.add(amount.getFaceValue() + "元");
		}
		ArrayAdapter amountAdapter = new ArrayAdapter(this, R.layout.spinner_item, labels);
		amountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cardAmountSpinner.setAdapter(amountAdapter);
	}

	/**
	 * Only checks that both fields are non-blank, number first; the first blank field gets its
	 * toast and stops the submit.
	 */
	final boolean validateInput() {
		if (org.apache.commons.lang.StringUtils.isBlank(TextViewUtil.getText(cardNumberInput))) {
			showToast("请输入充值卡卡号");
			return false;
		}
		if (org.apache.commons.lang.StringUtils.isBlank(TextViewUtil.getText(cardPasswordInput))) {
			showToast("请输入充值卡密码");
			return false;
		}
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_phone_card);

		cardTypeSpinner = (Spinner) findViewById(R.id.card_type);
		cardAmountSpinner = (Spinner) findViewById(R.id.card_amount);
		cardNumberInput = (EditText) findViewById(R.id.card_number);
		cardPasswordInput = (EditText) findViewById(R.id.card_password);
		submitButton = (Button) findViewById(R.id.submit_recharge);

		List<String> typeLabels = new ArrayList<String>();
		for (CardType type : CardType.values()) {
			typeLabels.add(type.getLabel());
		}
		ArrayAdapter typeAdapter = new ArrayAdapter(this, R.layout.spinner_item, typeLabels);
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cardTypeSpinner.setAdapter(typeAdapter);
		cardTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView parent, View view, int position, long id) {
				// The position maps straight to CardType.values() because the type adapter was
				// built from values() in that order.
				if (CardType.values()[position] != cardType) {
					showAmounts(CardType.values()[position]);
				}
			}

			@Override
			public void onNothingSelected(AdapterView parent) {
				// With nothing selected, the amounts fall back to the default type's list.
				showAmounts(CardType.ChinaMobile);
			}
		});
		// Fills the amount spinner before any selection event arrives, so amounts is already set
		// when the first submit comes.
		showAmounts(cardType);

		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!validateInput()) {
					return;
				}
				UserInfo userInfo = getGlobalVar().getUserInfo();
				// Without user info there is no member id to send; the member is logged out
				// instead of posting.
				if (userInfo == null) {
					forceLogout();
					return;
				}
				final PhoneCardMessage request = new PhoneCardMessage();
				request.setMemberId(userInfo.getMemberId());
				request.setCardType(cardType);
				request.setCardAmount(amounts[cardAmountSpinner.getSelectedItemPosition()]);
				// Number and password are trimmed before sending; validation above checked only
				// that they are not blank.
				request.setCardNumber(TextViewUtil.getText(cardNumberInput).trim());
				request.setCardPwd(TextViewUtil.getText(cardPasswordInput).trim());
				hideKeyboard(RechargePhoneCard.this);

				LoadingThread loading = new LoadingThread(RechargePhoneCard.this, "正在提交...");
				loading.setCallback(new ResultCallback() {
					PhoneCardMessage response;

					@Override
					public boolean runInBackground() {
						// Runs off the UI thread; response keeps the reply for onSuccess.
						response = (PhoneCardMessage) HttpHelper.post(
								"https://server.example:8080/shell/w/phoneCard.shtml",
								request, PhoneCardMessage.class);
						// False means no reply arrived. onSuccess reads response without a null
						// check and relies on this.
						return response != null;
					}

					@Override
					public void onSuccess() {
						// -1 is the expired-session code from WirelessAbstractMessage, and any
						// other non-zero code means the card was refused. Only 0 confirms the
						// submit and closes the screen.
						if (response.getErrorCode() == -1) {
							forceLogout();
						} else if (response.getErrorCode() != 0) {
							showToast("充值卡提交失败,请核对卡号和密码");
						} else {
							showToast("充值卡已提交,请等待到账");
							finish();
						}
					}
				});
				loading.start();
			}
		});
	}
}
