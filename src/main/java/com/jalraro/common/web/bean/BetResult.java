/*
 * Read-only pair of a bet result string and a message. It declares no setters or constructor
 * arguments.
 */
package com.jalraro.common.web.bean;

public class BetResult {
    private String betResult;
    private String msg;

    public String getBetResult() {
        return betResult;
    }

    public String getMsg() {
        return msg;
    }
}
