package com.ralvebex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.jalraro.common.web.bean.BuyPlanMessage;
import com.jalraro.common.web.bean.JoinPlanMessage;
import com.ralvebex.android.AppTestRunner;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.TestSupport;
import com.ralvebex.android.activity.user.UserBetPlan;
import com.ralvebex.android.bean.BetItem;
import com.ralvebex.android.bean.BetSlip;
import com.ralvebex.android.bean.UserInfo;
import com.ralvebex.android.bet.BetService;
import com.ralvebex.android.view.LoginDialog;
import com.ralvebex.standin.IssueClock;
import com.ralvebex.standin.StandInServer;
import com.solrinex.order.model.*;

import java.math.BigDecimal;
import java.util.*;
import java.util.function.ToDoubleFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(AppTestRunner.class)
public class GroupBuyTest {
    /**
     * Appended to nicknames so each login registers a new member; being static, it keeps counting
     * across test instances in one JVM.
     */
    private static int seq;

    /** Posts a group buy through BetService with the slip BuildGroupBuy fills; returns the stand-in's plan. */
    static BuyPlanMessage plan(UserInfo builder, LotteryType type, int stake, int buy, int least) {
        // The slip holds one single-type line of one unit at multiple 1 for the lottery's current
        // issue. Stake is the plan total, buy the builder's own share and least the minimum share:
        // plan(builder, PL5, 100, 20, 5) shows on the detail screen as amount 100, 20 bought,
        // least 5.
        BetSlip slip = new BetSlip();
        slip.setMemberId(builder.getMemberId());
        slip.setLotteryType(type);
        slip.setFirstIssue(IssueClock.currentIssue(type));
        slip.setMultiple(1);
        slip.setItems(new ArrayList<>(Arrays.asList(new BetItem(PlayMethod.DS, "1,2,3,4,5", 1))));
        slip.setUnitCount(1);
        slip.setStake(BigDecimal.valueOf(stake));
        slip.setAmount(BigDecimal.valueOf(buy));
        slip.setLeastBuy(BigDecimal.valueOf(least));
        slip.setMemberLimit(AccessControl.不限);
        slip.setVisibility(VisibilityMode.公开);
        slip.markGroupBuy();
        // submitBet returns a status string; anything other than success fails here, rather than
        // later when the plan is missing.
        assertEquals("success", BetService.submitBet(slip));
        BuyPlanMessage last = null;
        for (BuyPlanMessage p : StandInServer.plans.values()) {
            last = p.getBuilderName().equals(builder.getNickName()) ? p : last;
        }
        return last;
    }

