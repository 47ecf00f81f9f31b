/*
 * Manages the member's withdrawal account, either a bank card or the account selected by
 * alipayRadio. onCreate shows the masked real name and ID, wires the account-type radio group and
 * the bank, province and city spinners, and starts loadAccount to fill in any saved account. A
 * province selection rebuilds the city list, and savedCity lets that rebuild reselect the stored
 * city. submit() validates the visible fields, builds a MemberBankMessage with the unmasked ID
 * card number and posts it.
 */
package com.ralvebex.android.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalraro.common.web.bean.MemberBankMessage;
import com.jalraro.common.web.bean.ResultMessage;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.R;
import com.ralvebex.android.bet.HttpHelper;
import com.ralvebex.android.bet.TextViewUtil;
import com.ralvebex.android.bet.UserPreferences;
import com.ralvebex.android.countdown.LoadingThread;
import com.ralvebex.android.countdown.ResultCallback;
import com.solrinex.payment.bank.BankType;
import com.solrinex.payment.bank.CityCode;
import com.solrinex.payment.bank.Province;

import java.util.Arrays;

import org.apache.commons.lang.StringUtils;

/**
 * 我要提款：提款账户（银行卡或支付宝），提款人为资料中的真实姓名和身份证
 */
public class UserWithdrawal extends BaseActivity {
	RadioButton alipayRadio;
	RadioButton bankRadio;
	LinearLayout bankLayout;
	Spinner bankSpinner;
	Spinner provinceSpinner;
	Spinner citySpinner;
	EditText depositBankEdit;
	EditText accountNumberEdit;
	/**
	 * Read once in onCreate from global user info and used by both the load and the submit
	 * requests.
	 */
	String memberId;
	/**
	 * Unmasked ID card number from UserPreferences; it is sent with the account, while the screen
	 * shows only the masked form.
	 */
	String idCardNo;
	/** 已保存账户的城市，选到其省份时选中 */
	CityCode savedCity;

