package com.payment;

import com.jalraro.common.web.bean.DepositMessage;

/**
 * Stand-in for the client-side payment step of the Alipay, Tenpay and UnionPay mobile SDKs, to
 * which DepositTask hands the deposit order the server returned. Payment is billing and can't be
 * had here: every order comes back unpaid. Only a test's own call to setPaid may make it answer
 * paid. Nothing is charged and nothing is sent anywhere.
 */
public final class PaymentGateway {
	private static volatile boolean paid = false;

	private PaymentGateway() {
	}

	/**
	 * For tests only: whether the following orders come back paid.
	 */
	public static void setPaid(boolean value) {
		paid = value;
	}

	/**
	 * Runs the payment step for the order; true only when it was paid.
	 */
	public static boolean pay(DepositMessage order) {
		return paid && order.getOrderNo() != null;
	}
}
