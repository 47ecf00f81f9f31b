/*
 * Shared helpers for the activity tests. login registers a member straight through HttpHelper and
 * stores the reply as the application's session. waitFor polls a condition while draining the
 * paused main looper, so results that background threads post back to the main thread are
 * delivered before each check.
 */
package com.ralvebex.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalraro.common.web.bean.RegisterMessage;
import com.ralvebex.android.bean.UserInfo;
import com.ralvebex.android.bet.HttpHelper;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** Waits for the app's background tasks; logs a member in for the jobs that need one. */
public final class TestSupport {

    /** Registers the member with the stand-in server and keeps the session, as RegisterTask does. */
    public static UserInfo login(String nickName, String password) {
        RegisterMessage request = new RegisterMessage();
        request.setNickName(nickName);
        request.setPassword(password);
        // The reply, not the request, feeds UserInfo, so values the server fills in reach the
        // session.
        RegisterMessage reply = (RegisterMessage) HttpHelper.post(
                "https://server.example:8080/shell/w/register.shtml", request, RegisterMessage.class);
        GlobalVar globalVar = (GlobalVar) RuntimeEnvironment.getApplication();
        globalVar.setLoggedIn(true);
        globalVar.setUserInfo(new UserInfo(reply));
        return globalVar.getUserInfo();
    }

    /** Runs the paused main looper until the condition holds (background tasks run on real threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 15 seconds after the call; the condition is tried once more after it
        // passes, then the wait fails.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling first delivers the callbacks that background tasks posted to the main thread,
            // which the condition usually inspects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // The short sleep gives the worker threads time to run between polls.
            Thread.sleep(20);
        }
    }
}
