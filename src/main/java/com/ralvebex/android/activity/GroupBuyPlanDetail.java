/*
 * Loads the individual bet plans of one group buy, identified by the "buyPlanId" extra, into a
 * list in a single request with load-more disabled.
 */
package com.ralvebex.android.activity;

import android.os.Bundle;
import android.view.View;

import com.jalraro.common.web.bean.BetPlanMessage;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.view.page.PageDataSource;
import com.ralvebex.android.activity.view.page.PageListView;
import com.ralvebex.android.bet.HttpHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GroupBuyPlanDetail extends BaseActivity {

    private PageListView pageListView;
    String buyPlanId;

    /**
     * Closes the screen; it has the public void (View) shape of a layout onClick callback.
     */
    public void back(View v) {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_buy_plan_detail);

        Bundle data = getIntent().getExtras();

        // Without extras buyPlanId stays null and is still sent in the request.
        if (null != data) {
            buyPlanId = data.getString("buyPlanId");
        }

        //PageListView
        pageListView = (PageListView) findViewById(R.id.page_list_view);
        pageListView.setAdapter(new GroupBuyPlanDetailAdapter(GroupBuyPlanDetail.this));
        // The whole list comes from one request, and fetchPage ignores pageIndex and pageSize.
        pageListView.disableLoadMore();
        pageListView.setDataSource(new PageDataSource() {
            @Override
            public ArrayList<BetPlanMessage> fetchPage(int pageIndex, int pageSize) {
                BetPlanMessage[] array = (BetPlanMessage[]) HttpHelper.get(
                        "https://api.lottery.example:8080/shell/w/betPlans", BetPlanMessage[].class, buyPlanId);
                // Unlike the group-buy list, a null response is returned as null rather than an
                // empty list.
                ArrayList<BetPlanMessage> arrayList = null;
                if (null != array) {
                    arrayList = new ArrayList<BetPlanMessage>();
                    arrayList.addAll(Arrays.asList(array));
                }
                return arrayList;
            }
        });
        pageListView.reload();

    }
}
