/*
 * Drives the issue countdown for the lottery type that globalVar reported when the poller was
 * built. scheduleFetch runs an IssueFetchTask, which fills this object's package fields and starts
 * the countdown and result timers. The countdown reports back through the TimerCallback methods:
 * onWarning posts a toast, onFinished starts prize polling, and onClosed cancels everything and
 * fetches again. resultHandler and toastHandler are used without null checks, so they should be
 * set before scheduleFetch.
 */
package com.ralvebex.android.countdown;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solrinex.order.model.LotteryType;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.bet.TimeFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public final class IssuePoller implements TimerCallback {
    String currentIssue;
    String lastIssue;
    String lastWinNumber;
    long remainingTime;
    long drawTime;
    Handler issueHandler;
    Handler resultHandler;
    private Handler toastHandler;
    Timer countdownTimer;
    Timer resultTimer;
    private Timer prizeTimer;
    private Timer fetchTimer;
    IssueTimerTask countdownTask;
    List top3Omissions = new ArrayList();
    List recOmissions = new ArrayList();
    boolean resultEnabled = true;
    boolean ended = false;
    boolean recReady = false;
    boolean top3Ready = false;
    public boolean fetchDone = false;
    GlobalVar globalVar;
    LotteryType lotteryType;
    int sessionCount;

    public IssuePoller(GlobalVar var) {
        globalVar = var;
        // lotteryType and sessionCount are captured only here. setGlobalVar replaces globalVar but
        // leaves them as they were, so fetch results are checked against the session from
        // construction time.
        lotteryType = globalVar.getSession();
        sessionCount = globalVar.getSessionCount();
    }

    /**
     * Posts through toastHandler, not issueHandler. setToastHandler must be called before any
     * toast is shown.
     */
    void showToast(String msg) {
        Message message = new Message();
        final Bundle data = new Bundle();
        data.putString("toast", msg);
        message.setData(data);
        toastHandler.sendMessage(message);
    }

    @Override
    public final String formatTime(long ms) {
        String r;

        // For JXSSC the value is split as a count of seconds into minutes and seconds, each padded
        // to two digits, so 125 gives "02:05". Minutes wrap at sixty, so 3725 also gives "02:05".
        // A negative part becomes "00".
        if ( lotteryType == LotteryType.JXSSC ) {
            String sec = Long.toString(ms % 60);
            String min = Long.toString(ms / 60 % 60);
            if ( Integer.parseInt(min) < 10 ) {
                if ( Integer.parseInt(min) < 0 ) {
                    min = "00";
                } else {
                    min = "0" + min;
                }
            }
            if ( Integer.parseInt(sec) < 10 ) {
                if ( Integer.parseInt(sec) < 0 ) {
                    sec = "00";
                } else {
                    sec = "0" + sec;
                }
            }
            r = min + ":" + sec;
        } else {
            r = TimeFormat.formatTime(ms);
        }

        return r;
    }

    /**
     * Each call replaces the previous fetch Timer, which cancelTimers also stops. Once the issue
     * has ended the fetch waits 5000 ms, otherwise it runs at once.
     */
    public final void scheduleFetch() {
        final IssueFetchTask task = new IssueFetchTask(this);
        if ( fetchTimer != null ) {
            fetchTimer.cancel();
        }
        fetchTimer = new Timer();
        fetchTimer.schedule(task, ended ? 5000 : 0);
    }

    public final void setIssueHandler(Handler value) {
        issueHandler = value;
    }

    public final void setGlobalVar(GlobalVar var) {
        globalVar = var;
    }

    public final void cancelTimers() {
        // A cancelled java.util.Timer cannot schedule again, which is why scheduleFetch and
        // onFinished each build a new Timer.
        if ( countdownTask != null ) {
            countdownTask.cancel();
        }
        if ( countdownTimer != null ) {
            countdownTimer.cancel();
        }
        if ( resultTimer != null ) {
            resultTimer.cancel();
        }
        if ( prizeTimer != null ) {
            prizeTimer.cancel();
        }
        if ( fetchTimer != null ) {
            fetchTimer.cancel();
        }
    }

    public final void setResultHandler(Handler value) {
        resultHandler = value;
    }

    public final List getTop3Omissions() {
        return top3Omissions;
    }

    public final void setToastHandler(Handler value) {
        toastHandler = value;
    }

    public final List getRecOmissions() {
        return recOmissions;
    }

    public final boolean isTop3Ready() {
        return top3Ready;
    }

    public final boolean isRecReady() {
        return recReady;
    }

    @Override
    public final void onClosed() {
        // Cancelling first stops the old countdown, result and prize timers before scheduleFetch
        // starts a fresh fetch.
        cancelTimers();
        scheduleFetch();
    }

    @Override
    public final void onWarning() {
        showToast("本期30秒后截止销售");
    }

    @Override
    public final void onFinished() {
        // Stops the result countdown, then polls for the prize of lastIssue every 4000 ms starting
        // at once. The prize Timer is also passed to PrizePollTask.
        if ( resultTimer != null ) {
            resultTimer.cancel();
        }

        prizeTimer = new Timer();
        final PrizePollTask task = new PrizePollTask(lastIssue, lotteryType,
                resultHandler, prizeTimer);
        prizeTimer.schedule(task, 0, 4000);
    }

}
