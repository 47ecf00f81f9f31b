/*
 * Carries one piece of member feedback and its reply: feedback text and time, member id, reply
 * text and time, and source terminal. The reply fields are independent of the feedback fields, so
 * a message can hold feedback while every reply field is still null. Nothing checks that replyTime
 * comes after feedTime. Both Calendar fields are stored and returned by reference.
 */
package com.jalraro.common.web.bean;

import java.util.Calendar;

public class FeedbackMessage extends WirelessAbstractMessage {
    // 反馈内容
    private String feedContent;
    // 反馈时间
    private Calendar feedTime;
    // 会员Id
    private String memberId;
    // 回复内容
    private String replyContent;
    // 回复时间
    private Calendar replyTime;
    // 终端来源
    private String source;

    public String getFeedContent() {
        return feedContent;
    }

    public Calendar getFeedTime() {
        return feedTime;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public Calendar getReplyTime() {
        return replyTime;
    }

    public String getSource() {
        return source;
    }

    public void setFeedContent(String feedContent) {
        this.feedContent = feedContent;
    }

    public void setFeedTime(Calendar feedTime) {
        this.feedTime = feedTime;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyTime(Calendar replyTime) {
        this.replyTime = replyTime;
    }

    public void setSource(String source) {
        this.source = source;
    }

}
