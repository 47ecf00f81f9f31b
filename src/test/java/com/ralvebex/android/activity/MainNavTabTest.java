/*
 * Drives the main tab activity and the update prompt under Robolectric. It covers switching tabs
 * with the radio buttons and with the "check" extra, the options menu and the screens its items
 * start, and the exit confirmation reached by Back or by the menu. It also covers the update
 * prompt in optional and forced modes. Each test builds a fresh activity. menu() fills a RoboMenu
 * through the activity's own handler, and assertExits traps System.exit so the JVM running the
 * tests keeps going.
 */
package com.ralvebex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalraro.common.web.bean.VersionMessage;
import com.ralvebex.android.AppGuide;
import com.ralvebex.android.AppTestRunner;
import com.ralvebex.android.R;
import com.ralvebex.android.TestSupport;
import com.ralvebex.android.activity.menu.MainTab;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(AppTestRunner.class)
public class MainNavTabTest {

    @Test
    public void radioButtonsSwitchTheTabs() {
        // setup() runs create, start and resume, so the tab host exists. With no extra, the hall
        // tab is the current one.
        MainNavTab tabs = Robolectric.buildActivity(MainNavTab.class).setup().get();
        assertEquals("hall", tabs.getTabHost().getCurrentTabTag());
        tabs.findViewById(R.id.nav_tab_issue).performClick();
        assertEquals("reward", tabs.getTabHost().getCurrentTabTag());
        tabs.findViewById(R.id.nav_tab_member).performClick();
        // While nobody is logged in, the member button lands on the "login" tag. After the login
        // at the next steps the same button lands on "member", so the tag is chosen from session
        // state when the button is clicked.
        assertEquals("login", tabs.getTabHost().getCurrentTabTag());
        tabs.findViewById(R.id.nav_tab_group).performClick();
        assertEquals("group", tabs.getTabHost().getCurrentTabTag());
        // The nanoTime suffix gives a new user name on every run, so registration never meets a
        // name left over from an earlier run.
        TestSupport.login("tabs" + System.nanoTime(), "secret1");
        tabs.findViewById(R.id.nav_tab_member).performClick();
        assertEquals("member", tabs.getTabHost().getCurrentTabTag());
        tabs.findViewById(R.id.nav_tab_hall).performClick();
        assertEquals("hall", tabs.getTabHost().getCurrentTabTag());
    }

