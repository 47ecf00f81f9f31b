/*
 * Exercises the recharge screens against the in-process StandInServer. It covers the path from the
 * member menu to the channel list, deposits on the three-part pages with the gateway answering
 * paid or unpaid, the fee preview and the minimum amount. It also covers phone-card and IVR
 * orders, an expired session and a network failure. Results are read back from StandInServer's
 * static collections while holding its class lock. PaymentGateway's paid flag is static and is
 * reset after every test.
 */
package com.ralvebex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalraro.common.web.bean.DepositMessage;
import com.jalraro.common.web.bean.IVRMessage;
import com.jalraro.common.web.bean.PhoneCardMessage;
import com.jalraro.common.web.bean.ResultMessage;
import com.jalraro.common.web.bean.UserProfileMessage;
import com.payment.PaymentGateway;
import com.ralvebex.android.AppTestRunner;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.TestSupport;
import com.ralvebex.android.activity.menu.MainTab;
import com.ralvebex.android.activity.menu.MenuItem;
import com.ralvebex.android.bet.HttpHelper;
import com.ralvebex.standin.StandInServer;
import com.solrinex.payment.bank.CardType;
import com.solrinex.payment.bank.PayChannel;
import com.solrinex.payment.bank.PhoneCardDenomination;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class RechargeTest {

    @After
    public void paymentAnswersUnpaidAgain() {
        // paidDepositOpensTheMemberTab sets the static flag to true. Without this reset, later
        // tests would see every deposit answered as paid.
        PaymentGateway.setPaid(false);
    }

    @Test
    public void rechargeMenuOpensEveryChannel() throws Exception {
        // login returns the new member, and its id is what picks this test's rows out of the
        // server's shared collections.
        String memberId = TestSupport.login("rc" + System.nanoTime(), "secret1").getMemberId();
        UserProfileMessage profile = new UserProfileMessage();
        profile.setMemberId(memberId);
        profile.setRealName("张三丰");
        profile.setIdCardNo("110101199001011234");
        profile.setEmail("zsf@example.com");
        profile.setMobileNo("13800000000");
        // The profile goes through the same HttpHelper the app uses, and the server must report
        // success before the member screen is opened.
        assertTrue(((ResultMessage) HttpHelper.post("https://server.example:8080/shell/w/updateProfile.shtml",
                profile, ResultMessage.class)).getResult());
        Intent memberTab = new Intent().putExtra("check", MainTab.MEMBER.ordinal());
        MainNavTab tabs = Robolectric.buildActivity(MainNavTab.class, memberTab).setup().get();
        // The member tab is an embedded activity, reached through the LocalActivityManager by its
        // tag.
        Member member = (Member) tabs.getLocalActivityManager().getActivity("member");
        // Running the looper lets the member screen fill its list before a row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) member.findViewById(R.id.setting_list)).performItemClick(null,
                MenuItem.getMenuItems().indexOf(MenuItem.RECHARGE), 0);
        // The clicked position comes from MenuItem.getMenuItems(), so reordering the menu does not
        // make this click hit a different row.
        Intent next = shadowOf(member).getNextStartedActivity();
        assertEquals(RechargeChannel.class.getName(), next.getComponent().getClassName());

        RechargeChannel channel = Robolectric.buildActivity(RechargeChannel.class, next).setup().get();
        // items and pages are parallel arrays: the i-th row must start the i-th page class.
        int[] items = {R.id.item_alipay, R.id.item_tenpay, R.id.item_unionpay, R.id.item_ivr, R.id.item_phone_card,
                R.id.item_remittance};
        Class[] pages = {RechargeAlipay.class, RechargeTenpay.class, RechargeUnionpay.class, RechargeIVR.class,
                RechargePhoneCard.class, RechargeRemittance.class};
        for (int i = 0; i < items.length; i++) {
            channel.findViewById(items[i]).performClick();
            // Each call consumes one recorded intent, so every click is matched to exactly one
            // start. After the loop, next holds the remittance intent used below.
            next = shadowOf(channel).getNextStartedActivity();
            assertEquals(pages[i].getName(), next.getComponent().getClassName());
        }
        RechargeRemittance remittance = Robolectric.buildActivity(RechargeRemittance.class, next).setup().get();
        ViewGroup details = (ViewGroup) shadowOf(remittance).getContentView();
        // The last child of the remittance content view is the instructions text.
        assertTrue(((TextView) details.getChildAt(details.getChildCount() - 1)).getText().toString().contains("汇款"));
        channel.findViewById(R.id.item_call).performClick();
        next = shadowOf(channel).getNextStartedActivity();
        // The call row starts a call action directly instead of another page.
        assertEquals(Intent.ACTION_CALL, next.getAction());
        assertEquals("tel:4000000000", next.getDataString());
    }

    @Test
    public void alipayDepositIsAnsweredUnpaid() throws Exception {
        String memberId = TestSupport.login("ali" + System.nanoTime(), "secret1").getMemberId();
        RechargeAlipay alipay = Robolectric.buildActivity(RechargeAlipay.class).setup().get();
        assertEquals("支付宝充值", text(alipay, R.id.top_title));
        submit(alipay, "100");
        // The gateway answers unpaid by default. The toast appears after the request finishes on
        // another thread, so the helper polls for it.
        waitForToast("支付未完成");
        // The deposit is recorded with its channel and amount even though it was not paid.
        DepositMessage order = depositOf(memberId);
        assertEquals(PayChannel.AliPay, order.getChannel());
        // compareTo ignores scale, so 100 and 100.00 both pass, where equals would fail on 100.00.
        assertEquals(0, new BigDecimal(100).compareTo(order.getAmount()));
        // An unpaid answer keeps the page open so the user can try again.
        assertFalse(alipay.isFinishing());
    }

    @Test
    public void paidDepositOpensTheMemberTab() throws Exception {
        TestSupport.login("paid" + System.nanoTime(), "secret1");
        PaymentGateway.setPaid(true);
        RechargeUnionpay unionpay = Robolectric.buildActivity(RechargeUnionpay.class).setup().get();
        submit(unionpay, "20");
        // peek leaves the intent in place, so it can still be taken with getNextStartedActivity
        // when the tabs are built below.
        TestSupport.waitFor(() -> shadowOf(unionpay).peekNextStartedActivity() != null);
        assertEquals("正在为您注入资金...", ShadowToast.getTextOfLatestToast());
        // A paid answer closes the recharge page and opens the main tabs on the member tab.
        assertTrue(unionpay.isFinishing());
        MainNavTab tabs = Robolectric.buildActivity(MainNavTab.class, shadowOf(unionpay).getNextStartedActivity())
                .setup().get();
        assertEquals("member", tabs.getTabHost().getCurrentTabTag());
    }

    @Test
    public void tenpayShowsTheAmountAfterItsFee() {
        RechargeTenpay tenpay = Robolectric.buildActivity(RechargeTenpay.class).setup().get();
        // Before any amount is typed, the field shows only the fee rate.
        assertEquals("手续费：1%", text(tenpay, R.id.arrive_amount));
        ((EditText) tenpay.findViewById(R.id.pay_amount)).setText("12.5");
        // 12.5 less 1% is 12.375, which is displayed to two places as 12.38.
        assertEquals("实际到账金额：12.38元", text(tenpay, R.id.arrive_amount));
    }

    @Test
    public void amountUnderTenIsRefused() throws Exception {
        String memberId = TestSupport.login("low" + System.nanoTime(), "secret1").getMemberId();
        RechargeAlipay alipay = Robolectric.buildActivity(RechargeAlipay.class).setup().get();
        // 9.99 is just below the 10 minimum.
        submit(alipay, "9.99");
        // The refusal is decided locally, so one looper pass is enough and no polling is needed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("至少10元", ShadowToast.getTextOfLatestToast());
        // A refused amount is never posted, so the server holds no deposit for this member.
        assertNull(depositOf(memberId));
    }

    @Test
    public void phoneCardOrderIsPosted() throws Exception {
        String memberId = TestSupport.login("card" + System.nanoTime(), "secret1").getMemberId();
        RechargePhoneCard page = Robolectric.buildActivity(RechargePhoneCard.class).setup().get();
        ((Spinner) page.findViewById(R.id.card_type)).setSelection(CardType.ChinaUnicom.ordinal());
        // Running the looper lets the type selection reload the denomination spinner before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Spinner amounts = (Spinner) page.findViewById(R.id.card_amount);
        // For this card type the denomination list starts at 20.
        assertEquals("20元", amounts.getAdapter().getItem(0));
        // Index 1 here must match getAmountsFrom20()[1], which is checked against the stored card.
        amounts.setSelection(1);
        ((EditText) page.findViewById(R.id.card_number)).setText("1234567890");
        ((EditText) page.findViewById(R.id.card_password)).setText("99887766");
        page.findViewById(R.id.submit_recharge).performClick();
        waitForToast("充值卡已提交,请等待到账");
        assertTrue(page.isFinishing());
        PhoneCardMessage card = null;
        // The loop keeps the last match, so if the member had several cards the one added last is
        // checked.
        for (PhoneCardMessage each : StandInServer.phoneCards) {
            card = memberId.equals(each.getMemberId()) ? each : card;
        }
        assertEquals(CardType.ChinaUnicom, card.getCardType());
        assertEquals(PhoneCardDenomination.getAmountsFrom20()[1], card.getCardAmount());
        assertEquals("1234567890", card.getCardNumber());
        assertEquals("99887766", card.getCardPwd());
    }

    @Test
    public void ivrRequestIsPostedAndAnExpiredSessionLogsOut() throws Exception {
        String memberId = TestSupport.login("ivr" + System.nanoTime(), "secret1").getMemberId();
        RechargeIVR ivr = fillIvr();
        ((EditText) ivr.findViewById(R.id.pay_amount)).setText(".");
        // "." is not a number, so the submit is refused with a toast and nothing is posted.
        ivr.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) ivr.findViewById(R.id.pay_amount)).setText("50");
        ivr.submitButton.performClick();
        // Waiting for the button as well as the stored request ensures the request has fully
        // finished before the next click.
        TestSupport.waitFor(() -> ivrOf(memberId) != null && ivr.submitButton.isEnabled());
        IVRMessage request = ivrOf(memberId);
        assertEquals(0, new BigDecimal(50).compareTo(request.getAmount()));
        assertEquals("13800000000", request.getPhoneNumber());
        assertEquals("6222000011112222", request.getAccountNumber());

        // The user is removed under the server's lock, so the next submit with the same session is
        // answered as expired.
        synchronized (StandInServer.class) {
            StandInServer.users.remove(Long.valueOf(memberId));
        }
        ivr.submitButton.performClick();
        waitForToast("登录超时,请重新登录");
        assertFalse(((GlobalVar) ivr.getApplication()).isLoggedIn());
        // An expired session clears the app's login and starts the main tabs with the member tab
        // checked.
        assertEquals(MainTab.MEMBER.ordinal(), shadowOf(ivr).getNextStartedActivity().getIntExtra("check", -1));
    }

    @Test
    public void ivrButtonComesBackAfterANetworkFailure() throws Exception {
        TestSupport.login("ivrnet" + System.nanoTime(), "secret1");
        RechargeIVR ivr = fillIvr();
        // The previous default is kept so that the finally block can restore it for the other
        // tests.
        ProxySelector direct = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI uri) {
                // Every connection is routed to a proxy on local port 1, so the request fails with
                // a network error instead of reaching the server.
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            ivr.submitButton.performClick();
            waitForToast("请检查您的网络设置");
        } finally {
            ProxySelector.setDefault(direct);
        }
        // After the failure the submit button is enabled again, so the user can retry.
        assertTrue(ivr.submitButton.isEnabled());
    }

    /** RechargeChannel (我要充值's screen) → its 银联语音支付 row, with the form filled. */
    private static RechargeIVR fillIvr() {
        // The IVR page is reached through the channel screen, so it gets the same intent the app
        // sends.
        RechargeChannel channel = Robolectric.buildActivity(RechargeChannel.class).setup().get();
        channel.findViewById(R.id.item_ivr).performClick();
        RechargeIVR ivr = Robolectric.buildActivity(RechargeIVR.class, shadowOf(channel).getNextStartedActivity()).setup().get();
        ((EditText) ivr.findViewById(R.id.pay_amount)).setText("50");
        ((EditText) ivr.findViewById(R.id.account_number)).setText("6222000011112222");
        ((EditText) ivr.findViewById(R.id.phone_number)).setText("13800000000");
        return ivr;
    }

    /**
     * Works on any RechargeThreePart page, since these pages share the pay_amount and
     * submit_recharge views.
     */
    private static void submit(RechargeThreePart page, String amount) {
        ((EditText) page.findViewById(R.id.pay_amount)).setText(amount);
        page.findViewById(R.id.submit_recharge).performClick();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void waitForToast(String text) throws Exception {
        // Polls until the latest toast matches exactly; a different or earlier toast keeps the
        // wait going.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static DepositMessage depositOf(String memberId) {
        synchronized (StandInServer.class) {
            for (DepositMessage order : StandInServer.deposits) {
                if (memberId.equals(order.getMemberId())) {
                    return order;
                }
            }
        }
        // null means this member has no deposit, which amountUnderTenIsRefused relies on.
        return null;
    }

    private static IVRMessage ivrOf(String memberId) {
        synchronized (StandInServer.class) {
            for (IVRMessage request : StandInServer.ivrRequests) {
                if (memberId.equals(request.getMemberId())) {
                    return request;
                }
            }
        }
        return null;
    }
}
