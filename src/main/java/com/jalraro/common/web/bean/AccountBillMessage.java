/*
 * Holds one account bill entry as a plain bean extending WirelessAbstractMessage. It keeps the
 * transaction's amount, the available credit before and after it, a description, a trade number, a
 * time and a transaction type, each read and written through a matching getter and setter. Nothing
 * here derives one figure from another or checks that balance follows from beforeBalance and
 * amount.
 */
package com.jalraro.common.web.bean;

import com.solrinex.payment.bank.TransactionType;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * All fields start as null and stay null until their setters are called.
 */
public class AccountBillMessage extends WirelessAbstractMessage {
    // 交易金额
    private BigDecimal amount;
    // 交易结束后可用额度
    private BigDecimal balance;
    // 交易前可用额度
    private BigDecimal beforeBalance;
    // 交易描述
    private String description;
    // 交易单号
    private String tradeNumber;
    // 交易发生时间
    private Calendar tradeTime;
    // 交易类型
    private TransactionType tradeType;

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public BigDecimal getBeforeBalance() {
        return beforeBalance;
    }

    public String getDescription() {
        return description;
    }

    public String getTradeNumber() {
        return tradeNumber;
    }

    public Calendar getTradeTime() {
        return tradeTime;
    }

    public TransactionType getTradeType() {
        return tradeType;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public void setBeforeBalance(BigDecimal beforeBalance) {
        this.beforeBalance = beforeBalance;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTradeNumber(String tradeNumber) {
        this.tradeNumber = tradeNumber;
    }

    /**
     * Stores the caller's Calendar by reference, so a later change to that object also shows
     * through getTradeTime.
     */
    public void setTradeTime(Calendar tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setTradeType(TransactionType tradeType) {
        this.tradeType = tradeType;
    }

}
