/*
 * Drives the number-picking screens of several lottery types and the shared pick list under
 * Robolectric. Small helpers find the visible GridViews under the pick area in layout order, tap
 * balls, open the play-method and count popups, fake a shake through the sensor shadow, and move a
 * pick into CommonPickList. bets() reads the bet count and the amount as "count/amount". The tests
 * check counts for plain, 胆 and random picks, a multi-issue submission recorded by StandInServer,
 * login-first and refused submits, and where the tool menu leads.
 */
package com.ralvebex.android.activity.betting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalraro.common.bet.IssueNumbers;
import com.jalraro.common.web.bean.BetMessage;
import com.ralvebex.android.AppTestRunner;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.TestSupport;
import com.ralvebex.android.activity.HistoryIssue;
import com.ralvebex.android.activity.Hall;
import com.ralvebex.android.activity.MainNavTab;
import com.ralvebex.android.activity.chart.TrendChart;
import com.ralvebex.android.view.LoginDialog;
import com.ralvebex.android.view.SubmitBetDialog;
import com.ralvebex.standin.IssueClock;
import com.ralvebex.standin.StandInServer;
import com.solrinex.order.model.LotteryType;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class CommonLotteryTest {

    /**
     * The lottery code, such as "DLT", is passed as the "lottery" extra, which decides the game
     * the screen shows.
     */
    private static <T extends Activity> T open(Class<T> screen, String lottery) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("lottery", lottery)).setup().get();
    }

    /**
     * grid is the index among the visible grids under pick_area, in depth-first order. balls are
     * child positions, so only balls that are currently laid out can be tapped.
     */
    private static void tap(Activity a, int grid, int... balls) {
        List<GridView> grids = new ArrayList<>();
        grids(a.findViewById(R.id.pick_area), grids);
        for (int ball : balls) {
            grids.get(grid).getChildAt(ball).findViewById(R.id.single_ball).performClick();
        }
    }

    /** The label of a ball shown in another ball's cell, as when the grid scrolls and reuses it. */
    private static String reused(Activity a, int grid, int cell, int ball) {
        List<GridView> grids = new ArrayList<>();
        grids(a.findViewById(R.id.pick_area), grids);
        GridView g = grids.get(grid);
        // getView is handed an existing cell as the view to reuse, so the label must be rebound to
        // the requested ball rather than kept from the old one.
        return ((TextView) g.getAdapter().getView(ball, g.getChildAt(cell), g).findViewById(R.id.single_ball)).getText().toString();
    }

    /**
     * A visible GridView is collected and not searched further. Hidden grids are skipped, so the
     * indexes follow the play method currently shown.
     */
    private static void grids(View view, List<GridView> out) {
        if (view instanceof GridView && view.isShown()) {
            out.add((GridView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                grids(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String bets(Activity a) throws Exception {
        TestSupport.waitFor(() -> true);
        // For example, "6/12" means six bets costing 12 at 2 each.
        return text(a, R.id.total_bet) + "/" + text(a, R.id.amount);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void playMethod(Activity a, int index) throws Exception {
        // Tapping the lottery title opens the play-way popup. index is a cell of that popup's
        // grid.
        a.findViewById(R.id.current_lottery).performClick();
        TestSupport.waitFor(() -> true);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((GridView) popup.findViewById(R.id.grid_play_way)).getChildAt(index).performClick();
        TestSupport.waitFor(() -> true);
    }

    /** Opens the count button's NumberPopup and taps its index-th count. */
    private static void pickCount(Activity a, int button, int index) throws Exception {
        a.findViewById(button).performClick();
        TestSupport.waitFor(() -> true);
        View numbers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((GridView) numbers.findViewById(R.id.number_group)).getChildAt(index).performClick();
    }

    private static SensorManager sensors(Activity a) {
        return (SensorManager) a.getSystemService(Context.SENSOR_SERVICE);
    }

    private static void shake(Activity a) {
        // One accelerometer reading of 20 on x is enough to count as a shake, provided the screen
        // is registered as a listener.
        shadowOf(sensors(a)).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{20, 0, 0}).setTimestamp(1).build());
    }

    private static CommonPickList addToList(Activity a) throws Exception {
        TestSupport.waitFor(() -> true);
        a.findViewById(R.id.addToList).performClick();
        TestSupport.waitFor(() -> true);
        // The add button only records an intent; that intent is replayed to build the real pick
        // list.
        return Robolectric.buildActivity(CommonPickList.class, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    private static void waitForIssue(Activity a) throws Exception {
        // The issue label ends in 期 only after the current issue has loaded, so this waits for the
        // load.
        TestSupport.waitFor(() -> text(a, R.id.current_issue).endsWith("期"));
    }

    @Test
    public void hallOpensSsqWhoseBallsCountWithDanAndRandomCount() throws Exception {
        // The hall is an embedded activity of the tab host, under the tag "hall".
        Hall hall = (Hall) Robolectric.buildActivity(MainNavTab.class).setup().get()
                .getLocalActivityManager().getActivity("hall");
        TestSupport.waitFor(() -> true);
        ((GridView) hall.findViewById(R.id.hall_container)).getChildAt(9).performClick();
        Intent next = shadowOf(hall).getNextStartedActivity();
        assertEquals(SsqLottery.class.getName(), next.getComponent().getClassName());
        SsqLottery ssq = Robolectric.buildActivity(SsqLottery.class, next).setup().get();
        TextView title = (TextView) ssq.findViewById(R.id.current_lottery);
        TypedValue window = new TypedValue();
        ssq.getTheme().resolveAttribute(android.R.attr.colorBackground, window, true);
        assertEquals("双色球", title.getText().toString());
        assertNotEquals(window.data, title.getCurrentTextColor()); // no background of its own: the window's shows

        waitForIssue(ssq);
        assertEquals(IssueClock.currentIssue(LotteryType.SSQ) + "期", text(ssq, R.id.current_issue));
        assertTrue(text(ssq, R.id.issue_timer).startsWith("截止"));
        TestSupport.waitFor(() -> text(ssq, R.id.pre_num_str).contains("期")); // the last draw

        // Grid 0 holds the front balls and grid 1 the back balls. Six front balls plus one back
        // ball make one bet at 2.
        tap(ssq, 0, 0, 1, 2, 3, 4, 5);
        tap(ssq, 1, 0);
        assertEquals("1/2", bets(ssq));
        tap(ssq, 0, 0); // 01 becomes 胆: 1 胆 + 5 is still one ticket
        assertEquals("1/2", bets(ssq));
        tap(ssq, 0, 6); // 1 胆 + 6: C(6,5)
        assertEquals("6/12", bets(ssq));
        // Labels start at 01 and are zero-padded, so ball index 7 reads 08.
        assertEquals("08", reused(ssq, 0, 0, 7));

        pickCount(ssq, R.id.front_random_num, 2); // 8 red
        // The random count replaces the picks with 8 front balls: C(8,6) = 28 bets, or 56.
        assertEquals("28/56", bets(ssq));
    }

    @Test
    public void dltRandomBackPickDropsTheBackDan() throws Exception {
        DltLottery dlt = open(DltLottery.class, "DLT");
        tap(dlt, 0, 0, 1, 2, 3, 4);
        // The repeated tap on back ball 2 makes it 胆. With 1 胆 and 2 others and one more to
        // choose, C(2,1) = 2 bets.
        tap(dlt, 1, 0, 1, 2, 2);
        assertEquals("2/4", bets(dlt));
        dlt.findViewById(R.id.behind_random).performClick();
        // The random back pick drops the back 胆, leaving one bet.
        assertEquals("1/2", bets(dlt));
    }

    @Test
    public void qlcCountsTapsAndShakes() throws Exception {
        QlcLottery qlc = open(QlcLottery.class, "QLC");
        tap(qlc, 0, 0, 1, 2, 3, 4, 5, 6, 7);
        // With eight of the seven needed balls, C(8,7) = 8 bets.
        assertEquals("8/16", bets(qlc));
        shake(qlc);
        // A shake replaces the picks with one random ticket.
        assertEquals("1/2", bets(qlc));
        pickCount(qlc, R.id.qlc_random_num, 2); // 9 balls
        // Nine balls give C(9,7) = 36 bets.
        assertEquals("36/72", bets(qlc));
        SmartChaseTest.clickText(qlc, "清空");
        qlc.findViewById(R.id.qlc_random).performClick(); // 7 balls again
        assertEquals("1/2", bets(qlc));
    }

    @Test
    public void qxcAndPl5CountPositions() throws Exception {
        QxcLottery qxc = open(QxcLottery.class, "QXC");
        // One ball per row, using the row index as the digit, makes one ticket.
        for (int row = 0; row < 7; row++) {
            tap(qxc, row, row);
        }
        // A second digit in the first position doubles the count to 2.
        tap(qxc, 0, 9);
        assertEquals("2/4", bets(qxc));
        // These digits start at 0 and are not padded, so ball index 3 reads 3.
        assertEquals("3", reused(qxc, 0, 0, 3));
        Pl5Lottery pl5 = open(Pl5Lottery.class, "PL5");
        for (int row = 0; row < 5; row++) {
            tap(pl5, row, row);
        }
        assertEquals("1/2", bets(pl5));
    }

    @Test
    public void pl3AndFc3dCountPositionsGroupsAndSums() throws Exception {
        Pl3Lottery pl3 = open(Pl3Lottery.class, "PL3");
        for (int row = 0; row < 3; row++) {
            // Two digits in each of three positions give 2 × 2 × 2 = 8 bets.
            tap(pl3, row, row, 5);
        }
        assertEquals("8/16", bets(pl3));
        playMethod(pl3, 4); // 组六胆拖
        // Switching the play method clears the picks.
        assertEquals("0/0", bets(pl3));
        // Tapping 1 twice makes it 胆. Pairing it with two of 2, 3 and 4 gives C(3,2) = 3 bets.
        tap(pl3, 0, 1, 1, 2, 3, 4);
        assertEquals("3/6", bets(pl3));
        Fc3dLottery fc3d = open(Fc3dLottery.class, "FC3D");
        playMethod(fc3d, 3); // 组三和值
        tap(fc3d, 0, 2);
        assertEquals("3/6", bets(fc3d));
    }

    @Test
    public void jxsscPlayMethodsAndShake() throws Exception {
        FastJXsscLottery ssc = open(FastJXsscLottery.class, "JXSSC");
        for (int row = 0; row < 5; row++) {
            tap(ssc, row, row);
        }
        assertEquals("1/2", bets(ssc));
        playMethod(ssc, 4); // 三星和值
        // Ball 20 is the sum 20. Because 27 − 20 = 7, it has as many digit triples as sum 7, which
        // is C(9,2) = 36.
        tap(ssc, 0, 20);
        assertEquals("36/72", bets(ssc));
        playMethod(ssc, 13); // 一星直选
        shake(ssc);
        // In this play method a shake produces one random ticket.
        assertEquals("1/2", bets(ssc));
        playMethod(ssc, 14); // 任选一: no random ticket, so shaking is off
        assertFalse(shadowOf(sensors(ssc)).hasListener(ssc));
    }

    @Test
    public void gdklsfCountsDanAndPositions() throws Exception {
        FastGdklsfLottery klsf = open(FastGdklsfLottery.class, "GDKLSF");
        tap(klsf, 0, 0, 1, 2, 3, 4, 5);
        // Six balls with five needed give C(6,5) = 6 bets.
        assertEquals("6/12", bets(klsf));
        tap(klsf, 0, 0);
        // A second tap makes ball 0 a 胆. With 1 胆 and five others, C(5,4) = 5 bets.
        assertEquals("5/10", bets(klsf));
        playMethod(klsf, 7); // 选二连直
        tap(klsf, 0, 0);
        tap(klsf, 1, 1);
        // One ball in each of the two position grids makes one bet.
        assertEquals("1/2", bets(klsf));
    }

    @Test
    public void slipSubmitsAMultiIssueBet() throws Exception {
        // The remainder keeps the user name to the prefix plus at most six digits.
        String member = TestSupport.login("i7slip" + System.nanoTime() % 1000000, "secret1").getMemberId();
        SsqLottery ssq = open(SsqLottery.class, "SSQ");
        waitForIssue(ssq);
        tap(ssq, 0, 0, 1, 2, 3, 4, 5);
        tap(ssq, 1, 0);
        CommonPickList list = addToList(ssq);
        waitForIssue(list);
        String issue = IssueClock.currentIssue(LotteryType.SSQ);
        assertEquals(issue + "期", text(list, R.id.current_issue));
        ListView rows = (ListView) list.findViewById(R.id.code_list);
        View row = rows.getChildAt(0);
        // A single ticket row shows its play way, bet count and code, with the back ball after
        // "|".
        assertEquals("单式 1注 01,02,03,04,05,06|01", ((TextView) row.findViewById(R.id.play_way_txt)).getText()
                + " " + ((TextView) row.findViewById(R.id.bet_count)).getText()
                + " " + ((TextView) row.findViewById(R.id.lottery_code)).getText());

        list.findViewById(R.id.random_select).performClick();
        Dialog random = ShadowDialog.getLatestDialog();
        random.findViewById(R.id.random_two).performClick();
        random.findViewById(R.id.addToList).performClick();
        // The two random tickets make three rows. Deleting the middle one leaves 2 bets, 2/4.
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 3);
        rows.getChildAt(1).findViewById(R.id.delete_btn).performClick();
        assertEquals("2/4", bets(list));

        ((EditText) list.findViewById(R.id.trace_times)).setText(""); // an emptied field falls back to 1
        // The multiple goes from 1 to 2 and the issues from 1 to 3: 2 bets × 2 × 3 issues × 2 =
        // 24.
        list.findViewById(R.id.add_times).performClick();
        list.findViewById(R.id.add_issue).performClick();
        list.findViewById(R.id.add_issue).performClick();
        assertEquals("2/24", bets(list));
        list.findViewById(R.id.win_num).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.units)).setCurrentItem(3);
        wheel.findViewById(R.id.btn_submit).performClick();
        // Wheel item 3 becomes a win count of 3 on the list.
        TestSupport.waitFor(() -> text(list, R.id.win_num).equals("3"));
        ((CheckBox) list.findViewById(R.id.ck_win_stop)).setChecked(true);

        list.findViewById(R.id.sumbit_plan).performClick();
        SubmitBetDialog confirm = (SubmitBetDialog) ShadowDialog.getLatestDialog();
        assertEquals("从" + issue + "期开始购买\n共3期,2倍,共:24元", text(confirm, R.id.bet_detail));
        assertEquals("出号后停购,中奖 3次后停购", text(confirm, R.id.stop_detail));
        confirm.findViewById(R.id.action).performClick();
        synchronized (StandInServer.class) { // the stand-in answers once this ends: the submission is under way
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(list.findViewById(R.id.sumbit_plan).isEnabled()); // no second submit meanwhile
        }
        TestSupport.waitFor(() -> "你的方案已受理".equals(ShadowToast.getTextOfLatestToast()));
        // An accepted slip is cleared and the submit button is enabled again.
        assertEquals(0, rows.getAdapter().getCount());
        assertTrue(list.findViewById(R.id.sumbit_plan).isEnabled());

        BetMessage bet = null;
        // The loop keeps the last bet placed by this member.
        for (BetMessage b : StandInServer.bets.values()) {
            bet = member.equals(b.getMember()) ? b : bet;
        }
        int threshold = IssueClock.threshold(LotteryType.SSQ);
        // The expected issues are derived with the same nextIssue call and threshold as the clock,
        // each at multiple 2.
        String second = IssueNumbers.nextIssue(LotteryType.SSQ, issue, threshold);
        String third = IssueNumbers.nextIssue(LotteryType.SSQ, second, threshold);
        assertEquals(issue + ":2;" + second + ":2;" + third + ":2", bet.getTermNoAndMul());
        // A single ticket is stored as DS:code followed by its bet count.
        assertTrue(bet.getAllContent().startsWith("DS:01,02,03,04,05,06|01:1;DS:"));
        assertEquals(2, bet.getAllBetCount());
        assertEquals(3, bet.getWinTimes());
        assertTrue(bet.isWinStop() && bet.isAppearStop());

        list.findViewById(R.id.continue_pick).performClick();
        assertEquals(SsqLottery.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutSeesLoginFirstAndARefusalKeepsTheSlip() throws Exception {
        ((GlobalVar) RuntimeEnvironment.getApplication()).clearSession();
        DltLottery dlt = open(DltLottery.class, "DLT");
        waitForIssue(dlt);
        tap(dlt, 0, 0, 1, 2, 3, 4);
        tap(dlt, 1, 0, 1);
        CommonPickList list = addToList(dlt);
        ((CheckBox) list.findViewById(R.id.add_bet)).setChecked(true); // 追加: 3 per bet
        // With 追加 ticked, the one bet costs 3.
        assertEquals("1/3", bets(list));
        list.findViewById(R.id.sumbit_plan).performClick();
        // A logged-out submit opens the login dialog instead of posting.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);

        TestSupport.login("i7refused" + System.nanoTime() % 1000000, "secret1");
        list.findViewById(R.id.sumbit_plan).performClick();
        String refusal = "第" + IssueClock.currentIssue(LotteryType.DLT) + "期已截止销售";
        // Moving the server clock two days ahead closes the current issue before the confirm
        // reaches it. The offset is restored in finally so later tests see the normal clock.
        long offset = StandInServer.clockOffsetMillis;
        StandInServer.clockOffsetMillis = offset + 2 * 86400000L; // the issue closes meanwhile
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.action).performClick();
            TestSupport.waitFor(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StandInServer.clockOffsetMillis = offset;
        }
        // A refused bet leaves the slip as it was.
        assertEquals(1, ((ListView) list.findViewById(R.id.code_list)).getAdapter().getCount());
    }

    @Test
    public void toolsOpenHallChartDrawsAccountAndGroupBuy() throws Exception {
        SsqLottery ssq = open(SsqLottery.class, "SSQ");
        int[] entries = {R.id.hell, R.id.chart, R.id.reward, R.id.account, R.id.join_group_buy};
        Class<?>[] screens = {MainNavTab.class, TrendChart.class, HistoryIssue.class, MainNavTab.class, MainNavTab.class};
        // -1 means the intent has no check extra. 2 and 3 are the tab ordinals that the account
        // and group-buy entries request.
        int[] tabs = {-1, -1, -1, 2, 3};
        for (int i = 0; i < entries.length; i++) {
            ((ViewGroup) ssq.findViewById(R.id.current_lottery).getParent()).getChildAt(2).performClick(); // 工具
            ShadowDialog.getLatestDialog().findViewById(entries[i]).performClick();
            // Each tool entry starts exactly one activity, which is consumed here before the next
            // loop pass.
            Intent next = shadowOf(ssq).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(tabs[i], next.getIntExtra("check", -1));
        }
    }
}
