/*
 * Holds a member's payout account: the bank, province, city, deposit bank text, account number and
 * ID card number, plus a flag for accounts that are not bank accounts. Unlike most classes here,
 * it does not extend WirelessAbstractMessage. Each of the three constructors that take arguments
 * derives the province from the city. The third fills bank, city and deposit bank with fixed
 * constants and sets the flag.
 */
package com.jalraro.common.web.bean;

import com.solrinex.payment.bank.BankType;
import com.solrinex.payment.bank.CityCode;
import com.solrinex.payment.bank.Province;

public class MemberBankMessage  {


	public MemberBankMessage() {
	}

	private String memberId;
	private long bankAccountId;
	private BankType bank;
	private Province province;
	private CityCode city;
	private String depositBank;
	private String accountNumber;	
	private String idCardNo;
	private boolean notBankAccount=false;
	
	
	/**
	 * city must be non-null because its province is read here; idCardNo stays null.
	 */
	public MemberBankMessage(long bankAccountId, String memberId,BankType bank, CityCode city,
		String depositBank, String accountNumber) {
		this.bankAccountId = bankAccountId;
		this.notBankAccount=false;
		this.memberId = memberId;
		this.bank = bank;
		this.province = city.getProvince();
		this.city = city;
		this.depositBank = depositBank;
		this.accountNumber = accountNumber;
	}	
	
	/**
	 * Matches the constructor above, but takes an ID card number instead of an account id, so
	 * bankAccountId stays 0.
	 */
	public MemberBankMessage(String memberId,BankType bank, CityCode city, String depositBank,
			String accountNumber, String idCardNo) {
		this.notBankAccount=false;
		this.memberId = memberId;
		this.bank = bank;
		this.province = city.getProvince();
		this.city = city;
		this.depositBank = depositBank;
		this.accountNumber = accountNumber;
		this.idCardNo = idCardNo;
	}
	/**
	 * Uses fixed BankType and CityCode constants instead of arguments. depositBank joins the
	 * province name, the city name and the bank constant's text, in that order, and bankAccountId
	 * stays 0.
	 */
	public MemberBankMessage(String memberId, String accountNumber,  String idCardNo) {
		this.memberId = memberId;
		this.bank = BankType.支付宝;
		this.city = CityCode.杭州市;
		this.depositBank = this.city.getProvince().name()+CityCode.杭州市.name()+BankType.支付宝;
		this.province = this.city.getProvince();
		this.accountNumber = accountNumber;
		this.notBankAccount=true;
		this.idCardNo = idCardNo;
	}
	
	public String getAccountNumber() {
		return this.accountNumber;
	}

	public BankType getBank() {
		return this.bank;
	}



	public long getBankAccountId() {
		return bankAccountId;
	}

	public CityCode getCity() {
		return this.city;
	}

	public String getDepositBank() {
		return this.depositBank;
	}

	public String getIdCardNo() {
		return this.idCardNo;
	}

	public String getMemberId() {
		return this.memberId;
	}

	public Province getProvince() {
		return this.province;
	}

	public boolean isNotBankAccount() {
		return notBankAccount;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setBank(BankType bank) {
		this.bank = bank;
	}

	public void setBankAccountId(long bankAccountId) {
		this.bankAccountId = bankAccountId;
	}

	public void setCity(CityCode city) {
		this.city = city;
	}

	public void setDepositBank(String depositBank) {
		this.depositBank = depositBank;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setNotBankAccount(boolean notBankAccount) {
		this.notBankAccount = notBankAccount;
	}

	/**
	 * setProvince and setCity are independent, so after either call the province need not match
	 * the city as the constructors make it.
	 */
	public void setProvince(Province province) {
		this.province = province;
	}

}
