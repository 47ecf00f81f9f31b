/*
 * Builds a group-buy plan from start to finish. A one-bet random slip on the GD11X5 fast lottery
 * at multiple 10 goes into the group-buy form, which must refuse a share below the minimum. The
 * test then sets every plan option and checks the confirmation text. Finally, it finds the plan in
 * the server's group-buy listing and checks each stored field. The plan title is also the unique
 * login name, so the listing entry can be matched to this run.
 */
package com.ralvebex.android.activity.betting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalraro.common.web.bean.BuyPlanMessage;
import com.ralvebex.android.AppTestRunner;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.TestSupport;
import com.ralvebex.android.bet.HttpHelper;
import com.ralvebex.android.view.PlanConfirmDialog;
import com.solrinex.order.model.AccessControl;
import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.VisibilityMode;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class BuildGroupBuyTest {

    @Test
    public void groupBuyIsCreatedAndListed() throws Exception {
        // The title is unique per run and is used both as the user name and as the plan title
        // searched for at the end.
        String title = "hm" + System.nanoTime();
        TestSupport.login(title, "secret");
        GlobalVar app = (GlobalVar) RuntimeEnvironment.getApplication();
        // a fast-lottery slip: one random bet at multiple 10, 20 yuan
        Fast11x5Lottery lottery = Robolectric.buildActivity(Fast11x5Lottery.class,
                new Intent(app, Fast11x5Lottery.class).putExtra("lottery", "GD11X5")).setup().get();
        // The current issue is loaded into the app asynchronously, so the test waits until it is
        // set before reading it.
        TestSupport.waitFor(() -> app.getCurrentIssue(LotteryType.GD11X5) != null);
        String issue = app.getCurrentIssue(LotteryType.GD11X5);
        lottery.findViewById(R.id.random_select).performClick();
        Dialog random = ShadowDialog.getLatestDialog();
        random.findViewById(R.id.random_one).performClick();
        random.findViewById(R.id.addToList).performClick();
        // Running the looper lets the random bet reach the slip before the multiple is changed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) lottery.findViewById(R.id.trace_times)).setText("10");
        // One bet at 2 yuan times multiple 10 gives 20.
        assertEquals("20", ((TextView) lottery.findViewById(R.id.amount)).getText().toString());
        SmartChaseTest.clickText(lottery, "合买");

        BuildGroupBuy form = SmartChaseTest.next(lottery, BuildGroupBuy.class);
        EditText buy = (EditText) form.findViewById(R.id.buy);
        // The form proposes 2, which is 10% of the 20 plan.
        assertEquals("2", buy.getText().toString());
        buy.setText("1");
        form.findViewById(R.id.btn_buy).performClick();
        // 1 yuan is 5% of 20, below the 10% floor, so a toast appears and the confirmation dialog
        // is not opened.
        assertEquals("您至少需要认购方案金额的10%", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PlanConfirmDialog);

        buy.setText("5");
        ((EditText) form.findViewById(R.id.plan_title)).setText(title);
        ((EditText) form.findViewById(R.id.baodi)).setText("3");
        ((EditText) form.findViewById(R.id.least_buy)).setText("2");
        ((Spinner) form.findViewById(R.id.percentage)).setSelection(5);
        // These two clicks choose the visibility and access options that appear in the
        // confirmation text and in the stored plan's secret type and member limit.
        form.findViewById(R.id.secret).performClick();
        form.findViewById(R.id.ib_allow).performClick();
        ((EditText) form.findViewById(R.id.allow_user)).setText("friend1,friend2");
        // Running the looper lets the edits and clicks settle before the form reads them.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.btn_buy).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The commission spinner at index 5 shows up as 5%. The plan amount, share, guarantee and
        // minimum appear in the order they were entered.
        assertEquals(LotteryType.GD11X5.getLabel() + " " + issue + "期\n方案金额:20元\n我要认购:5元\n保底金额:3元\n至少认购:2元\n提成:5%\n"
                + "保密到认购后,跟单允许:friend1,friend2", ((TextView) confirm.findViewById(R.id.plan_detail)).getText().toString());
        confirm.findViewById(R.id.action).performClick();
        // Accepting leads back to the lottery screen; the acceptance toast is checked after that.
        SmartChaseTest.next(form, Fast11x5Lottery.class);
        assertEquals("你的方案已受理", ShadowToast.getTextOfLatestToast());

        // the group-buy hall's listing on the stand-in
        BuyPlanMessage plan = null;
        // The plan is found by its unique title. If several entries matched, the last one would be
        // kept.
        for (BuyPlanMessage listed : (BuyPlanMessage[]) HttpHelper.get("https://api.lottery.example:8080/shell/w/groupBuy",
                BuyPlanMessage[].class, "GD11X5", 1, 100, "progress", "desc")) {
            if (title.equals(listed.getTitle())) {
                plan = listed;
            }
        }
        assertNotNull(plan);
        // BigDecimal.equals also compares scale, so these checks pass only if the server returns
        // whole amounts with no decimal places.
        assertEquals(new BigDecimal(20), plan.getAmount());
        assertEquals(new BigDecimal(5), plan.getCurrentMoney());
        assertEquals(new BigDecimal(3), plan.getInsureMoney());
        assertEquals(new BigDecimal(2), plan.getLeastMoney());
        // The commission comes back as a plain int percentage, the same number that was chosen in
        // the spinner.
        assertEquals(5, plan.getCommision());
        assertEquals(VisibilityMode.保密到认购后, plan.getSecretType());
        assertEquals(AccessControl.允许, plan.getMemberLimit());
        assertEquals("friend1,friend2", plan.getMemberList());
    }
}
