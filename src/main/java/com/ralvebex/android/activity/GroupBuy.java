/*
 * Lists group-buy plans for one lottery type in a paged list, fetching each page over HTTP with
 * the current lottery, page position and sort settings. The lottery comes from the session,
 * falling back to SSQ, and can be changed through a popup whose choice arrives in onSelectSecond.
 * Either sort button flips its own remembered direction, makes itself the active sort and reloads.
 * sortField and sortOrder are the shared state read by every fetch, so they must be set before
 * reload is called.
 */
package com.ralvebex.android.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.betting.SelectionListener;
import com.ralvebex.android.activity.view.page.PageDataSource;
import com.ralvebex.android.activity.view.page.PageListView;
import com.ralvebex.android.bet.HttpHelper;
import com.ralvebex.android.view.PlayWayPopup;
import com.jalraro.common.web.bean.BuyPlanMessage;

import java.util.ArrayList;
import java.util.Arrays;

public class GroupBuy extends BaseActivity implements SelectionListener {
    static Drawable iconUp;
    static Drawable iconDown;

    /**
     * Direction sent with each fetch; together with PROGRESS it means the first load, before any
     * button tap, is by progress descending.
     */
    SortOrder sortOrder = SortOrder.DESC;

    SortBy sortField = SortBy.PROGRESS;

    /**
     * Each sort button keeps its own last direction here, so switching between buttons resumes
     * where that button left off instead of inheriting the other's.
     */
    private SortOrder amountSortOrder = SortOrder.DESC;
    private SortOrder progressSortOrder = SortOrder.DESC;

    /**
     * UI
     */
    Button currentLotteryButton;
    private Button sortByAmountButton;
    private Button sortByProgressButton;

    /**
     * Integer division of the display width by 14, e.g. 720 px gives 51.
     */
    int itemWidth;

    LotteryType currentLottery;
    private PageListView pageListView;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_group_buy);

        GlobalVar globalVar = ((GlobalVar) getApplicationContext());
        currentLottery = globalVar.getSession();

        if (currentLottery == null) {
            currentLottery = LotteryType.SSQ;
        }

        itemWidth = getWindowManager().getDefaultDisplay().getWidth() / 14;

        currentLotteryButton = (Button) findViewById(R.id.current_lottery);

        updateCurrentLotteryText();

        currentLotteryButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // A new popup listing Hall's lottery types is built on each click; the selection
                // comes back through onSelectSecond because this activity is passed as the
                // listener.
                PlayWayPopup popup = new PlayWayPopup(GroupBuy.this,
                        GroupBuy.this, Hall.getLotteryTypes());

                if (!popup.isShowing()) {
                    popup.showAsDropDown(currentLotteryButton, 0, 0);
                } else {
                    popup.dismiss();
                }
            }
        });

        TextView buildGroupBuy = (TextView) findViewById(R.id.bulid_group_buy);
        buildGroupBuy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle data = new Bundle();
                // The chosen lottery travels by enum name under "lottery" to whichever betting
                // screen Hall maps it to.
                data.putString("lottery", currentLottery.name());
                openPageWithExtras(Hall.getBettingClass(currentLottery), data);
            }
        });
        sortByProgressButton = (Button) findViewById(R.id.sortByProgress);
        sortByAmountButton = (Button) findViewById(R.id.sortByAmount);

        pageListView = (PageListView) findViewById(R.id.page_list_view);
        pageListView.setAdapter(new GroupBuyAdapter(this));
        pageListView.setEmptyMessage("没有用户发起合买");
        pageListView.setDataSource(new PageDataSource() {
            @Override
            public ArrayList<BuyPlanMessage> fetchPage(int pageIndex, int pageSize) {
                // Sort enums are sent lowercased, e.g. PROGRESS and DESC become "progress" and
                // "desc".
                BuyPlanMessage[] messages = (BuyPlanMessage[]) HttpHelper.get(
                        "https://api.lottery.example:8080/shell/w/groupBuy", BuyPlanMessage[].class,
                        currentLottery.name(), pageIndex, pageSize,
                        sortField.name().toLowerCase(), sortOrder.name().toLowerCase());
                ArrayList<BuyPlanMessage> dataList = new ArrayList<BuyPlanMessage>();
                // A null response yields an empty page rather than null, so the list can show its
                // empty message.
                if (messages != null) {
                    dataList.addAll(Arrays.asList(messages));
                }
                return dataList;
            }
        });
        pageListView.reload();
        // Loaded after reload is requested and held in static fields, so they are shared across
        // instances and replaced on each onCreate.
        iconUp = getResources().getDrawable(R.drawable.icon_hm_up);
        iconDown = getResources().getDrawable(R.drawable.icon_hm_down);
    }

    @Override
    public void onSelectFirst(PlayMethod firstLevel) {

    }

    @Override
    public void onSelectSecond(LotteryType type) {
        currentLottery = type;
        updateCurrentLotteryText();
        // Guards against a selection arriving before onCreate has looked up the list view.
        if (null != pageListView) {
            pageListView.reload();
        }
    }

    private void updateCurrentLotteryText() {
        currentLotteryButton.setText(currentLottery.getLabel() + "合买");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returns false without calling the superclass, so no key press is consumed here and the
        // base activity's own key handling is skipped.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * View Callback
     */
    public void sortByAmount(View view) {
        sortField = SortBy.AMOUNT;
        // Flipped before use, so a first tap sends the reverse of the initial DESC.
        amountSortOrder = SortOrder.reverse(amountSortOrder);
        styleSortButtonWithIcon(sortByAmountButton, R.drawable.bg_hm_right_btn_press, SortArrow.getArrow(amountSortOrder));
        styleSortButton(sortByProgressButton, R.drawable.bg_hm_left_btn_normal);
        // Copied into the shared sortOrder before reload so the refetch uses the new direction;
        // the other button's remembered direction is left untouched.
        sortOrder = amountSortOrder;
        pageListView.reload();
    }

    public void sortByProgress(View view) {
        sortField = SortBy.PROGRESS;
        progressSortOrder = SortOrder.reverse(progressSortOrder);
        styleSortButtonWithIcon(sortByProgressButton, R.drawable.bg_hm_left_btn_press, SortArrow.getArrow(progressSortOrder));
        styleSortButton(sortByAmountButton, R.drawable.bg_hm_right_btn_normal);
        sortOrder = progressSortOrder;
        pageListView.reload();
    }

    private static void styleSortButton(Button button, Integer backgroundId) {
        button.setBackgroundResource(backgroundId);
        // Applied to pressed and normal buttons alike so both keep the same spacing.
        button.setCompoundDrawablePadding(-50);
        button.setPadding(0, 0, 50, 0);
    }

    private static void styleSortButtonWithIcon(Button button, Integer backgroundId, Drawable drawable) {
        styleSortButton(button, backgroundId);
        button.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

}
