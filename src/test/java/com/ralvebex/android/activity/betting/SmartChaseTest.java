/*
 * Tests SmartChaseTool, which builds chase plans across several issues. The first test fills
 * GlobalVar's session, current issue and bet slip directly, then checks that a start issue which
 * has closed in the meantime is refused and the issue list refreshed. The second test walks the
 * whole path from FastJXsscLottery through CommonPickList, SmartChaseTool and SmartChaseContent to
 * a purchase that StandInServer records with its chain of issues. The helpers find views by their
 * text, wait for and build the next started screen from its intent, and read chase rows after
 * idling the main looper.
 */
package com.ralvebex.android.activity.betting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalraro.common.web.bean.BetMessage;
import com.ralvebex.android.AppTestRunner;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.TestSupport;
import com.ralvebex.android.bean.BetGroup;
import com.ralvebex.android.bean.BetItem;
import com.ralvebex.android.view.LoginDialog;
import com.ralvebex.standin.IssueClock;
import com.ralvebex.standin.StandInServer;
import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class SmartChaseTest {

    /** Clicks the view showing the text (buttons wired only by android:onClick have no id). */
    static void clickText(Activity activity, String text) {
        // findViewsWithText matches views whose text contains the given string, ignoring case;
        // get(0) fails the test if nothing matches.
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Waits for the screen the activity starts and opens it. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // The next screen may start only after background work finishes, so the test polls for it.
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the class before building makes a wrong screen fail clearly instead of breaking
        // the cast.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Reads a chase row as "issue multiple investment/sum profit" ("-" where unticked). */
    static String row(ListView rows, int i) {
        // Idling first lets the row views reflect the last click before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        View row = rows.getChildAt(i);
        return ((TextView) row.findViewById(R.id.issue)).getText() + " " + ((TextView) row.findViewById(R.id.multiple)).getText()
                + " " + ((TextView) row.findViewById(R.id.investment)).getText() + " " + ((TextView) row.findViewById(R.id.profit)).getText();
    }

    @Test
    public void startIssueClosedMeanwhileIsChosenAgain() throws Exception {
        GlobalVar app = (GlobalVar) RuntimeEnvironment.getApplication();
        // Prepares the state the betting screen would leave behind: session, current issue, and a
        // slip with one D1 bet on "5" at multiple 1.
        app.setSession(LotteryType.JXSSC);
        String issue = IssueClock.currentIssue(LotteryType.JXSSC);
        app.saveCurrentIssue(issue);
        BetGroup group = new BetGroup();
        group.setItems(new ArrayList<>(Arrays.asList(new BetItem(PlayMethod.D1, "5", 1))));
        app.setBetGroup(group);
        SmartChaseTool tool = Robolectric.buildActivity(SmartChaseTool.class, new Intent(app, SmartChaseTool.class)
                .putExtra("betCount", 1).putExtra("threshold", IssueClock.threshold(LotteryType.JXSSC))).setup().get();
        Spinner issues = (Spinner) tool.findViewById(R.id.start_issue);
        // Position 1 of the spinner is the issue after the current one.
        String later = (String) issues.getItemAtPosition(1);
        app.saveCurrentIssue(later); // the poller has moved on to the next issue
        Dialog shown = ShadowDialog.getLatestDialog();
        clickText(tool, "计算追号方案");
        // Calculating checks the chosen start issue against GlobalVar's current issue and rejects
        // it with this toast once they differ.
        TestSupport.waitFor(() -> ("第" + issue + "已截止销售,请重新选择期号").equals(ShadowToast.getTextOfLatestToast()));
        assertSame(shown, ShadowDialog.getLatestDialog()); // nothing is calculated from the closed issue
        // After the refusal the spinner is refilled, so it now starts at the later issue.
        assertEquals(later, issues.getItemAtPosition(0));
    }

    @Test
    public void chasePlanIsCalculatedAndBought() throws Exception {
        String name = "chase" + System.nanoTime();
        String member = TestSupport.login(name, "secret").getMemberId();
        GlobalVar app = (GlobalVar) RuntimeEnvironment.getApplication();
        // The member exists on the server, but the app is marked logged out so that buying later
        // must pass through the login dialog.
        app.setLoggedIn(false);
        // the JXSSC slip with one random bet, as its betting screen opens it
        FastJXsscLottery lottery = Robolectric.buildActivity(FastJXsscLottery.class,
                new Intent(app, FastJXsscLottery.class).putExtra("lottery", "JXSSC")).setup().get();
        // The current issue is saved by the betting screen's own poll, so the test waits for it
        // before reading it.
        TestSupport.waitFor(() -> app.getCurrentIssue(LotteryType.JXSSC) != null);
        String issue = app.getCurrentIssue(LotteryType.JXSSC);
        lottery.findViewById(R.id.my_pick).performClick();
        CommonPickList slip = next(lottery, CommonPickList.class);
        slip.findViewById(R.id.random_select).performClick();
        Dialog random = ShadowDialog.getLatestDialog();
        // random_one adds one random bet, matching the bet count of 1 that the tool shows.
        random.findViewById(R.id.random_one).performClick();
        random.findViewById(R.id.addToList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        slip.findViewById(R.id.smart_chase).performClick();

        SmartChaseTool tool = next(slip, SmartChaseTool.class);
        Spinner issues = (Spinner) tool.findViewById(R.id.start_issue);
        // The spinner lists 31 start issues, beginning with the current one.
        assertEquals(31, issues.getCount());
        assertEquals(issue, issues.getItemAtPosition(0));
        assertEquals("1", ((TextView) tool.findViewById(R.id.bet_count)).getText().toString());
        // 最大倍数 13 is never passed: 全程收益率 50% at prize 9 needs 14 at the 9th issue, 最低收益 25 at the 6th
        ((EditText) tool.findViewById(R.id.max_multiple)).setText("13");
        ((EditText) tool.findViewById(R.id.simple_reward)).setText("9");
        ((EditText) tool.findViewById(R.id.issue_count)).setText("9");
        clickText(tool, "计算追号方案");
        TestSupport.waitFor(() -> "按照当前设置，从第9期开始，投注倍数将超过13倍".equals(ShadowToast.getTextOfLatestToast()));
        tool.findViewById(R.id.profit_type_1).performClick();
        ((EditText) tool.findViewById(R.id.lowest_profit_amount)).setText("25");
        ((EditText) tool.findViewById(R.id.issue_count)).setText("6");
        clickText(tool, "计算追号方案");
        TestSupport.waitFor(() -> "按照当前设置，从第6期开始，投注倍数将超过13倍".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused calculation opened the plan screen.
        assertNull(shadowOf(tool).getNextStartedActivity());
        // 全程收益率 50% (the default scheme) with a prize of 10 per bet: the multiple rises once the sum grows
        tool.findViewById(R.id.profit_type_2).performClick();
        ((EditText) tool.findViewById(R.id.max_multiple)).setText("100");
        ((EditText) tool.findViewById(R.id.issue_count)).setText("10");
        ((EditText) tool.findViewById(R.id.simple_reward)).setText("10");
        clickText(tool, "计算追号方案");

        SmartChaseContent content = next(tool, SmartChaseContent.class);
        ListView rows = (ListView) content.findViewById(R.id.chase_result_list);
        assertEquals(10, rows.getAdapter().getCount());
        // Each row reads multiple, investment/sum, profit: at prize 10 the first issue stakes 2,
        // so the profit is 10 − 2 = 8.
        assertEquals(issue + " 1 2/2 8", row(rows, 0));
        String second = ((TextView) rows.getChildAt(1).findViewById(R.id.issue)).getText().toString();
        // After three issues at 2 the sum is 6 and the profit at multiple 1 would be 4, below 50%,
        // so row 3 doubles: 4 staked, sum 10, profit 20 − 10 = 10.
        assertTrue(row(rows, 3).endsWith(" 2 4/10 10"));
        // the first issue at multiple 2 through the wheel, then unticked (the next sum starts anew) and ticked again
        rows.getChildAt(0).findViewById(R.id.multiple).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((ViewGroup) wheel.findViewById(R.id.units)).getChildAt(2).performClick();
        wheel.findViewById(R.id.btn_submit).performClick();
        // At multiple 2 the first issue stakes 4 and earns 20 − 4 = 16; the second issue's sum
        // then becomes 6, giving a profit of 10 − 6 = 4.
        assertEquals(issue + " 2 4/4 16", row(rows, 0));
        assertEquals(second + " 1 2/6 4", row(rows, 1));
        rows.getChildAt(0).findViewById(R.id.issue).performClick();
        // An unticked row shows "-" for investment and profit and drops out of the running sum, so
        // the second row starts again at 2 with a profit of 8.
        assertEquals(issue + " 2 - -", row(rows, 0));
        assertEquals(second + " 1 2/2 8", row(rows, 1));
        rows.getChildAt(0).findViewById(R.id.issue).performClick();
        assertEquals(issue + " 2 4/4 16", row(rows, 0));
        assertEquals(second + " 1 2/6 4", row(rows, 1));
        rows.getChildAt(1).findViewById(R.id.issue).performClick();
        assertEquals(second + " 1 - -", row(rows, 1));

        // logged out: the login dialog comes first
        content.findViewById(R.id.btn_buy).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog);
        ((EditText) login.findViewById(R.id.username)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        login.findViewById(R.id.action).performClick();
        // Logging in completes asynchronously, so the test waits before tapping buy again.
        TestSupport.waitFor(app::isLoggedIn);
        content.findViewById(R.id.btn_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action).performClick();
        // A completed purchase returns to FastJXsscLottery.
        next(content, FastJXsscLottery.class);

        BetMessage bet = null;
        // If several bets match the member, the loop keeps the last one.
        for (BetMessage b : StandInServer.bets.values()) {
            if (member.equals(b.getMember())) {
                bet = b;
            }
        }
        String chain = bet.getTermNoAndMul();
        // The chain starts with the current issue at multiple 2 and has 9 entries, because of the
        // 10 rows only the second one is unticked, so its issue never appears.
        assertTrue(chain, chain.startsWith(issue + ":2;"));
        assertEquals(9, chain.split(";").length);
        assertTrue(!chain.contains(second));
    }
}
