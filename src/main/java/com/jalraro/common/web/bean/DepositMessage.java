/*
 * Describes a deposit order: member id, amount, payment channel, content, notify URL, order number
 * and order time. The three constructors cover the common cases, and any field a constructor skips
 * stays null. content, notifyUrl and orderNo can only be filled through setters. The fields are
 * declared after the constructors, which changes nothing because none has an initializer.
 */
package com.jalraro.common.web.bean;

import com.solrinex.payment.bank.PayChannel;

import java.math.BigDecimal;
import java.util.Calendar;

public class DepositMessage extends WirelessAbstractMessage {
    /**
     * Leaves every field null, for code that fills the message through setters.
     */
    public DepositMessage() {

    }

    public DepositMessage(String memberId, BigDecimal amount,
                          PayChannel channel) {
        // The explicit super() does the same as the implicit call that the four-argument
        // constructor relies on.
        super();
        this.amount = amount;
        this.memberId = memberId;
        this.channel = channel;
    }

    /**
     * Fills orderTime in addition to the three-argument fields, and leaves content, notifyUrl and
     * orderNo null.
     */
    public DepositMessage(String memberId, BigDecimal amount,
                          PayChannel channel, Calendar orderTime) {
        this.amount = amount;
        this.memberId = memberId;
        this.channel = channel;
        this.orderTime = orderTime;
    }

    private BigDecimal amount;
    private PayChannel channel;
    private String content;
    private String memberId;
    private String notifyUrl;
    private String orderNo;
    private Calendar orderTime;

    public BigDecimal getAmount() {
        return amount;
    }

    public PayChannel getChannel() {
        return channel;
    }

    public String getContent() {
        return content;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Calendar getOrderTime() {
        return orderTime;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setChannel(PayChannel channel) {
        this.channel = channel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderTime(Calendar orderTime) {
        this.orderTime = orderTime;
    }

}
