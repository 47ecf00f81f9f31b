/*
 * Reply carrying one boolean outcome besides the base errorCode. An unset result reads as false.
 */
package com.jalraro.common.web.bean;

public class ResultMessage extends WirelessAbstractMessage {
    private boolean result;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
