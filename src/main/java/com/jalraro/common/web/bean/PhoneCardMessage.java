/*
 * Carries a prepaid card's denomination, number, password and card type, together with the member
 * ID it belongs to. There is only the no-argument constructor, so each field is null until its
 * setter runs, and no setter checks its input before storing it.
 */
package com.jalraro.common.web.bean;

import com.solrinex.payment.bank.PhoneCardDenomination;
import com.solrinex.payment.bank.CardType;

public class PhoneCardMessage extends WirelessAbstractMessage {


	public PhoneCardMessage() {
	}

	private PhoneCardDenomination cardAmount;
	private String cardNumber;
	private String cardPwd;
	private CardType cardType;
	private String memberId;

	public PhoneCardDenomination getCardAmount() {
		return cardAmount;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getCardPwd() {
		return cardPwd;
	}

	public CardType getCardType() {
		return cardType;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setCardAmount(PhoneCardDenomination cardAmount) {
		this.cardAmount = cardAmount;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setCardPwd(String cardPwd) {
		this.cardPwd = cardPwd;
	}

	public void setCardType(CardType cardType) {
		this.cardType = cardType;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

}