    @Test
    public void checkExtraSelectsTheTab() {
        // The extra carries the enum ordinal, not its name, so reordering MainTab changes which
        // tab this opens.
        Intent intent = new Intent().putExtra("check", MainTab.GROUP.ordinal());
        MainNavTab tabs = Robolectric.buildActivity(MainNavTab.class, intent).setup().get();
        assertEquals("group", tabs.getTabHost().getCurrentTabTag());
        // The tab host and the radio group must agree; otherwise the checked button would not
        // match the page shown.
        assertEquals(R.id.nav_tab_group, ((RadioGroup) tabs.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
    }

    @Test
    public void menuOffersTipsAboutAndTheVersion() {
        MainNavTab tabs = Robolectric.buildActivity(MainNavTab.class).setup().get();
        Menu menu = menu(tabs);
        // The four items come in a fixed order, and the indexes 0 to 3 used below depend on it.
        assertEquals(4, menu.size());
        assertEquals("使用技巧", menu.getItem(0).getTitle().toString());
        assertEquals("退出软件", menu.getItem(1).getTitle().toString());
        assertEquals("关于我们", menu.getItem(2).getTitle().toString());
        assertEquals("版本:5", menu.getItem(3).getTitle().toString());

        // The handler is called directly with the menu item. getNextStartedActivity consumes the
        // recorded intent, so the next lookup sees only the About start.
        tabs.onOptionsItemSelected(menu.getItem(0));
        assertEquals(AppGuide.class.getName(), shadowOf((Activity) tabs).getNextStartedActivity().getComponent().getClassName());
        tabs.onOptionsItemSelected(menu.getItem(2));
        Intent about = shadowOf((Activity) tabs).getNextStartedActivity();
        assertEquals(About.class.getName(), about.getComponent().getClassName());
        // The recorded About intent is replayed into a real activity to check what that page
        // renders.
        About page = Robolectric.buildActivity(About.class, about).setup().get();
        assertEquals("版本：1.0", ((TextView) page.findViewById(R.id.app_version)).getText().toString());
    }

    @Test
    public void backAndQuitAskThenExit() {
        MainNavTab tabs = Robolectric.buildActivity(MainNavTab.class).setup().get();
        // Back is delivered straight to onKeyDown. It must open a confirmation rather than finish
        // the activity.
        tabs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出吗?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Running the main looper lets the dismissal posted by the button take effect before the
        // dialog state is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling must both close the dialog and leave the activity running.
        assertFalse(dialog.isShowing() || tabs.isFinishing());

        Menu menu = menu(tabs);
        // Index 1 is the quit item, which opens the same confirmation as Back.
        tabs.onOptionsItemSelected(menu.getItem(1));
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出吗?", shadowOf(quit).getMessage().toString());
        // Confirming must reach System.exit with status 0, which assertExits checks through the
        // exception message.
        assertExits(quit.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void optionalUpdateDownloadsOrSkips() {
        // Only a download link is set and forceUpdate is left alone, so this is the optional mode:
        // the back button is hidden and skip is offered.
        VersionMessage version = new VersionMessage();
        version.setDownload("https://update-server.example:8080/c.apk");
        Intent intent = new Intent().putExtra("update", version);
        AppUpdate update = Robolectric.buildActivity(AppUpdate.class, intent).setup().get();
        assertEquals("发现新版本了！", ((TextView) update.findViewById(R.id.content)).getText().toString());
        assertEquals(View.GONE, update.findViewById(R.id.back).getVisibility());
        update.findViewById(R.id.action).performClick();
        // The action button starts an activity whose data string is the download link, unchanged.
        assertEquals("https://update-server.example:8080/c.apk", shadowOf(update).getNextStartedActivity().getDataString());

        // A second instance is built from the same intent because the first one has already
        // handled its action click.
        AppUpdate skipped = Robolectric.buildActivity(AppUpdate.class, intent).setup().get();
        skipped.findViewById(R.id.skip).performClick();
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void forcedUpdateBackLeavesTheApp() {
        VersionMessage version = new VersionMessage();
        version.setForceUpdate(true);
        // In forced mode no link is needed to check the layout. Skip is hidden, so back is the
        // only way out, and it quits the whole app.
        AppUpdate update = Robolectric.buildActivity(AppUpdate.class, new Intent().putExtra("update", version)).setup().get();
        assertEquals(View.GONE, update.findViewById(R.id.skip).getVisibility());
        assertExits(update.findViewById(R.id.back));
        assertTrue(update.isFinishing());
    }

    /**
     * The activity's onCreateOptionsMenu fills a RoboMenu, so tests can read the titles and pass
     * items back to onOptionsItemSelected without an action bar.
     */
    private static Menu menu(MainNavTab tabs) {
        Menu menu = new RoboMenu(tabs);
        tabs.onCreateOptionsMenu(menu);
        return menu;
    }

    /** Clicks the view and runs what it posts up to System.exit(0), refused here so that the tests go on. */
    private static void assertExits(View view) {
        // checkPermission is overridden to allow everything. Otherwise the default checks would
        // refuse, among other things, the setSecurityManager(null) in the finally block.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The status is put into the message so the catch block can verify it was 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            view.performClick();
            // The exit may be posted rather than called during the click, so the looper is drained
            // inside the try.
            shadowOf(Looper.getMainLooper()).idle();
            // This is reached only when nothing called System.exit.
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The manager is always removed so that later tests and the runner can exit normally.
            System.setSecurityManager(null);
        }
    }
}
