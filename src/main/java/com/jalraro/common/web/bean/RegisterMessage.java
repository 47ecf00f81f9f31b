/*
 * Plain bean of getters and setters over the registration fields. It is Serializable through
 * WirelessAbstractMessage, and LoginMessage builds on it.
 */
package com.jalraro.common.web.bean;

/**
 * Request and reply of a registration. A status of 0 or more is success; otherwise result holds
 * the reason.
 */
public class RegisterMessage extends WirelessAbstractMessage {
    private String nickName;
    private String password;
    /**
     * Defaults to 0, which by the class rule already counts as success, so a failure must be
     * signalled with a negative value.
     */
    private int status;
    private String result;
    /**
     * Boxed, so unlike status it can be left null.
     */
    private Long memberId;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }
}
