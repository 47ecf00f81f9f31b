/*
 * Holds a member's contact and identity details: email, ID card number, member ID, mobile number
 * and real name. The no-argument constructor is the only one, so each value is null until its
 * setter is called, and the setters store their input without any check.
 */
package com.jalraro.common.web.bean;

public class UserProfileMessage extends WirelessAbstractMessage {

	private String email;

	private String idCardNo;

	private String memberId;

	private String mobileNo;

	private String realName;

	public UserProfileMessage() {
	}

	public String getEmail() {
		return email;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public String getRealName() {
		return realName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

}
