package com.ralvebex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalraro.common.web.bean.HistoryIssueMessage;
import com.jalraro.common.web.bean.LotteryIssueMessage;
import com.ralvebex.android.AppTestRunner;
import com.ralvebex.android.R;
import com.ralvebex.android.TestSupport;
import com.ralvebex.android.activity.betting.FastGdklsfLottery;
import com.ralvebex.android.activity.betting.SsqLottery;
import com.solrinex.order.model.LotteryType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class DrawResultsTest {

    /** The 开奖公告 tab, once it lists the lottery's latest draw. */
    private static RewardNum drawResults(LotteryType lottery) throws Exception {
        // setup() takes MainNavTab to resumed; the click then starts the tab whose
        // LocalActivityManager id is reward.
        MainNavTab tabs = Robolectric.buildActivity(MainNavTab.class).setup().get();
        tabs.findViewById(R.id.nav_tab_issue).performClick();
        RewardNum reward = (RewardNum) tabs.getLocalActivityManager().getActivity("reward");
        // The list is read inside the lambda on every poll, so it sees the adapter as it stands
        // after the looper idles. The wait ends once the lottery's HistoryIssueMessage is listed.
        TestSupport.waitFor(() -> rowOf((ListView) reward.findViewById(R.id.page_list), lottery) >= 0);
        return reward;
    }

    @Test
    public void drawResultsOpenALotterysHistoryAndItsBetting() throws Exception {
        RewardNum reward = drawResults(LotteryType.SSQ);
        ListView draws = (ListView) reward.findViewById(R.id.page_list);
        int row = rowOf(draws, LotteryType.SSQ);
        // The bean is kept so the history screen's first issue can be compared with it later.
        HistoryIssueMessage latest = (HistoryIssueMessage) draws.getAdapter().getItem(row);
        // getView with a null convertView builds a fresh row view for that position, as the list
        // would show it.
        View drawRow = draws.getAdapter().getView(row, null, draws);
        assertEquals("双色球", ((TextView) drawRow.findViewById(R.id.lottery_name)).getText().toString());

        // Clicking the row starts HistoryIssue; Robolectric records the Intent instead of
        // launching it, so the test builds the activity itself from that Intent.
        drawRow.performClick();
        Intent open = shadowOf(reward).getNextStartedActivity();
        assertEquals(HistoryIssue.class.getName(), open.getComponent().getClassName());
        HistoryIssue history = Robolectric.buildActivity(HistoryIssue.class, open).setup().get();
        assertEquals("双色球开奖信息", ((TextView) history.findViewById(R.id.title)).getText().toString());
        ListView issues = (ListView) history.findViewById(R.id.page_list);
        // A null lottery asks rowOf for the first LotteryIssueMessage row.
        TestSupport.waitFor(() -> rowOf(issues, null) >= 0);
        int first = rowOf(issues, null);
        // the past issues (PageListView asks for 15), the latest first; no "load more": the request has no pages
        assertEquals(0, issues.getFooterViewsCount());
        // Rows before first are not issues, so subtracting first counts only issue rows; with
        // first at 1, 15 issues means a count of 16.
        assertEquals(15, issues.getAdapter().getCount() - first);
        View item = issues.getAdapter().getView(first, null, issues);
        // The newest issue in the history must match the draw shown on the results tab, both its
        // issue and its winning numbers.
        assertEquals(latest.getIssue(), ((TextView) item.findViewById(R.id.current_issue)).getText().toString());
        assertEquals(latest.getResult(), ((TextView) item.findViewById(R.id.win_num)).getText().toString());
        assertTrue(((TextView) item.findViewById(R.id.issue_time)).getText().length() > 0);

        // The bet button passes the lottery as the name string SSQ in the lottery extra.
        history.findViewById(R.id.gotoBet).performClick();
        Intent bet = shadowOf(history).getNextStartedActivity();
        assertEquals(SsqLottery.class.getName(), bet.getComponent().getClassName());
        assertEquals("SSQ", bet.getStringExtra("lottery"));
    }

    @Test
    public void gdklsfIsReachedThroughItsDraw() throws Exception {
        // Same path for GDKLSF, which must end on FastGdklsfLottery, and that screen must build
        // from the Intent it was given.
        RewardNum reward = drawResults(LotteryType.GDKLSF);
        ListView draws = (ListView) reward.findViewById(R.id.page_list);
        View drawRow = draws.getAdapter().getView(rowOf(draws, LotteryType.GDKLSF), null, draws);
        assertEquals("广东快乐十分", ((TextView) drawRow.findViewById(R.id.lottery_name)).getText().toString());
        drawRow.performClick();
        HistoryIssue history = Robolectric.buildActivity(HistoryIssue.class, shadowOf(reward).getNextStartedActivity()).setup().get();
        history.findViewById(R.id.gotoBet).performClick();
        Intent bet = shadowOf(history).getNextStartedActivity();
        assertEquals(FastGdklsfLottery.class.getName(), bet.getComponent().getClassName());
        // The extra is read back through getIntent() of the built screen, so the check covers the
        // Intent it actually started with.
        FastGdklsfLottery gdklsf = Robolectric.buildActivity(FastGdklsfLottery.class, bet).setup().get();
        assertEquals("GDKLSF", gdklsf.getIntent().getStringExtra("lottery"));
    }

    /** The row of the lottery's draw, or (lottery null) the first issue row; -1 until loaded. */
    private static int rowOf(ListView list, LotteryType lottery) {
        // Scans from position zero and returns the first match, so rows ahead of the data are
        // skipped by type rather than by a fixed offset.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // With a null lottery any LotteryIssueMessage matches; otherwise only a
            // HistoryIssueMessage whose lottery is the same enum constant, compared by identity.
            if (lottery == null ? item instanceof LotteryIssueMessage
                    : item instanceof HistoryIssueMessage && ((HistoryIssueMessage) item).getLottery() == lottery) {
                return i;
            }
        }
        return -1;
    }
}
