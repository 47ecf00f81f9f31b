/*
 * Base screen for the third-party recharges. onCreate binds the views, lets the subclass set its
 * labels, attaches the amount watcher and the submit handler, and calls initPayment last. On
 * submit the amount is validated, the user is checked, and a DepositMessage with the subclass's
 * channel goes to startPayment. The fee maths in updateArriveAmount and showFeeRate both read the
 * subclass's getFeeRate.
 */
package com.ralvebex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalraro.common.web.bean.DepositMessage;
import com.solrinex.payment.bank.FeeRate;
import com.solrinex.payment.bank.PayChannel;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.R;
import com.ralvebex.android.bean.UserInfo;
import com.ralvebex.android.bet.TextViewUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 第三方支付充值(支付宝、财付通、银联)：输入金额，显示扣除手续费后的到账金额，提交后启动支付
 */
public abstract class RechargeThreePart extends BaseActivity {
	EditText amountInput;
	/**
	 * Shared line that shows either the fee percentage or the amount that arrives after the fee.
	 */
	TextView arriveText;
	Button submitButton;

	/**
	 * 支付插件的初始化
	 */
	public abstract void initPayment();

	/**
	 * 设置标题和充值按钮的文字
	 */
	public abstract void setLabels(TextView topTxv, Button rechargeButton);

	/**
	 * 以充值订单启动支付
	 */
	public abstract void startPayment(DepositMessage deposit);

	/**
	 * Channel written into the DepositMessage built on submit.
	 */
	public abstract PayChannel getChannel();

	/**
	 * 手续费费率
	 */
	public abstract FeeRate getFeeRate();

	/**
	 * 显示扣除手续费后的到账金额
	 */
	final void updateArriveAmount(EditText editText) {
		// An unreadable or missing amount clears the arrival line instead of showing a stale
		// figure.
		BigDecimal amount;
		try {
			amount = TextViewUtil.getDecimal(editText);
		} catch (NumberFormatException e) {
			amount = null;
		}
		if (amount == null) {
			arriveText.setText("");
			return;
		}
		// Fee is amount times rate, and only the result is rounded. For a rate of 0.01, an amount
		// of 100 gives a fee of 1.00 and shows "99.00元"; 10.5 gives 10.395, shown as "10.40元".
		BigDecimal fee = amount.multiply(getFeeRate().getRate());
		BigDecimal arrive = amount.subtract(fee).setScale(2, RoundingMode.HALF_UP);
		arriveText.setText("实际到账金额：" + arrive.toPlainString() + "元");
	}

	/**
	 * 显示手续费费率
	 */
	final void showFeeRate() {
		// The rate is shown as a percentage: 0.015 becomes "1.5%". With 0.10, movePointRight gives
		// 10.0, stripTrailingZeros gives 1E+1, and toPlainString turns it back into "10%".
		arriveText.setText("手续费：" + getFeeRate().getRate().movePointRight(2).stripTrailingZeros().toPlainString() + "%");
	}

	/**
	 * Returns null after showing a toast for each rejection, so the caller only has to test for
	 * null. Checks run in order: blank, not a number, below 10.
	 */
	final BigDecimal validateAmount() {
		if (org.apache.commons.lang.StringUtils.isBlank(TextViewUtil.getText(amountInput))) {
			showToast("请输入充值金额");
			return null;
		}
		BigDecimal amount;
		try {
			amount = new BigDecimal(TextViewUtil.getText(amountInput));
		} catch (NumberFormatException e) {
			showToast("请输入正确的充值金额");
			return null;
		}
		// compareTo ignores scale, so 10 and 10.00 pass, while 9.99 is rejected.
		if (amount.compareTo(BigDecimal.TEN) == -1) {
			showToast("至少10元");
			return null;
		}
		return amount;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_three_part);

		TextView topTxv = (TextView) findViewById(R.id.top_title);
		amountInput = (EditText) findViewById(R.id.pay_amount);
		arriveText = (TextView) findViewById(R.id.arrive_amount);
		submitButton = (Button) findViewById(R.id.submit_recharge);
		// Needs the views found above, so it must run after the findViewById calls.
		setLabels(topTxv, submitButton);
		// The watcher is expected to refresh the arrival line as the amount is typed.
		amountInput.addTextChangedListener(new RechargeTextWatcher(this, amountInput));
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BigDecimal amount = validateAmount();
				if (amount == null) {
					return;
				}
				UserInfo userInfo = getGlobalVar().getUserInfo();
				if (userInfo == null) {
					forceLogout();
					return;
				}
				hideKeyboard(RechargeThreePart.this);
				// The validated amount goes out as entered; the fee shown on screen is not
				// subtracted here.
				startPayment(new DepositMessage(userInfo.getMemberId(), amount, getChannel()));
			}
		});
		// Called last, because subclasses use arriveText, which is only bound above.
		initPayment();
	}
}