    /** The group-buy tab with the lottery picked from its chooser, first page loaded. */
    static GroupBuy openGroupBuy(LotteryType type) throws Exception {
        MainNavTab tabs = Robolectric.buildActivity(MainNavTab.class).setup().get();
        tabs.findViewById(R.id.nav_tab_group).performClick();
        GroupBuy hall = (GroupBuy) tabs.getLocalActivityManager().getActivity("group");
        // The first wait covers the default lottery's page, the second one after the pick covers
        // the chosen lottery's page.
        waitLoaded(hall);
        hall.findViewById(R.id.current_lottery).performClick();
        // The lottery chooser is a PopupWindow; Robolectric keeps the latest one shown on the
        // application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.grid_play_way);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Grid items are LotteryType constants, compared by identity; if none matches, nothing
            // is clicked and the title assertion below fails.
            if (grid.getAdapter().getItem(i) == type) {
                grid.getAdapter().getView(i, null, grid).performClick();
            }
        }
        waitLoaded(hall);
        // Once the pick takes effect, the title reads the lottery label followed by 合买.
        assertEquals(type.getLabel() + "合买", ((TextView) hall.findViewById(R.id.current_lottery)).getText().toString());
        return hall;
    }

    /** Waits until neither the full-screen loader nor the pull-to-refresh header is spinning. */
    static void waitLoaded(Activity screen) throws Exception {
        // Both spinners must be gone: the full-screen loader for a first load, and the header's
        // progress bar for later reloads.
        TestSupport.waitFor(() -> screen.findViewById(R.id.begin_load_layout).getVisibility() == View.GONE
                && header(screen).findViewById(R.id.pull_to_refresh_progress).getVisibility() == View.GONE);
    }

    static ListView list(Activity screen) {
        return (ListView) screen.findViewById(R.id.page_list);
    }

    static View header(Activity screen) {
        // Position zero of the adapter is taken as the pull-to-refresh header, as the other list
        // helpers assume.
        return list(screen).getAdapter().getView(0, null, list(screen));
    }

    /** The rows between the pull-to-refresh header and the load-more footer. */
    static List<Object> rows(Activity screen) {
        ListAdapter adapter = list(screen).getAdapter();
        List<Object> out = new ArrayList<>();
        // Skips position zero and the footers at the end: a count of 17 with one footer yields
        // positions 1 to 15, that is 15 rows.
        for (int i = 1; i < adapter.getCount() - list(screen).getFooterViewsCount(); i++) {
            out.add(adapter.getItem(i));
        }
        return out;
    }

    static View row(Activity screen, int index) {
        // Shifts past the header: data row 0 is adapter position 1.
        return list(screen).getAdapter().getView(index + 1, null, list(screen));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A finger pulling the list down from its top and letting go. */
    static void pull(ListView list) {
        // All four events share this down time and are stamped one millisecond apart.
        long t = SystemClock.uptimeMillis();
        int[] moves = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < moves.length; i++) {
            // Events go straight to onTouchEvent at x 10, each 300 pixels lower than the last:
            // down at y 10, moves at 310 and 610, up at 910.
            list.onTouchEvent(MotionEvent.obtain(t, t + i, moves[i], 10, 10 + 300 * i, 0));
        }
    }

    /** Asserts the page's 15 rows go by the key, up (sign 1) or down (sign -1). */
    static void assertSorted(List<Object> page, ToDoubleFunction<BuyPlanMessage> key, int sign) {
        // A full first page of 15 is required before the order is checked.
        assertEquals(15, page.size());
        for (int i = 1; i < page.size(); i++) {
            // Each neighbouring pair must move in the sign's direction or tie: with sign -1, 0.4
            // after 0.5 passes and 0.6 after 0.5 fails.
            assertTrue(sign * (key.applyAsDouble((BuyPlanMessage) page.get(i)) - key.applyAsDouble((BuyPlanMessage) page.get(i - 1))) >= 0);
        }
    }

    /** The plan's row in the list. */
    static View rowOf(Activity screen, BuyPlanMessage plan) {
        List<Object> page = rows(screen);
        for (int i = 0; i < page.size(); i++) {
            // Matches by plan id and returns null when the plan is not among the currently loaded
            // rows.
            if (((BuyPlanMessage) page.get(i)).getId().equals(plan.getId())) {
                return row(screen, i);
            }
        }
        return null;
    }

    @Test
    public void listsPlansPageByPageSortedBothWays() throws Exception {
        // Sixteen plans, one more than a page, so load more has a second page. Stakes run from 100
        // to 250 and own shares from 10 to 115, giving progress from 0.1 for the first plan to
        // 0.46 for the last.
        UserInfo builder = TestSupport.login("i10list" + seq++, "pw");
        for (int i = 0; i < 16; i++) {
            plan(builder, LotteryType.QXC, 100 + 10 * i, 10 + 7 * i, 1);
        }
        GroupBuy hall = openGroupBuy(LotteryType.QXC);
        // Progress is the money bought so far over the plan amount, the ratio the row's pie view
        // is checked against below.
        ToDoubleFunction<BuyPlanMessage> progress = p -> p.getCurrentMoney().doubleValue() / p.getAmount().doubleValue();
        // The hall opens sorted by progress, highest first.
        assertSorted(rows(hall), progress, -1);
        BuyPlanMessage first = (BuyPlanMessage) rows(hall).get(0);
        // The amount cell shows ¥ and the plan amount as a whole number; intValue drops any
        // fraction.
        assertEquals("¥" + first.getAmount().intValue(), text(row(hall, 0), R.id.amount));
        View pie = ((ViewGroup) row(hall, 0).findViewById(R.id.layout_percentage)).getChildAt(0);
        // The pie view's private percent field is read by reflection and must match progress
        // within 0.005.
        assertEquals(progress.applyAsDouble(first), (double) ReflectionHelpers.getField(pie, "percent"), 0.005);

        ListView list = list(hall);
        assertFalse(list.getAdapter().isEnabled(list.getAdapter().getCount() - 1)); // a tap on the footer picks no row
        // The click goes to the footer's load-more button, not the footer row, and asks for the
        // next page.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.load_more_btn).performClick();
        TestSupport.waitFor(() -> rows(hall).size() > 15);
        // A plan repeated across the two pages would make the set add return false and fail.
        HashSet<String> ids = new HashSet<>();
        for (Object plan : rows(hall)) {
            assertTrue(ids.add(((BuyPlanMessage) plan).getId()));
        }

        // Each sort button reloads the list; after these clicks amount and then progress must each
        // come out ascending.
        hall.findViewById(R.id.sortByAmount).performClick();
        waitLoaded(hall);
        assertSorted(rows(hall), p -> p.getAmount().doubleValue(), 1);
        hall.findViewById(R.id.sortByProgress).performClick();
        waitLoaded(hall);
        assertSorted(rows(hall), progress, 1);

        // The header shows the refreshing message straight after the touch, before the reload
        // ends; once done, the list is back to a single page of 15.
        pull(list);
        assertEquals("正在刷新...", text(header(hall), R.id.pull_to_refresh_text));
        waitLoaded(hall);
        assertEquals(15, rows(hall).size());
    }

    @Test
    public void buysAShareThenSeesItAmongTheBuyers() throws Exception {
        UserInfo builder = TestSupport.login("i10build" + seq++, "pw");
        BuyPlanMessage plan = plan(builder, LotteryType.PL5, 100, 20, 5);
        ((GlobalVar) RuntimeEnvironment.getApplication()).setLoggedIn(false);

        // The builder's session is marked logged out first, so the first buy attempt meets the
        // login dialog.
        GroupBuy hall = openGroupBuy(LotteryType.PL5);
        // Clicking the plan's row starts GroupBuyDetail, which the test builds from the recorded
        // Intent.
        rowOf(hall, plan).performClick();
        GroupBuyDetail detail = Robolectric.buildActivity(GroupBuyDetail.class, shadowOf(hall).getNextStartedActivity()).setup().get();
        // The plan's facts are read from the root content view: amount 100, least 5 and 20 already
        // bought, from plan(…, 100, 20, 5).
        View facts = detail.findViewById(android.R.id.content);
        assertEquals("100", text(facts, R.id.amount));
        assertEquals("5", text(facts, R.id.least_buy));
        assertEquals("20", text(facts, R.id.have_buy));

        ListView items = (ListView) detail.findViewById(R.id.plan_details);
        // Detail item 0 opens the bet lines, item 1 the plan's issues.
        items.performItemClick(null, 0, 0);
        UserBetPlan lines = Robolectric.buildActivity(UserBetPlan.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // Each bet line is a map; the single-type line from plan shows as rule 单式 with its numbers
        // unchanged.
        Map<?, ?> line = (Map<?, ?>) ((ListView) lines.findViewById(R.id.bet_plan_list)).getAdapter().getItem(0);
        assertEquals("单式", line.get("rule"));
        assertEquals("1,2,3,4,5", line.get("content"));
        items.performItemClick(null, 1, 1);
        GroupBuyPlanDetail issues = Robolectric.buildActivity(GroupBuyPlanDetail.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        waitLoaded(issues);
        // The plan was posted for the current issue, so the issue list starts with it.
        assertEquals(IssueClock.currentIssue(LotteryType.PL5), text(row(issues, 0), R.id.issue));

        ((TextView) detail.findViewById(R.id.buyMoney)).setText("10");
        // 10 is at least the 5 minimum, so the buy passes the amount check and reaches the login
        // check.
        detail.findViewById(R.id.buy_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // A new member logs in as the buyer, distinct from the builder.
        UserInfo buyer = TestSupport.login("i10buy" + seq++, "pw");
        detail.findViewById(R.id.buy_btn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation names the typed amount of 10.
        assertEquals("此次参与共:10元,您确认吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The purchase runs in the background; the acceptance toast marks its end.
        TestSupport.waitFor(() -> "你的方案已受理".equals(ShadowToast.getTextOfLatestToast()));

        // After the buy, the detail screen has started JoinUserList, built here from that Intent.
        JoinUserList buyers = Robolectric.buildActivity(JoinUserList.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        waitLoaded(buyers);
        List<Object> joined = rows(buyers);
        // Two buyers: the builder's own share first, then the new member's 10.
        assertEquals(2, joined.size());
        assertEquals(buyer.getNickName(), ((JoinPlanMessage) joined.get(1)).getMemberName());
        assertEquals("10", text(row(buyers, 1), R.id.amount));
        // Refreshing the hall updates the plan's remaining amount: 100 total minus the 20 and 10
        // bought leaves ¥70.
        pull(list(hall));
        waitLoaded(hall);
        assertEquals("¥70", text(rowOf(hall, plan), R.id.surplus));
    }

    @Test
    public void refusesAShareUnderTheLeastAmount() throws Exception {
        // The detail screen is built straight from an Intent carrying the plan in the data extra,
        // without going through the hall.
        BuyPlanMessage plan = plan(TestSupport.login("i10least" + seq++, "pw"), LotteryType.PL5, 100, 20, 5);
        GroupBuyDetail detail = Robolectric.buildActivity(GroupBuyDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupBuyDetail.class).putExtra("data", plan)).setup().get();
        ((TextView) detail.findViewById(R.id.buyMoney)).setText("3");
        detail.findViewById(R.id.buy_btn).performClick();
        // 3 is below the least share of 5, so a toast refuses it and no confirmation dialog is
        // shown.
        assertEquals("您至少需要认购5元！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void listsShowTheirEmptyAndFailureMessagesAndRecover() throws Exception {
        LotteryType free = null;
        for (Object type : Hall.getLotteryTypes()) {
            boolean used = false;
            for (BuyPlanMessage p : StandInServer.plans.values()) {
                // The |= keeps any earlier match; types are compared by identity.
                used |= p.getType() == type;
            }
            free = used ? free : (LotteryType) type;
        }
        BuyPlanMessage plan = plan(TestSupport.login("i10empty" + seq++, "pw"), free, 100, 20, 1);
        GroupBuy hall = openGroupBuy(free);
        // Exactly one row: the new plan.
        assertEquals(1, rows(hall).size());
        plan.setStatus(ProjectState.已撤单);
        pull(list(hall));
        // The empty message appears once the refresh ends, with the header back at its idle text.
        TestSupport.waitFor(() -> hall.findViewById(R.id.load_nothing).getVisibility() == View.VISIBLE);
        assertEquals("没有用户发起合买", text(hall.findViewById(android.R.id.content), R.id.load_nothing));
        assertEquals("下拉刷新", text(header(hall), R.id.pull_to_refresh_text));
        assertEquals(0, rows(hall).size());

        // the stand-in fails the buyers' request while it has lost the plan
        StandInServer.plans.remove(plan.getId());
        JoinUserList buyers;
        try {
            buyers = Robolectric.buildActivity(JoinUserList.class, new Intent(RuntimeEnvironment.getApplication(),
                    JoinUserList.class).putExtra("buyPlanId", plan.getId())).setup().get();
            // Without the plan the request fails, and the list shows its network message instead
            // of rows.
            TestSupport.waitFor(() -> buyers.findViewById(R.id.check_network).getVisibility() == View.VISIBLE);
        } finally {
            // Put back in finally, so the plan map is whole for later tests even if the wait
            // fails.
            StandInServer.plans.put(plan.getId(), plan);
        }
        // Tapping the message retries; with the plan back, its single buyer row loads and the list
        // replaces the message.
        buyers.findViewById(R.id.load_nothing).performClick();
        waitLoaded(buyers);
        assertEquals(View.VISIBLE, list(buyers).getVisibility());
        assertEquals(View.GONE, buyers.findViewById(R.id.check_network).getVisibility());
        assertEquals(1, rows(buyers).size());
    }
}
