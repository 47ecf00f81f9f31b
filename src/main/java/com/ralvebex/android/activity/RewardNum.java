/*
 * Shows the latest draw result of every lottery in one PageListView, with RewardNumAdapter
 * rendering each entry. The data source ignores the page index and size and fetches the whole
 * HistoryIssueMessage array in one request. Load-more is disabled, so reload fills the list once.
 */
package com.ralvebex.android.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.jalraro.common.web.bean.HistoryIssueMessage;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.view.page.PageDataSource;
import com.ralvebex.android.activity.view.page.PageListView;
import com.ralvebex.android.bet.HttpHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class RewardNum extends BaseActivity {

    private PageListView listView;
    private RewardNumAdapter adapter = new RewardNumAdapter(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main_reward_num);
        listView = (PageListView) findViewById(R.id.pre_issue_list);
        listView.setAdapter(adapter);
        listView.disableLoadMore();
        listView.setDataSource(new PageDataSource() {
            @Override
            public ArrayList fetchPage(int pageIndex, int pageSize) {
                HistoryIssueMessage[] issueMessages = (HistoryIssueMessage[]) HttpHelper.get(
                        "https://server.example:8080/shell/w/allPreTerm", HistoryIssueMessage[].class);
                ArrayList<HistoryIssueMessage> list = new ArrayList<HistoryIssueMessage>();
                // A null reply yields an empty list rather than null, so the list view always
                // receives a page.
                if (issueMessages != null) {
                    list.addAll(Arrays.asList(issueMessages));
                }
                return list;
            }
        });
        listView.reload();
    }

    /**
     * Returns false without calling super, so this activity and BaseActivity's onKeyDown handle no
     * key presses.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
