/*
 * Holds an amount together with the member, phone and account identifiers it applies to. An
 * instance is filled either all at once through the four-argument constructor or field by field
 * through setters after the no-argument one.
 */
package com.jalraro.common.web.bean;

import java.math.BigDecimal;

public class IVRMessage extends WirelessAbstractMessage {


	public IVRMessage() {
	}

	private BigDecimal amount;
	private String memberId;
	private String phoneNumber;
	private String accountNumber;

	/**
	 * Arguments are stored as given, with no checks, so any of them may be null.
	 */
	public IVRMessage(BigDecimal amount, String memberId, String phoneNumber,
			String accountNumber) {
		super();
		this.amount = amount;
		this.memberId = memberId;
		this.phoneNumber = phoneNumber;
		this.accountNumber = accountNumber;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

}
