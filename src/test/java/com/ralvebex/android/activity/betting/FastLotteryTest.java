/*
 * Drives the fast-lottery betting screens end to end under Robolectric against StandInServer. Each
 * test opens MainNavTab, clicks a Hall grid cell, and builds whichever FastLottery subclass the
 * started intent names, then waits until the current issue label is filled. The helpers click grid
 * and list rows, labelled buttons and popups, and drain the main looper after each click so the
 * totals label reflects it. Tests cover picking and totals, the play and position popups, shaking,
 * submitting with login and chase, the countdown rolling to the next issue, the omission dialogs,
 * and navigation to the history, chase and group-buy screens.
 */
package com.ralvebex.android.activity.betting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalraro.common.web.bean.BetMessage;
import com.ralvebex.android.AppTestRunner;
import com.ralvebex.android.R;
import com.ralvebex.android.TestSupport;
import com.ralvebex.android.activity.Hall;
import com.ralvebex.android.activity.HistoryIssue;
import com.ralvebex.android.activity.MainNavTab;
import com.ralvebex.android.view.LoginDialog;
import com.ralvebex.android.view.SubmitBetDialog;
import com.ralvebex.standin.IssueClock;
import com.ralvebex.standin.StandInServer;
import com.solrinex.order.model.LotteryType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The 11 choose 5 and K3 lotteries, opened from the Hall tab, against the stand-in server. */
@RunWith(AppTestRunner.class)
public class FastLotteryTest {

    /** Hall grid: 0 SD11Y ... 3 SH11X5, 4 JSK3 ... 7 HBK3. */
    static FastLottery openFromHall(int index) throws Exception {
        // setup() runs create, start and resume, so the Hall child activity already exists in the
        // LocalActivityManager under "hall".
        MainNavTab tabs = Robolectric.buildActivity(MainNavTab.class).setup().get();
        Hall hall = (Hall) tabs.getLocalActivityManager().getActivity("hall");
        ((GridView) hall.findViewById(R.id.hall_container)).getChildAt(index).performClick();
        // The Hall cell starts its activity through the application, so the intent is read from
        // the application's shadow; asSubclass fails the test if the named class is not a
        // FastLottery.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends FastLottery> type = Class.forName(next.getComponent().getClassName()).asSubclass(FastLottery.class);
        // Building with the captured intent hands the new screen the extras the Hall cell put in
        // it.
        final FastLottery f = Robolectric.buildActivity(type, next).setup().get();
        // The issue arrives asynchronously, and actions that depend on the issue would run without
        // one if this returned earlier.
        TestSupport.waitFor(() -> text(f, R.id.current_issue).length() > 0);
        return f;
    }

    static String text(FastLottery f, int id) {
        return ((TextView) f.findViewById(id)).getText().toString();
    }

    static void click(AdapterView<?> list, int row, int id) {
        // getChildAt returns null for rows not yet laid out; the adapter then builds a detached
        // view for that row, and that view carries the adapter's own listeners, so the click still
        // reaches the screen.
        View v = list.getChildAt(row);
        (v != null ? v : list.getAdapter().getView(row, null, list)).findViewById(id).performClick();
        idle();
    }

