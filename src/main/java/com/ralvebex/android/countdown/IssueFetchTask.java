/*
 * Performs one fetch of the current lottery issue on a Timer thread and writes the results
 * straight into the owning IssuePoller's package fields. After a successful reply it stores the
 * issue numbers, the last result and the times. It then starts a one-second countdown and, when
 * enabled, either a result countdown or an immediate result message. For some lottery types it
 * refreshes the two omission lists. When the term has already closed, it asks the poller to fetch
 * again after a delay.
 */
package com.ralvebex.android.countdown;

import android.os.Bundle;
import android.os.Message;

import com.solrinex.order.model.SalesStatus;
import com.jalraro.common.web.bean.LotteryIssueMessage;
import com.jalraro.common.web.bean.OmissionMessage;
import com.ralvebex.android.bet.HttpHelper;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

final class IssueFetchTask extends TimerTask {
    final IssuePoller owner;

    IssueFetchTask(IssuePoller poller) {
        owner = poller;
    }

    @Override
    public final void run() {
        // Cleared first so readers of the public fetchDone see false during the pass. The early
        // returns for a changed session or halted sales skip the final assignment and leave it
        // false.
        owner.fetchDone = false;
        if ( owner.globalVar != null ) {
            owner.globalVar.clearCache();
        }

        LotteryIssueMessage result = (LotteryIssueMessage) HttpHelper.get(
                "https://shell.example:8080/shell/w/currentTerm",
                LotteryIssueMessage.class, owner.lotteryType);
        if ( result != null ) {
            // If globalVar no longer reports the same session for this poller's sessionCount and
            // lotteryType, the result is dropped without any toast.
            if ( !owner.globalVar.isSameSession(owner.sessionCount,
                    owner.lotteryType) ) {
                return;
            } else {
                // When sales are halted, a toast of the lottery label plus a halted notice is
                // posted and no field is updated.
                if ( result.getTermStatus() == SalesStatus.暂停销售 ) {
                    owner.showToast(owner.lotteryType.getLabel() + "暂停销售");
                    return;
                }
                owner.currentIssue = result.getIssueNo();
                owner.globalVar.saveCurrentIssue(owner.currentIssue);
                owner.lastIssue = result.getLastIssueNo();
                owner.lastWinNumber = result.getLastResult();
                owner.remainingTime = result.getOverTime();
                // drawTime is the reported last drawing time plus 30, so a reported 120 becomes
                // 150. CountdownTask below receives this value.
                owner.drawTime = result.getLastDrawingTime()+30;

                // A remainingTime of zero or less means the term has already closed and goes to
                // the else branch.
                if ( owner.remainingTime > 0 ) {
                    owner.ended = false;
                    owner.countdownTask = new IssueTimerTask(owner.currentIssue,
                            owner.remainingTime, owner.issueHandler,
                            owner.sessionCount, owner.lotteryType, owner.globalVar);
                    owner.countdownTask.setCallback(owner);
                    owner.countdownTimer = new Timer();
                    // Ticks every 1000 ms starting at once. The task also receives the session
                    // count, lottery type and globalVar, and reports to the poller through
                    // setCallback.
                    owner.countdownTimer.schedule(owner.countdownTask, 0, 1000);

                    if ( owner.resultEnabled ) {
                        // With no last result known, a CountdownTask is scheduled every second
                        // with lastIssue and drawTime. Otherwise the known result is sent straight
                        // to resultHandler.
                        if ( org.apache.commons.lang.StringUtils.isBlank(owner.lastWinNumber) ) {
                            final CountdownTask task = new CountdownTask(
                                    owner.lastIssue, owner.drawTime,
                                    owner.resultHandler);
                            task.setCallback(owner);
                            owner.resultTimer = new Timer();
                            owner.resultTimer.schedule(task, 0, 1000);
                        } else {
                            Message message = new Message();
                            Bundle data = new Bundle();
                            // preNum and pre_win_num both carry the last result, and
                            // pre_win_num_str carries the issue number followed by a draw label.
                            data.putString("preNum", owner.lastWinNumber);
                            data.putString("pre_win_num_str", owner.lastIssue
                                    + " 期开奖");
                            data.putString("pre_win_num", owner.lastWinNumber);
                            message.setData(data);
                            owner.resultHandler.sendMessage(message);
                        }
                    }

                    if ( !org.apache.commons.lang.StringUtils.isBlank(owner.lastIssue) ) {
                        // Omission lists are refreshed only for the listed types, and only when
                        // lastIssue differs from currentIssue. Other types leave them untouched.
                        switch (owner.lotteryType) {
                            case JXDLC:
                            case SD11Y:
                            case GD11X5:
                            case CQ11X5:
                            case JSK3:
                            case JS11X5:
                            case AH11X5:
                            case SH11X5:
                            case AHK3:
                            case JLK3:
                            case HBK3:
                                if ( !owner.lastIssue
                                        .equals(owner.currentIssue) ) {
                                    // Both flags are reset before the requests; each list is
                                    // cleared before the new entries are added.
                                    owner.recReady = false;
                                    owner.top3Ready = false;

                                    // The two requests are independent: if one returns null, its
                                    // list keeps its old entries and its ready flag stays false.
                                    final OmissionMessage[] top3Messages = (OmissionMessage[]) HttpHelper
                                            .get("https://shell.example:8080/shell/w/top3Omission",
                                                    OmissionMessage[].class,
                                                    owner.lotteryType);
                                    if ( top3Messages != null ) {
                                        owner.top3Omissions.clear();
                                        owner.top3Omissions
                                                .addAll(Arrays
                                                        .asList(top3Messages));
                                        owner.top3Ready = true;
                                    }

                                    final OmissionMessage[] recMessages = (OmissionMessage[]) HttpHelper
                                            .get("https://shell.example:8080/shell/w/recOmission",
                                                    OmissionMessage[].class,
                                                    owner.lotteryType);
                                    if ( recMessages != null ) {
                                        owner.recOmissions.clear();
                                        owner.recOmissions
                                                .addAll(Arrays.asList(recMessages));
                                        owner.recReady = true;
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // ended makes scheduleFetch wait 5000 ms before the next attempt, and
                    // scheduleFetch replaces the Timer that is running this task.
                    owner.ended = true;
                    owner.scheduleFetch();
                    cancel();
                }
            }
        } else {
            // A null response is treated as a network failure. fetchDone is still set true below.
            owner.showToast("请检查网络");
        }

        owner.fetchDone = true;
    }
}
