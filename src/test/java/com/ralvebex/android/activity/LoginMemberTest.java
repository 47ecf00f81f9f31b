package com.ralvebex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.jalraro.common.web.bean.UserProfileMessage;
import com.ralvebex.android.AppTestRunner;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.TestSupport;
import com.ralvebex.android.activity.betting.CommonPickList;
import com.ralvebex.android.activity.user.UserProfile;
import com.ralvebex.android.bean.BetItem;
import com.ralvebex.android.bean.UserInfo;
import com.ralvebex.android.view.LoginDialog;
import com.ralvebex.standin.StandInServer;
import com.solrinex.order.model.PlayMethod;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class LoginMemberTest {
    /**
     * The application Robolectric created, which holds the session the tests inspect and clear.
     */
    private final GlobalVar globalVar = (GlobalVar) RuntimeEnvironment.getApplication();

    private static String unique(String prefix) {
        // The suffix is the nanosecond clock modulo 100000, at most five digits, so unique("log")
        // gives log followed by up to five digits.
        return prefix + System.nanoTime() % 100000;
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The member tab as the app opens it (BaseActivity.openMainTab(MainTab.MEMBER)). */
    private static ActivityController<MainNavTab> memberTab() {
        // setup() takes the tab host to resumed with check 2.
        return Robolectric.buildActivity(MainNavTab.class, new Intent().putExtra("check", 2)).setup();
    }

    private static String infoRows(Member member) {
        ListView info = (ListView) member.findViewById(R.id.user_info);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < info.getAdapter().getCount(); i++) {
            // Each adapter item's toString is joined with a trailing semicolon, giving strings
            // such as 我的帐号：name;我的余额：12.50元;.
            rows.append(info.getAdapter().getItem(i)).append(';');
        }
        return rows.toString();
    }

    private static Intent menu(Member member, int item) {
        ((ListView) member.findViewById(R.id.setting_list)).performItemClick(null, item, 0);
        return shadowOf(member).getNextStartedActivity();
    }

    private static String submit(Register register, String name, String password, String confirm) {
        type(register, R.id.username, name);
        type(register, R.id.password, password);
        type(register, R.id.confirm_password, confirm);
        register.findViewById(R.id.submit_reg).performClick();
        // Validation toasts are shown through the main looper, so it is drained before the toast
        // is read; if this submit showed no toast, an older one is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerOpensTheMemberCentre() throws Exception {
        String name = unique("注");
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        submit(register, name, "pass1", "pass1");
        // Registration goes to the server on a background thread; success shows up as a started
        // activity.
        TestSupport.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);

        Intent next = shadowOf(register).getNextStartedActivity();
        // A successful registration leads to the member tab, check 2.
        assertEquals(2, next.getIntExtra("check", -1));
        MainNavTab tabs = Robolectric.buildActivity(MainNavTab.class, next).setup().get();
        assertEquals("member", tabs.getTabHost().getCurrentTabTag());
        Member member = (Member) tabs.getLocalActivityManager().getActivity("member");
        // The first info row names the new account.
        assertTrue(infoRows(member).startsWith("我的帐号：" + name + ";"));

        Register again = Robolectric.buildActivity(Register.class).setup().get();
        // Registering the same name again is refused with the already-registered message.
        submit(again, name, "pass2", "pass2");
        TestSupport.waitFor(() -> "用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerChecksTheNameAndPasswords() {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        String rule = "用户名由4～12位汉字、数字、字母组成";
        // Checks run in a fixed order and the first failure is reported: blank name, spaces,
        // characters outside Chinese, digits and letters, then length.
        assertEquals("请输入用户名", submit(register, " ", "", ""));
        assertEquals("用户名里面不能有空格", submit(register, "ab cd", "", ""));
        assertEquals(rule, submit(register, "ab_cd", "", ""));
        assertEquals(rule, submit(register, "abc", "", ""));
        // a Chinese character counts two: 汉字 is long enough, seven of them are too long
        assertEquals(rule, submit(register, "汉字汉字汉字汉", "", ""));
        // 汉字 counts four and passes, so the password checks are reached.
        assertEquals("请输入密码", submit(register, "汉字", "", ""));
        assertEquals("密码不少于4个字符", submit(register, "汉字", "abc", ""));
        // 17 characters gets the same message as 3, so that message also covers the upper length
        // limit.
        assertEquals("密码不少于4个字符", submit(register, "汉字", "abcdefghijklmnopq", ""));
        assertEquals("请再次输入密码", submit(register, "汉字", "abcd", ""));
        assertEquals("密码输入不相同", submit(register, "汉字", "abcd", "abce"));
        // None of the rejected submits started a screen.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void loginTabRemembersTheUserAndRejectsAWrongPassword() throws Exception {
        String name = unique("log");
        // The member is registered and the session then cleared, so the account exists but nobody
        // is logged in and the member tab holds its login activity.
        TestSupport.login(name, "pass1");
        globalVar.clearSession();
        Login login = (Login) memberTab().get().getLocalActivityManager().getActivity("login");
        type(login, R.id.username, "");
        // login is called as a click handler would call it, here with a null View.
        login.login(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type(login, R.id.username, name);
        type(login, R.id.password, "");
        login.login(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.password, "wrong");
        login.login(null);
        // The server rejects the wrong password in the background, and the session stays logged
        // out.
        TestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(globalVar.isLoggedIn());

        type(login, R.id.password, "pass1");
        ((CheckBox) login.findViewById(R.id.chx_savePsw)).setChecked(true);
        // With save password ticked, a successful login keeps the name and password, which a fresh
        // Login screen then prefills.
        login.login(null);
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // A successful login opens the member tab.
        assertEquals(2, shadowOf(login).getNextStartedActivity().getIntExtra("check", -1));
        assertEquals(name, globalVar.getUserInfo().getNickName());

        Login next = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals(name, ((EditText) next.findViewById(R.id.username)).getText().toString());
        assertEquals("pass1", ((EditText) next.findViewById(R.id.password)).getText().toString());
        assertTrue(((CheckBox) next.findViewById(R.id.chx_savePsw)).isChecked());
    }

    @Test
    public void loginDialogOnTheBetListLogsInInPlace() throws Exception {
        String name = unique("dlg");
        TestSupport.login(name, "pass1");
        globalVar.clearSession();
        globalVar.getItems().clear();
        // One bet line in the application's item list, so submitting the pick list has something
        // to place.
        globalVar.getItems().add(new BetItem(PlayMethod.DS, "01 02 03 04 05 06+07", 1));
        Intent intent = new Intent().putExtra("lotteryType", "SSQ").putExtra("childType", "DS");
        CommonPickList list = Robolectric.buildActivity(CommonPickList.class, intent).setup().get();
        // Submitting while logged out opens LoginDialog over the list.
        list.findViewById(R.id.sumbit_plan).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog);

        ((EditText) dialog.findViewById(R.id.username)).setText(name);
        ((EditText) dialog.findViewById(R.id.password)).setText("wrong");
        dialog.findViewById(R.id.action).performClick();
        // A failed login leaves the dialog open for another try.
        TestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.password)).setText("pass1");
        ((CheckBox) dialog.findViewById(R.id.chx_savePsw)).setChecked(true);
        // The correct password closes the dialog and logs in without leaving the list; the saved
        // password then shows on a new Login screen.
        dialog.findViewById(R.id.action).performClick();
        TestSupport.waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertEquals(name, globalVar.getUserInfo().getNickName());
        Login next = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals("pass1", ((EditText) next.findViewById(R.id.password)).getText().toString());
    }

    @Test
    public void memberMenuOpensRechargeOnlyWithACompleteProfileAndLogsOut() throws Exception {
        UserInfo user = TestSupport.login(unique("mem"), "pass1");
        StandInServer.users.get(Long.valueOf(user.getMemberId())).setBalance(new BigDecimal("12.50"));
        StandInServer.users.get(Long.valueOf(user.getMemberId())).setPoints(30);
        Member member = (Member) memberTab().get().getLocalActivityManager().getActivity("member");
        String rows = "我的帐号：" + user.getNickName() + ";我的余额：12.50元;我的积分：30;";
        // The info rows fill in after the background load; 12.50 keeps both decimals.
        TestSupport.waitFor(() -> infoRows(member).equals(rows));
        assertEquals(UserProfile.class.getName(), menu(member, 2).getComponent().getClassName());

        UserProfileMessage profile = new UserProfileMessage();
        profile.setMemberId(user.getMemberId());
        profile.setRealName("张三丰");
        // Once a profile with a real name exists, a freshly opened member tab sends item 2 to
        // RechargeChannel.
        StandInServer.profiles.put(user.getMemberId(), profile);
        Member next = (Member) memberTab().get().getLocalActivityManager().getActivity("member");
        assertEquals(RechargeChannel.class.getName(), menu(next, 2).getComponent().getClassName());

        ((ListView) next.findViewById(R.id.setting_list)).performItemClick(null, 6, 0);
        // Item 6 asks for confirmation; accepting logs out, shows a toast and restarts the tabs on
        // the login tab.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(globalVar.isLoggedIn());
        Intent back = shadowOf(next).getNextStartedActivity();
        MainNavTab tabs = Robolectric.buildActivity(MainNavTab.class, back).setup().get();
        assertEquals("login", tabs.getTabHost().getCurrentTabTag());
    }

    @Test
    public void anExpiredSessionLogsOutAndTheRestoredMemberTabDoesNotCrash() throws Exception {
        UserInfo user = TestSupport.login(unique("exp"), "pass1");
        ActivityController<MainNavTab> tabs = memberTab();
        Member member = (Member) tabs.get().getLocalActivityManager().getActivity("member");
        StandInServer.users.remove(Long.valueOf(user.getMemberId()));
        // Pausing and resuming makes the member tab load again, and that load meets the expiry.
        tabs.pause().resume();
        TestSupport.waitFor(() -> shadowOf(member).peekNextStartedActivity() != null);
        assertEquals("登录超时,请重新登录", ShadowToast.getTextOfLatestToast());
        // After expiry the member screen starts the tabs again with check 2, now logged out.
        assertEquals(2, shadowOf(member).getNextStartedActivity().getIntExtra("check", -1));
        assertFalse(globalVar.isLoggedIn());

        // the tabs, recreated, restore the member tab though nobody is logged in
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // A temporary default handler collects exceptions from background threads, so a crash
        // during the restore fails the test instead of going unseen; the previous handler is
        // restored in finally.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // recreate restores the tabs from saved state onto the member tab with no session, and
            // the member screen must send the user to Login.
            tabs.recreate();
            Member restored = (Member) tabs.get().getLocalActivityManager().getActivity("member");
            assertEquals(Login.class.getName(), shadowOf(restored).getNextStartedActivity().getComponent().getClassName());
            // The one-second sleep lets background work started by the restored tab finish, and
            // the idle delivers what it posted.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            // Comparing the list's text puts any caught exceptions into the failure message.
            assertEquals("[]", crashes.toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