    /** The screen's buttons that carry only a label (android:onClick). */
    static void clickLabel(View root, String label) {
        // contentEquals compares the CharSequence itself, so the label matches even when the
        // TextView holds non-String text.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            root.performClick();
        }
        // The search is depth-first and clicks every view whose text equals the label, not only
        // the first; idle() also runs once per level of recursion.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            clickLabel(((ViewGroup) root).getChildAt(i), label);
        }
        idle();
    }

    static void choosePlay(FastLottery f, int index) {
        f.findViewById(R.id.current_lottery).performClick();
        // The play chooser is a PopupWindow, so it is read from the application shadow rather than
        // found in the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click((GridView) popup.getContentView().findViewById(R.id.grid_play_way), index, R.id.playWayDetail);
    }

    static void add(FastLottery f) {
        f.findViewById(R.id.addToList).performClick();
        idle();
    }

    static void pickFive(FastLottery f) {
        // Clicks the first five cells of ball_group and then adds them, which the totals below
        // count as exactly one bet.
        for (int i = 0; i < 5; i++) {
            click((GridView) f.findViewById(R.id.ball_group), i, R.id.single_ball);
        }
        add(f);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String totals(FastLottery f) {
        // Joins count and amount as the screen shows them, e.g. "1注2元" for one bet costing 2.
        return text(f, R.id.total_bet) + "注" + text(f, R.id.amount) + "元";
    }

    @Test
    public void elevenFivePicksR5AndQ2pThroughThePositionPopupAndByShaking() throws Exception {
        // The accelerometer is registered before the screen opens so the screen can find it during
        // setup and listen for shakes.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        FastLottery f = openFromHall(0);
        assertEquals(Fast11x5Lottery.class, f.getClass());
        pickFive(f);
        assertEquals("1注2元", totals(f));
        // add_times raises the multiple to 2 and add_issue raises the issues to 2: 1 bet × 2 × 2
        // issues × 2 per bet gives 8.
        f.findViewById(R.id.add_times).performClick();
        f.findViewById(R.id.add_issue).performClick();
        assertEquals("1注8元", totals(f));
        ((EditText) f.findViewById(R.id.trace_times)).setText("");
        // With the issue count emptied the total drops to 4, i.e. 1 bet × multiple 2 × 2, so an
        // empty field counts as one issue.
        assertEquals("1注4元", totals(f));

        // Play 9 picks by position in zx_ball_group: ball 0 goes to the first position, then
        // second_position switches to the second, where balls 1 and 2 show as "02,03".
        choosePlay(f, 9);
        GridView positions = (GridView) f.findViewById(R.id.zx_ball_group);
        click(positions, 0, R.id.single_ball);
        f.findViewById(R.id.second_position).performClick();
        click(positions, 1, R.id.single_ball);
        click(positions, 2, R.id.single_ball);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("02,03", ((TextView) popup.getContentView().findViewById(R.id.second_position_code)).getText().toString());
        popup.getContentView().findViewById(R.id.action).performClick();
        idle();
        // Confirming adds two bets to the one already on the slip: 3 bets × multiple 2 × 2 = 12.
        assertEquals("3注12元", totals(f));

        // Deleting the first slip row removes exactly one bet, giving 2 × 4 = 8.
        click((ListView) f.findViewById(R.id.code_list), 0, R.id.delete_btn);
        assertEquals("2注8元", totals(f));

        // A reading of 20 along x next to gravity on z counts as a shake: the position popup shows
        // again, and confirming it brings the slip back to 3 bets.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{20, 0, 9.8f}).build());
        idle();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.action).performClick();
        idle();
        assertEquals("3注12元", totals(f));
    }

    @Test
    public void k3PlaysEachPickInTheirOwnAreaAndTheRandomButtonPicks() throws Exception {
        FastLottery f = openFromHall(4);
        assertEquals(FastK3Lottery.class, f.getClass());
        View ball = ((GridView) f.findViewById(R.id.k3_same_ball_group)).getChildAt(0).findViewById(R.id.single_ball);
        // The ball must be at least as wide as its background image, so the grid does not squeeze
        // the ball.
        assertTrue(ball.getWidth() >= ball.getBackground().getIntrinsicWidth());
        // One ball from the same-number group and one from the different-number group together
        // make a single bet.
        click((GridView) f.findViewById(R.id.k3_same_ball_group), 0, R.id.single_ball);
        click((GridView) f.findViewById(R.id.k3_different_ball_group), 2, R.id.single_ball);
        add(f);
        assertEquals("1注2元", totals(f));
        // 和值 三同号通选 三同号单选 二同号复选 (二同号单选) 三不同号 二不同号 三连号, one bet each
        int[] balls = {1, 1, 1, 1, 0, 3, 2, 1};
        // bets starts at 1 for the bet already on the slip. Each play with picks adds exactly one
        // bet, while play 4 has none, so nothing is added for it and the loop ends at 8 bets.
        for (int play = 0, bets = 1; play < balls.length; play++) {
            choosePlay(f, play);
            GridView area = (GridView) f.findViewById(R.id.k3_ball_group);
            for (int i = 0; i < balls[play]; i++) {
                click(area, i, R.id.single_ball);
            }
            if (balls[play] > 0) {
                add(f);
                bets++;
            }
            // The multiple stays 1, so the amount is always twice the bet count.
            assertEquals(bets + "注" + 2 * bets + "元", totals(f));
        }

        // random_two on play 4 adds two random bets, taking the slip from 8 to 10 bets.
        choosePlay(f, 4);
        f.findViewById(R.id.random_select).performClick();
        Dialog random = ShadowDialog.getLatestDialog();
        random.findViewById(R.id.random_two).performClick();
        random.findViewById(R.id.addToList).performClick();
        idle();
        assertEquals("10注20元", totals(f));
    }

    @Test
    public void submitAsksForLoginThenRecordsTheBetWithItsChase() throws Exception {
        // No one is logged in yet, so the first submit only opens the LoginDialog.
        FastLottery f = openFromHall(1);
        pickFive(f);
        f.findViewById(R.id.sumbit_plan).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);

        // nanoTime makes the member name unique, so the filter on StandInServer.bets at the end
        // finds only this test's bet.
        String member = TestSupport.login("i8bet" + System.nanoTime(), "pw1").getMemberId();
        f.findViewById(R.id.add_issue).performClick();
        ((CheckBox) f.findViewById(R.id.ck_win_stop)).setChecked(true);
        f.findViewById(R.id.win_num).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((ViewGroup) wheel.findViewById(R.id.units)).getChildAt(2).performClick();
        wheel.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("2", text(f, R.id.win_num));

        // The label ends in "期"; stripping it leaves the bare issue that the server records.
        String issue = text(f, R.id.current_issue).replace("期", "");
        f.findViewById(R.id.sumbit_plan).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof SubmitBetDialog);
        confirm.findViewById(R.id.action).performClick();
        synchronized (StandInServer.class) { // the stand-in answers once this ends: the submission is under way
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(f.findViewById(R.id.sumbit_plan).isEnabled()); // no second submit meanwhile
        }
        // waitFor polls until the acceptance toast appears; the submit button is enabled again
        // only after that response.
        TestSupport.waitFor(() -> "你的方案已受理".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(f.findViewById(R.id.sumbit_plan).isEnabled());
        BetMessage bet = StandInServer.bets.values().stream().filter(b -> member.equals(b.getMember())).findFirst().get();
        assertEquals("R5:01,02,03,04,05:1", bet.getAllContent());
        // The chase list starts with the current issue at multiple 1, with entries separated by
        // ";".
        assertTrue(bet.getTermNoAndMul().startsWith(issue + ":1;"));
        assertEquals(2, bet.getWinTimes());
        // An accepted submission clears the slip.
        assertEquals("0注0元", totals(f));
    }

    @Test
    public void countdownPassesTheCloseToTheNextIssueAndPollsTheDraw() throws Exception {
        // The offset is restored in finally so that later tests see the unshifted issue clock.
        long saved = StandInServer.clockOffsetMillis;
        try {
            // Moves the StandInServer clock to 6 s before the current issue closes, so the timer
            // shows single-digit seconds.
            StandInServer.clockOffsetMillis += (IssueClock.secondsToClose(LotteryType.SD11Y) - 6) * 1000;
            final FastLottery f = openFromHall(0);
            final String first = IssueClock.currentIssue(LotteryType.SD11Y);
            assertEquals(first + "期", text(f, R.id.current_issue));
            assertTrue(text(f, R.id.issue_timer).startsWith("截止00:00:0"));
            // when it closes the stand-in is 57 s on: the closed issue's draw is due in about 3 s
            StandInServer.clockOffsetMillis += 57000;
            // The next issue is computed from the clock as shifted past the close.
            final String next = IssueClock.currentIssue(LotteryType.SD11Y);
            TestSupport.waitFor(() -> text(f, R.id.current_issue).equals(next + "期"));
            TestSupport.waitFor(() -> text(f, R.id.pre_num_str).equals("距 " + first + " 期开奖还有"));
            // Polls every 200 ms for up to 60 s, idling the main looper so the screen's draw
            // polling can run, until the label shows the closed issue as drawn.
            for (long end = System.currentTimeMillis() + 60000; !text(f, R.id.pre_num_str).equals(first + "期开奖")
                    && System.currentTimeMillis() < end; Thread.sleep(200)) {
                idle();
            }
            // The shown numbers must equal IssueClock's draw for the closed issue.
            assertEquals(IssueClock.draw(LotteryType.SD11Y, first), text(f, R.id.pre_win_num));

            // the omissions fetched again for the new issue replace the old ones
            TestSupport.waitFor(() -> f.dataManager.isTop3Ready());
            clickLabel(f.getWindow().getDecorView(), "最大遗漏");
            assertEquals(3, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.omission_list)).getAdapter().getCount());
        } finally {
            StandInServer.clockOffsetMillis = saved;
        }
    }

    @Test
    public void omissionRecommendationTickedIsAddedToTheSlip() throws Exception {
        final FastLottery f = openFromHall(2);
        // The recommendations must be loaded before the label is clicked, or the dialog would open
        // with no rows.
        TestSupport.waitFor(() -> f.dataManager.isRecReady());
        clickLabel(f.getWindow().getDecorView(), "遗漏推荐");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rows = (ListView) dialog.findViewById(R.id.omission_list);
        assertEquals(5, rows.getAdapter().getCount());
        // Ticking row 0 selects its checkbox, whose text is the code that should later appear on
        // the slip.
        click(rows, 0, R.id.omission_content);
        String content = ((CheckBox) rows.getChildAt(0).findViewById(R.id.omission_content)).getText().toString();
        // scrolled away and back: the reused row shows the other entry unticked, then this one ticked
        View ticked = rows.getChildAt(0);
        assertFalse(((CheckBox) rows.getAdapter().getView(1, ticked, rows).findViewById(R.id.omission_content)).isChecked());
        assertTrue(((CheckBox) rows.getAdapter().getView(0, ticked, rows).findViewById(R.id.omission_content)).isChecked());
        // Adding ticked recommendations puts exactly one row on the slip, with the same code the
        // checkbox showed.
        dialog.findViewById(R.id.addToList).performClick();
        idle();
        ListView slip = (ListView) f.findViewById(R.id.code_list);
        assertEquals(1, slip.getAdapter().getCount());
        assertEquals(content, ((TextView) slip.getChildAt(0).findViewById(R.id.lottery_code)).getText().toString());
    }

    @Test
    public void historyChaseAndGroupBuyOpenTheirScreens() throws Exception {
        FastLottery f = openFromHall(5);
        View screen = f.getWindow().getDecorView();
        clickLabel(screen, "历史开奖");
        Intent history = shadowOf(f).getNextStartedActivity();
        assertEquals(HistoryIssue.class.getName(), history.getComponent().getClassName());
        // Hall cell 5 is AHK3, which is passed to the history screen as the "lottery" extra.
        assertEquals("AHK3", history.getStringExtra("lottery"));

        // One same-number and one different-number ball make one bet, so the chase screen should
        // receive betCount 1.
        click((GridView) f.findViewById(R.id.k3_same_ball_group), 1, R.id.single_ball);
        click((GridView) f.findViewById(R.id.k3_different_ball_group), 0, R.id.single_ball);
        add(f);
        clickLabel(screen, "智能追号");
        // The chase screen starts asynchronously, so the test waits for it before reading the
        // intent.
        TestSupport.waitFor(() -> shadowOf(f).peekNextStartedActivity() != null);
        Intent chase = shadowOf(f).getNextStartedActivity();
        assertEquals(SmartChaseTool.class.getName(), chase.getComponent().getClassName());
        assertEquals(1, chase.getIntExtra("betCount", 0));

        clickLabel(screen, "合买");
        assertEquals(BuildGroupBuy.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
    }
}
