/*
 * Common Serializable base that gives every reply an errorCode. RechargePhoneCard, for example,
 * tests it for -1 before treating any other non-zero value as a failure.
 */
package com.jalraro.common.web.bean;

import java.io.Serializable;

/**
 * Base of the messages exchanged with the server. errorCode is 0 unless the server sets it; -1
 * means the session has expired.
 */
public abstract class WirelessAbstractMessage implements Serializable {
    private int errorCode;

    /**
     * Public no-argument constructor, so subclasses can be created empty and filled through
     * setters.
     */
    public WirelessAbstractMessage() {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
