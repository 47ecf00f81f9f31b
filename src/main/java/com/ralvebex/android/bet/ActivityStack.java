/*
 * Keeps a static list of open activities so the app can close them all at once. Activities join
 * with push and leave with remove, and exitApp posts a runnable that finishes every tracked
 * activity through finishAll.
 */
package com.ralvebex.android.bet;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import java.util.LinkedList;

public final class ActivityStack {
    /**
     * Holds strong references until remove is called, so an activity that pushes itself stays
     * reachable until it removes itself.
     */
    private static final LinkedList<Activity> activities = new LinkedList<Activity>();

    // finishes every tracked activity and exits the VM
    public static void finishAll() {
        for (Activity activity : activities) {
            if (activity != null)
                activity.finish();
        }
        activities.clear();
        System.exit(0);
    }

    public static void push(Activity activity) {
        activities.add(activity);
    }

    public static void exitApp(final Context ctx) {
        // The Handler binds to the calling thread's Looper, so exitApp needs a thread with a
        // Looper, and the shutdown runs on a later turn of that loop rather than inside the
        // caller.
        new Handler().post(new Runnable() {
            public final void run() {
                ActivityStack.finishAll();
                ActivityManager activityManager = (ActivityManager) ctx
                        .getSystemService(Context.ACTIVITY_SERVICE);
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    activityManager.restartPackage(ctx.getPackageName());
                } else {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }
}
