/*
 * Tests StartApp's launch decisions against StandInServer: first and repeat starts, the offline
 * dialog, and optional and forced updates. Robolectric does not run queued activities by itself,
 * so each test builds StartApp, waits for the intent or dialog it produces, and builds the next
 * activity from the captured intent. The @After hook resets the server, so an update set by one
 * test cannot reach the next.
 */
package com.ralvebex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralvebex.android.activity.AppUpdate;
import com.ralvebex.android.activity.Hall;
import com.ralvebex.android.activity.MainNavTab;
import com.ralvebex.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(AppTestRunner.class)
public class StartAppTest {

    @After
    public void noNewerVersion() {
        // Version 0, not forced, with no description and no link.
        StandInServer.setLatestVersion(0, false, null, null);
    }

    /** Starts the app and returns what it opens once the version check is done. */
    private static Intent start() throws Exception {
        final StartApp start = Robolectric.buildActivity(StartApp.class).setup().get();
        // The next activity is queued only after the version check finishes, so the test polls
        // rather than reading it straight after setup.
        TestSupport.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent, so a second read on the same activity returns
        // null.
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheTipsWithTheirDotsThenTheHall() throws Exception {
        Intent next = start();
        assertEquals(AppGuide.class.getName(), next.getComponent().getClassName());
        // With no newer version, the first start posts no notification.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        AppGuide guide = Robolectric.buildActivity(AppGuide.class, next).setup().get();
        ViewFlipper flipper = (ViewFlipper) guide.findViewById(R.id.viewFlipper);
        LinearLayout dots = (LinearLayout) guide.findViewById(R.id.layout_point);
        assertEquals(3, flipper.getChildCount());
        // Starts at 1 because tip 0 is already shown before any swipe.
        for (int tip = 1; tip < 3; tip++) {
            swipeLeft(guide);
            assertEquals(tip, flipper.getDisplayedChild());
            assertEquals(R.drawable.app_tips_point_choose,
                    shadowOf(dots.getChildAt(tip).getBackground()).getCreatedFromResId());
            assertEquals(R.drawable.app_tips_point_normal,
                    shadowOf(dots.getChildAt(tip - 1).getBackground()).getCreatedFromResId());
        }
        // A swipe on the last tip opens the tabs and finishes the guide.
        swipeLeft(guide);
        assertEquals(MainNavTab.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // Robolectric clears preferences only between tests, so what the first start recorded is
        // still there.
        next = start(); // a second start goes straight to the tabs
        assertEquals(MainNavTab.class.getName(), next.getComponent().getClassName());

        MainNavTab tabs = Robolectric.buildActivity(MainNavTab.class, next).setup().get();
        // Tab activities are found by their tag. They exist only because RealTabHost lets the real
        // TabHost start them.
        Hall hall = (Hall) tabs.getLocalActivityManager().getActivity("hall");
        GridView grid = (GridView) hall.findViewById(R.id.hall_container);
        assertEquals(16, grid.getAdapter().getCount());
    }

    @Test
    public void offlineDialogOpensSettingsOrTheTabs() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network means offline, and the dialog then appears during setup with no wait.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StartApp start = Robolectric.buildActivity(StartApp.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请确认您的手机可以上网", shadowOf(dialog).getMessage().toString());

        assertEquals("设置网络", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Both buttons are pressed on the same dialog, one after the other.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(start).getNextStartedActivity().getAction());

        assertEquals("进去看看", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        // Going on while offline still reaches the guide on a first start, and StartApp finishes.
        assertEquals(AppGuide.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void optionalUpdateIsNotifiedAndItsTapShowsTheDescription() throws Exception {
        StandInServer.setLatestVersion(6, false, "<b>修正了已知问题</b>", "https://update-server.example:8080/c.apk");
        // An optional update does not hold up startup. It is reported only by notification.
        assertEquals(AppGuide.class.getName(), start().getComponent().getClassName());

        Notification notification = shadowOf(notifications()).getNotification(0);
        assertEquals("发现新版本", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification's PendingIntent keeps its Intent, which builds AppUpdate directly.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        AppUpdate update = Robolectric.buildActivity(AppUpdate.class, tap).setup().get();
        // The HTML tags in the description are rendered, so only the text remains.
        assertEquals("修正了已知问题", ((TextView) update.findViewById(R.id.content)).getText().toString());
        // Must run before the click, or the link's view intent would find no activity.
        anotherBrowserOnly();
        update.findViewById(R.id.action).performClick();
        assertEquals("https://update-server.example:8080/c.apk", shadowOf(update).getNextStartedActivity().getDataString());
    }

    @Test
    public void forcedUpdateAsksToQuitOrUpgrade() throws Exception {
        StandInServer.setLatestVersion(6, true, "", "https://update-server.example:8080/c.apk");
        StartApp start = Robolectric.buildActivity(StartApp.class).setup().get();
        // The forced-update dialog also waits for the version check, so the test polls for it.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(dialog).getMessage().toString());
        assertEquals("退出软件", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Nothing is started while the forced dialog is open.
        assertNull(shadowOf(start).getNextStartedActivity());

        assertEquals("立即升级", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        anotherBrowserOnly();
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("https://update-server.example:8080/c.apk", shadowOf(start).getNextStartedActivity().getDataString());
        assertTrue(start.isFinishing());
    }

    /** A device whose browser is not the stock one: starting an activity nobody has fails. */
    private static void anotherBrowserOnly() throws Exception {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browse");
        Context app = RuntimeEnvironment.getApplication();
        // Registers a component under an example package, so the test depends on no real browser.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        // From here on, starting an intent that no registered activity matches throws, so only the
        // filter added above lets the https link open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /**
     * Sends a leftward drag: down at x=300, move to 200, up at 100, all at y=100 and 20 ms apart.
     * Package-private, because AppStart uses it too.
     */
    static void swipeLeft(AppGuide guide) {
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 200, 100, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the work the click posted to the main looper, so the started activity is queued
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
