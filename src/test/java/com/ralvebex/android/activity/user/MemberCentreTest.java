/*
 * Exercises the member centre's screens end to end. Each test logs in a new member, taps a menu
 * row on Member, builds the activity that row started, and checks what it shows against the
 * records StandInServer keeps. memberCentre logs in and builds Member, open and follow turn a
 * recorded start into a built activity, and bet posts a two-issue QXC plan through BetService.
 * rows, rowText and text read list rows and fields. Screens load asynchronously, so the asserts
 * first wait through TestSupport.waitFor or waitLoadingDone. Each test uses its own name prefix,
 * so the server's per-member records do not mix between tests.
 */
package com.ralvebex.android.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalraro.common.web.bean.FeedbackMessage;
import com.jalraro.common.web.bean.MemberBankMessage;
import com.jalraro.common.web.bean.RegisterMessage;
import com.jalraro.common.web.bean.UserBetRecordsMessage;
import com.ralvebex.android.AppTestRunner;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.TestSupport;
import com.ralvebex.android.activity.JoinUserList;
import com.ralvebex.android.activity.Member;
import com.ralvebex.android.activity.menu.MenuItem;
import com.ralvebex.android.activity.view.page.PageListView;
import com.ralvebex.android.bean.BetItem;
import com.ralvebex.android.bean.BetSlip;
import com.ralvebex.android.bean.UserInfo;
import com.ralvebex.android.bet.BetService;
import com.ralvebex.standin.IssueClock;
import com.ralvebex.standin.StandInServer;
import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;
import com.solrinex.order.model.ProjectState;
import com.solrinex.payment.bank.CityCode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class MemberCentreTest {
    /**
     * This counter is appended to every login name, so each memberCentre call in the JVM logs in a
     * new name and starts with empty bet, bill and feedback lists.
     */
    private static int seq;

    /** A logged-in member's centre (the member tab's screen). */
    static Member memberCentre(String name) {
        TestSupport.login(name + seq++, "pw");
        return Robolectric.buildActivity(Member.class).setup().get();
    }

    /** Taps the menu entry and starts the screen it asks for. */
    static Activity open(Member member, MenuItem item) throws Exception {
        ((ListView) member.findViewById(R.id.setting_list)).performItemClick(null, MenuItem.getMenuItems().indexOf(item), 0);
        // The row was clicked by its index in MenuItem.getMenuItems() and without a row view, so
        // Member's list must follow that order; the start it recorded is then built.
        return follow(member);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) throws Exception {
        // Pops the next recorded start from the activity's shadow. If nothing was started it is
        // null, and the next line fails with a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class is loaded from the intent's component name. The unchecked cast to T is only
        // checked where the caller assigns the result, so asking for the wrong screen type fails
        // there with ClassCastException.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
    }

    /** A bet built as CommonPickList.buildBet builds it (two issues), posted through BetService. */
    static void bet(UserInfo user) {
        // Stake and amount are both 4, the value the bill ("4元") and the plan detail ("总金额：4")
        // tests expect. The first issue is the current QXC issue, so the plan shows as 进行中 and can
        // still be cancelled.
        BetSlip slip = new BetSlip();
        slip.setLotteryType(LotteryType.QXC);
        slip.setFirstIssue(IssueClock.currentIssue(LotteryType.QXC));
        slip.setIssueCount(2);
        slip.setMultiple(1);
        slip.setUnitCount(1);
        // One DS line with the seven QXC digits; the plan-lines screen later shows exactly this
        // text.
        slip.setItems(new ArrayList<>(Arrays.asList(new BetItem(PlayMethod.DS, "1,2,3,4,5,6,7", 1))));
        slip.setStake(BigDecimal.valueOf(4));
        slip.setAmount(BigDecimal.valueOf(4));
        slip.setMemberId(user.getMemberId());
        // BetService must answer "success" here, so a refused bet fails at this point rather than
        // later in the list checks.
        assertEquals("success", BetService.submitBet(slip));
    }

    static UserInfo user() {
        // This is the member the application currently holds. TestSupport.login sets it, and in
        // the refused-feedback test it is set directly.
        return ((GlobalVar) RuntimeEnvironment.getApplication()).getUserInfo();
    }

    /** The page list's rows once loaded (without the pull-to-refresh header and the footer). */
    static List<Object> rows(Activity screen) throws Exception {
        ListView list = (ListView) screen.findViewById(R.id.page_list);
        // The list has rows only after begin_load_layout, the first-load indicator, is hidden.
        TestSupport.waitFor(() -> screen.findViewById(R.id.begin_load_layout).getVisibility() == View.GONE);
        ListAdapter adapter = list.getAdapter();
        List<Object> out = new ArrayList<>();
        // Row 0 is the pull-to-refresh header and the footers sit at the end, so data rows run
        // from 1 to count - footers - 1. For example, a count of 3 with one footer yields only
        // position 1, and a count of 2 yields an empty list.
        for (int i = 1; i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            out.add(adapter.getItem(i));
        }
        return out;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Goes through the view's root so the View overload can do the lookup and the cast. If the
        // id is absent, findViewById returns null and getRootView throws.
        return text(screen.findViewById(id).getRootView(), id);
    }

    static String rowText(Activity screen, int list, int row, int id) {
        ListView view = (ListView) screen.findViewById(list);
        // Builds the row from the adapter without a recycled view, so it reflects the data even
        // for rows the list has not laid out. Positions count the header, so data row 1 is the
        // first record.
        return text(view.getAdapter().getView(row, null, view), id);
    }

    static void waitForToast(String text) throws Exception {
        // Only the latest toast is compared, so an earlier toast with the same text satisfies the
        // wait at once; each step in these tests expects a message that differs from the one
        // before it.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the LoadingThread's dialog is gone and what it posted has run. */
    static void waitLoadingDone() throws Exception {
        // Needs a dialog to have been shown; otherwise getLatestDialog returns null and the check
        // throws.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Running the main looper's queued tasks makes the results the loading thread posted reach
        // the views before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void betListShowsThePlanItsDetailAndCancelsIt() throws Exception {
        Member member = memberCentre("i13bet");
        bet(user());
        UserBetList list = (UserBetList) open(member, MenuItem.BET);
        // rows waits for the first load. The single bet is one UserBetRecordsMessage, and its plan
        // id is later used to look the plan up in StandInServer.plans.
        UserBetRecordsMessage record = (UserBetRecordsMessage) rows(list).get(0);
        assertEquals(1, rows(list).size());
        View area = list.findViewById(R.id.page_list); // the page list fills its PageListView
        // Walks up from the list to its PageListView. The first child must be as tall as that
        // area, so the list fills it even with a single row.
        while (!(area instanceof PageListView)) {
            area = (View) area.getParent();
        }
        assertEquals(area.getHeight(), ((ViewGroup) area).getChildAt(0).getHeight());
        // Position 1 is the first data row, after the header.
        assertEquals("七星彩", rowText(list, R.id.page_list, 1, R.id.lottery));
        assertEquals("进行中", rowText(list, R.id.page_list, 1, R.id.status));

        ((ListView) list.findViewById(R.id.page_list)).performItemClick(null, 1, 0);
        // The detail screen is started only after the plan loads, so the test peeks without
        // popping until the start is recorded, and follow then pops it.
        TestSupport.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        UserBetListDetail detail = follow(list);
        ListView facts = (ListView) detail.findViewById(R.id.base_info);
        // base_info rows are maps rendered by toString. Row 0 is the initiator and row 3 the
        // total, which matches the stake set in bet.
        assertEquals("{text=发起人：" + user().getNickName() + "}", facts.getAdapter().getItem(0).toString());
        assertEquals("{text=总金额：4}", facts.getAdapter().getItem(3).toString());
        ListView parts = (ListView) detail.findViewById(R.id.bet_plan);

        // The plan's three entries open, in order, its bet lines, its per-issue buys and its
        // buyers.
        parts.performItemClick(null, 0, 0);
        UserBetPlan lines = follow(detail);
        assertEquals("1,2,3,4,5,6,7", rowText(lines, R.id.bet_plan_list, 0, R.id.content));

        parts.performItemClick(null, 1, 0);
        UserBuyDetails buys = follow(detail);
        TestSupport.waitFor(() -> ((ListView) buys.findViewById(R.id.data_list)).getAdapter() != null);
        // There are two rows because the plan spans two issues, the first being the issue that was
        // current when bet ran.
        assertEquals(2, ((ListView) buys.findViewById(R.id.data_list)).getAdapter().getCount());
        assertEquals(IssueClock.currentIssue(LotteryType.QXC), rowText(buys, R.id.data_list, 0, R.id.issue));

        parts.performItemClick(null, 2, 0);
        JoinUserList buyers = follow(detail);
        // Only this member joined the plan, so there is one buyer row.
        assertEquals(1, rows(buyers).size());

        // Cancelling asks for confirmation. The positive button confirms it, after which the
        // server marks the plan 已撤单 and the button is hidden.
        detail.findViewById(R.id.repeal_order).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("撤单成功");
        assertEquals(View.GONE, detail.findViewById(R.id.repeal_order).getVisibility());
        assertEquals(ProjectState.已撤单, StandInServer.plans.get(record.getBuyPlanId()).getStatus());
    }

    @Test
    public void accountListsTheBills() throws Exception {
        Member member = memberCentre("i13bill");
        bet(user());
        UserAccount account = (UserAccount) open(member, MenuItem.ACCOUNT);
        assertEquals(1, rows(account).size());
        assertEquals("购彩", rowText(account, R.id.page_list, 1, R.id.trade_type));
        assertEquals("4元", rowText(account, R.id.page_list, 1, R.id.amount));
    }

    @Test
    public void profileSavedThenWithdrawalAccountPostedAndReadBack() throws Exception {
        Member member = memberCentre("i13wd");
        // The withdrawal entry opens UserProfile while the member has no saved profile and
        // UserWithdrawal once one is saved, as the two opens in this test show.
        UserProfile profile = (UserProfile) open(member, MenuItem.WITHDRAWAL);
        ((EditText) profile.findViewById(R.id.real_name)).setText("张三丰");
        ((EditText) profile.findViewById(R.id.id_card)).setText("110101199001011234");
        ((EditText) profile.findViewById(R.id.email)).setText("zs@example.com");
        ((EditText) profile.findViewById(R.id.mobile)).setText("13800138000");
        // Saving posts the four fields; the stored id card number is then read back from
        // StandInServer.profiles.
        profile.findViewById(R.id.save_profile).performClick();
        waitForToast("保存成功");
        assertEquals("110101199001011234", StandInServer.profiles.get(user().getMemberId()).getIdCardNo());

        UserWithdrawal withdrawal = (UserWithdrawal) open(member, MenuItem.WITHDRAWAL);
        // The withdrawal screen fills its fields in a LoadingThread, so the test waits for the
        // dialog to close and idles the looper before reading them.
        waitLoadingDone();
        // The real name comes back with its first character masked, and the id card keeps only its
        // first and last four characters.
        assertEquals("真实姓名：*三丰", text(withdrawal, R.id.real_name));
        assertEquals("身份证号：1101*********1234", text(withdrawal, R.id.id_card));
        ArrayList<View> found = new ArrayList<>();
        withdrawal.getWindow().getDecorView().findViewsWithText(found, "提交", View.FIND_VIEWS_WITH_TEXT);
        // The submit button is found by its label. The same view is clicked three times, each time
        // with one more required field filled, to step through the validation messages in order.
        View submit = found.get(0);
        submit.performClick();
        waitForToast("请输入开户支行");
        ((EditText) withdrawal.findViewById(R.id.deposit_bank)).setText("中关村支行");
        submit.performClick();
        waitForToast("请输入银行卡号");
        ((EditText) withdrawal.findViewById(R.id.account_number)).setText("6222000011112222");
        ((Spinner) withdrawal.findViewById(R.id.province)).setSelection(2);
        // Spinner selection listeners run from the main looper, so it is idled before the city
        // spinner is read.
        shadowOf(Looper.getMainLooper()).idle();
        CityCode city = (CityCode) ((Spinner) withdrawal.findViewById(R.id.city)).getSelectedItem();
        submit.performClick();
        waitForToast("提款账户已保存");
        // The saved bank record must carry the chosen city and branch and reuse the id card from
        // the saved profile, because none is typed on this screen.
        MemberBankMessage saved = StandInServer.banks.get(user().getMemberId());
        assertEquals(city, saved.getCity());
        assertEquals("中关村支行", saved.getDepositBank());
        assertEquals("110101199001011234", saved.getIdCardNo());

        // Opening the entry again reads the account back from the server, so the account number
        // and the city must be restored into the form.
        UserWithdrawal again = (UserWithdrawal) open(member, MenuItem.WITHDRAWAL);
        waitLoadingDone();
        assertEquals("6222000011112222", text(again, R.id.account_number));
        assertEquals(city, ((Spinner) again.findViewById(R.id.city)).getSelectedItem());
    }

    @Test
    public void feedbackPostedAndListedSecondWithinIntervalRefused() throws Exception {
        Member member = memberCentre("i13feed");
        // A new member starts with no feedback rows.
        UserFeedList feeds = (UserFeedList) open(member, MenuItem.SUGGEST);
        assertEquals(0, rows(feeds).size());
        ((EditText) feeds.findViewById(R.id.suggest_content)).setText("开奖太慢了");
        feeds.findViewById(R.id.submit_suggest).performClick();
        // Content under 6 characters is refused before anything is posted: 开奖太慢了 has 5, and the
        // next text has 9.
        waitForToast("至少6个字");
        ((EditText) feeds.findViewById(R.id.suggest_content)).setText("开奖号码更新太慢了");
        feeds.findViewById(R.id.submit_suggest).performClick();
        waitForToast("提交成功");
        // The list reloads after a successful post, so the test waits for the one row instead of
        // reading at once.
        TestSupport.waitFor(() -> rows(feeds).size() == 1);
        assertEquals("开奖号码更新太慢了", rowText(feeds, R.id.page_list, 1, R.id.feed_content));
        // A new entry has no reply yet, so it shows 暂无回复.
        assertEquals("暂无回复", rowText(feeds, R.id.page_list, 1, R.id.reply_content));

        ((EditText) feeds.findViewById(R.id.suggest_content)).setText("再提一条反馈意见");
        feeds.findViewById(R.id.submit_suggest).performClick();
        // A second post within the interval is refused. Counting this member's entries in
        // StandInServer.feedback shows the refused post was not stored.
        waitForToast("您太勤劳了,休息一下");
        int mine = 0;
        for (FeedbackMessage message : StandInServer.feedback) {
            // Other tests' members share the feedback list, so only entries with this member's id
            // are counted.
            mine += message.getMemberId().equals(user().getMemberId()) ? 1 : 0;
        }
        assertEquals(1, mine);
    }

    @Test
    public void feedbackRefusedByTheServerIsNotReportedAsSent() throws Exception {
        // The member id is unknown to the server and is set on the application directly, without
        // TestSupport.login, so the server refuses the post.
        RegisterMessage expired = new RegisterMessage();
        expired.setMemberId(987654321L);
        expired.setNickName("i13gone");
        ((GlobalVar) RuntimeEnvironment.getApplication()).setLoggedIn(true);
        ((GlobalVar) RuntimeEnvironment.getApplication()).setUserInfo(new UserInfo(expired));
        UserFeedList feeds = Robolectric.buildActivity(UserFeedList.class).setup().get();
        // Waits for the first load, so the submit below does not overlap it.
        rows(feeds);
        ((EditText) feeds.findViewById(R.id.suggest_content)).setText("开奖号码更新太慢了");
        feeds.findViewById(R.id.submit_suggest).performClick();
        // A refusal must give 提交失败 and leave the typed text in the box.
        waitLoadingDone();
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        assertTrue(text(feeds, R.id.suggest_content).length() > 0);
    }
}
