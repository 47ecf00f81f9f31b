/*
 * Drives the lottery betting screens' 工具 dialog through Robolectric and checks the screens it
 * leads to: the trend chart list and its detail pages, the omission chart's web page, and the
 * rules page built from an HTML asset. Each test builds a betting activity with a lottery code in
 * its intent through openTools and taps a dialog entry. It then takes the intent recorded as
 * started and builds that activity itself, because Robolectric records started activities but does
 * not launch them. asset reads a whole asset as text, and clickText taps the first view whose text
 * matches a label.
 */
package com.ralvebex.android.activity.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvebex.android.AppTestRunner;
import com.ralvebex.android.R;
import com.ralvebex.android.TestSupport;
import com.ralvebex.android.activity.Hall;
import com.ralvebex.android.activity.betting.Fast11x5Lottery;
import com.ralvebex.android.activity.betting.OmissionChart;
import com.ralvebex.android.activity.betting.QlcLottery;
import com.ralvebex.android.activity.betting.SsqLottery;
import com.ralvebex.android.activity.user.UserHelp;
import com.solrinex.order.model.LotteryType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ChartsAndRulesTest {

    @Test
    public void trendChartLoadsAChartThenTheNextOne() throws Exception {
        // The intent is taken from the application's record of started activities.
        // getNextStartedActivity also removes it, so each started screen can be taken only once.
        openTools(Fast11x5Lottery.class, "SD11Y").findViewById(R.id.chart).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TrendChart.class.getName(), open.getComponent().getClassName());

        // setup() runs create, start, post-create and resume, so the title and the chart list are
        // filled from the intent before the asserts read them.
        TrendChart chart = Robolectric.buildActivity(TrendChart.class, open).setup().get();
        assertEquals("老11选5", ((TextView) chart.findViewById(R.id.title)).getText().toString());
        ListView charts = (ListView) chart.findViewById(R.id.chart_type);
        // This lottery offers two chart kinds, and the test walks both: the first by an item click
        // and the second through the next button.
        assertEquals(2, charts.getAdapter().getCount());
        // performItemClick needs a row view, so one is built from the adapter for position 0; the
        // click then starts TrendChartDetails for that chart.
        charts.performItemClick(charts.getAdapter().getView(0, null, charts), 0, 0);
        TrendChartDetails details = Robolectric.buildActivity(TrendChartDetails.class,
                shadowOf(chart).getNextStartedActivity()).setup().get();
        // The image loads asynchronously, so the test polls until it is shown instead of asserting
        // at once.
        TestSupport.waitFor(() -> details.image.getVisibility() == View.VISIBLE);
        assertEquals("基本走势", details.title.getText().toString());
        // SD11Y's charts are under its own code, not under an empty one (.../wapzst//jbzs.png)
        assertTrue(details.url.startsWith("http://zst.lottery-charts.example/static/wapzst/sd11x5/jbzs.png?"));
        // Once the image shows, the loading indicator must be hidden and a drawable set, so the
        // fetch really completed and did not just change visibility.
        assertEquals(View.GONE, details.loading.getVisibility());
        assertNotNull(details.image.getDrawable());

        // next moves to the second and last chart; on the last page the button hides itself and a
        // toast says the end was reached.
        details.next.performClick();
        TestSupport.waitFor(() -> details.image.getVisibility() == View.VISIBLE);
        assertEquals("前三走势", details.title.getText().toString());
        assertTrue(details.url.contains("/wapzst/sd11x5/q3zs.png?"));
        assertEquals(View.GONE, details.next.getVisibility());
        assertEquals("到最后一页了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lotteryWithoutTrendArrayOffersNoChart() {
        // QLC has no trend chart array, so its dialog hides the chart entry instead of offering an
        // empty list.
        Dialog tools = openTools(QlcLottery.class, "QLC");
        assertEquals(View.GONE, tools.findViewById(R.id.chart).getVisibility());
        assertEquals(View.GONE, tools.findViewById(R.id.omission).getVisibility()); // GD11X5's alone
    }

    @Test
    public void omissionChartShowsItsPageAndGoesBack() {
        // GD11X5's dialog shows the omission entry, which opens OmissionChart with a web view that
        // loads its page by URL.
        openTools(Fast11x5Lottery.class, "GD11X5").findViewById(R.id.omission).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OmissionChart.class.getName(), open.getComponent().getClassName());
        OmissionChart omission = Robolectric.buildActivity(OmissionChart.class, open).setup().get();
        WebView web = (WebView) omission.findViewById(R.id.webview);
        // Only the page's file name is checked, so the host part of the URL can change without
        // breaking the test.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/firstTwoDistributedChart.jhtml"));
        // Tapping 返回 must finish the screen. isFinishing is already true once finish() is called,
        // without any lifecycle step.
        clickText(omission, "返回");
        assertTrue(omission.isFinishing());
    }

    @Test
    public void rulesPageShowsTheLotterysAsset() throws Exception {
        openTools(SsqLottery.class, "SSQ").findViewById(R.id.help).performClick();
        UserHelp help = Robolectric.buildActivity(UserHelp.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("双色球", ((TextView) help.findViewById(R.id.title)).getText().toString());
        WebView web = (WebView) help.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/rule-ssq.html", url);
        // Stripping the asset prefix turns the loaded URL back into the asset's file name; the
        // text must contain 胆拖, a term from the SSQ rules.
        assertTrue(asset(help, url.substring("file:///android_asset/".length())).contains("胆拖"));
        // Every lottery with a betting screen must ship rule-<lowercase code>.html whose h1 is its
        // label. A missing asset makes open throw an IOException, which fails the test before the
        // assertion, whose message is the lottery name.
        for (LotteryType lottery : LotteryType.values()) {
            if (Hall.getBettingClass(lottery) != null) {
                String page = asset(help, "rule-" + lottery.name().toLowerCase() + ".html");
                assertTrue(lottery.name(), page.contains("<h1>" + lottery.getLabel() + "</h1>"));
            }
        }

        // Robolectric's WebView never loads the page, so the client's onPageFinished is called
        // directly; it must swap the spinner for the page.
        assertEquals(View.VISIBLE, help.findViewById(R.id.rule_loading).getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, help.findViewById(R.id.rule_loading).getVisibility());
        assertEquals(View.VISIBLE, help.findViewById(R.id.rule_webview).getVisibility());
    }

    /**
     * The \A delimiter matches only at the start of the input, so next() returns the whole stream
     * as one string. On an empty asset next() throws NoSuchElementException.
     */
    private static String asset(Activity activity, String name) throws Exception {
        try (InputStream in = activity.getAssets().open(name)) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Opens the lottery's betting screen as the Hall does and taps its 工具 button. */
    private static Dialog openTools(Class<? extends Activity> screen, String lottery) {
        // The lottery code goes in the "lottery" extra, which the betting screen reads while it is
        // set up.
        Activity betting = Robolectric.buildActivity(screen, new Intent().putExtra("lottery", lottery)).setup().get();
        clickText(betting, "工具");
        // ShadowDialog tracks the last dialog shown, which here is the tools dialog opened by the
        // tap just above.
        return ShadowDialog.getLatestDialog();
    }

    private static void clickText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<View>();
        // findViewsWithText matches any view whose text contains the label, ignoring case, so the
        // first match is tapped. If nothing matches, get(0) throws IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