	public void back(View v) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_withdrawal);
		// User info must be present when this screen opens.
		memberId = getGlobalVar().getUserInfo().getMemberId();
		UserPreferences preferences = new UserPreferences(this);
		idCardNo = preferences.getIdCardNo();
		((TextView) findViewById(R.id.real_name)).setText("真实姓名：" + preferences.getMaskedRealName());
		((TextView) findViewById(R.id.id_card)).setText("身份证号：" + UserPreferences.maskProfile(preferences.loadProfile()).getIdCardNo());

		alipayRadio = (RadioButton) findViewById(R.id.radio_alipay);
		bankRadio = (RadioButton) findViewById(R.id.radio_bank);
		bankLayout = (LinearLayout) findViewById(R.id.bank_layout);
		bankSpinner = (Spinner) findViewById(R.id.bank);
		provinceSpinner = (Spinner) findViewById(R.id.province);
		citySpinner = (Spinner) findViewById(R.id.city);
		depositBankEdit = (EditText) findViewById(R.id.deposit_bank);
		accountNumberEdit = (EditText) findViewById(R.id.account_number);

		((RadioGroup) findViewById(R.id.account_type)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any id other than alipayRadio, including -1 when the group is cleared, shows the
				// bank fields.
				bankLayout.setVisibility(checkedId == R.id.radio_alipay ? View.GONE : View.VISIBLE);
			}
		});
		// The bank list order is BankType.transferBanks, and showAccount relies on it when it
		// selects a bank by indexOf.
		bankSpinner.setAdapter(spinnerAdapter(BankType.transferBanks.toArray()));
		provinceSpinner.setAdapter(spinnerAdapter(Province.values()));
		provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView parent, View view, int position, long id) {
				// The position maps straight to Province.values(), because the province adapter
				// was built from values() in that order.
				showCities(Province.values()[position]);
			}

			@Override
			public void onNothingSelected(AdapterView parent) {
				// With no province selected, the city spinner is left without an adapter.
				citySpinner.setAdapter(null);
			}
		});
		// Fills the city list for the province shown at first, before any selection callback
		// arrives; savedCity is still null here, so no city is preselected.
		showCities((Province) provinceSpinner.getSelectedItem());
		// Runs last, after every spinner has an adapter, so showAccount can select entries in
		// them.
		loadAccount();
	}

	/**
	 * Every spinner uses the platform's simple item and dropdown layouts, showing each item's
	 * toString.
	 */
	private ArrayAdapter spinnerAdapter(Object[] items) {
		ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	final void showCities(Province province) {
		CityCode[] cities = CityCode.findByProvince(province);
		citySpinner.setAdapter(spinnerAdapter(cities));
		// indexOf uses equals. It returns -1 when savedCity is null or belongs to another
		// province, and the city spinner's selection is then left alone.
		int index = Arrays.asList(cities).indexOf(savedCity);
		if (index >= 0) {
			citySpinner.setSelection(index);
		}
	}

	/**
	 * 读取已保存的提款账户
	 */
	private void loadAccount() {
		LoadingThread loading = new LoadingThread(this, "正在加载...");
		loading.setCallback(new ResultCallback() {
			MemberBankMessage account;

			@Override
			public boolean runInBackground() {
				account = (MemberBankMessage) HttpHelper.get("https://server.example:8080/shell/w/memberBank",
						MemberBankMessage.class, memberId);
				// Returns whether a reply arrived; showAccount is given the reply without a null
				// check.
				return account != null;
			}

			@Override
			public void onSuccess() {
				showAccount(account);
			}
		});
		loading.start();
	}

	final void showAccount(MemberBankMessage account) {
		// No saved account number means nothing is stored, so the form keeps its defaults.
		if (StringUtils.isBlank(account.getAccountNumber())) {
			return;
		}
		accountNumberEdit.setText(account.getAccountNumber());
		// The non-bank case only needs the account number and the alipayRadio choice; the bank
		// fields stay untouched.
		if (account.isNotBankAccount()) {
			alipayRadio.setChecked(true);
			return;
		}
		bankRadio.setChecked(true);
		// indexOf is -1 for a bank missing from transferBanks, and the bank spinner then keeps its
		// current selection.
		int bankIndex = BankType.transferBanks.indexOf(account.getBank());
		if (bankIndex >= 0) {
			bankSpinner.setSelection(bankIndex);
		}
		depositBankEdit.setText(account.getDepositBank());
		// savedCity is set before the province changes, so both the direct showCities call below
		// and the later selection callback reselect the saved city. The province is selected by
		// ordinal because the adapter follows Province.values() order. showCities is also called
		// directly, because the selection callback need not run at once.
		savedCity = account.getCity();
		provinceSpinner.setSelection(savedCity.getProvince().ordinal());
		showCities(savedCity.getProvince());
	}

	/**
	 * Reads which radio is checked to decide the account kind and the fields it needs, then posts
	 * the account through LoadingThread.
	 */
	public void submit(View v) {
		String accountNumber = TextViewUtil.getText(accountNumberEdit).trim();
		final MemberBankMessage account;
		if (alipayRadio.isChecked()) {
			if (StringUtils.isBlank(accountNumber)) {
				showToast("请输入支付宝账号");
				return;
			}
			// This account form carries only the member id, account number and ID card number,
			// with no bank, city or branch.
			account = new MemberBankMessage(memberId, accountNumber, idCardNo);
		} else {
			String depositBank = TextViewUtil.getText(depositBankEdit).trim();
			// In the bank branch the deposit branch is checked before the card number.
			if (StringUtils.isBlank(depositBank)) {
				showToast("请输入开户支行");
				return;
			}
			if (StringUtils.isBlank(accountNumber)) {
				showToast("请输入银行卡号");
				return;
			}
			// Bank and city are taken from the spinners as selected, in the item types their
			// adapters were built from.
			account = new MemberBankMessage(memberId, (BankType) bankSpinner.getSelectedItem(),
					(CityCode) citySpinner.getSelectedItem(), depositBank, accountNumber, idCardNo);
		}
		hideKeyboard(this);
		LoadingThread loading = new LoadingThread(this, "正在提交...");
		loading.setCallback(new ResultCallback() {
			boolean saved;

			@Override
			public boolean runInBackground() {
				ResultMessage result = (ResultMessage) HttpHelper.post("https://server.example:8080/shell/w/saveMemberBank.shtml",
						account, ResultMessage.class);
				if (result == null) {
					return false;
				}
				// A reply of false still completes the request; onSuccess turns it into the
				// failure toast.
				saved = result.getResult();
				return true;
			}

			@Override
			public void onSuccess() {
				// A reply of true gives the saved message, and false gives the failure message.
				showToast(saved ? "提款账户已保存" : "提交失败");
			}
		});
		loading.start();
	}
}
