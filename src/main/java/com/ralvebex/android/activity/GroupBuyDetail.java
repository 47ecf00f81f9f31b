/*
 * Shows one group-buy plan received in the intent extras under "data", lets the user open its
 * content, details or participant list, and buy a share of it. The buy button checks the typed
 * amount against the plan's minimum and total. For a logged-in user it then builds a BetSlip and
 * asks for confirmation before a BetSubmitThread submits it; on success the participant list
 * opens. A user who is not logged in gets a login dialog instead, and nothing is submitted until
 * buy is tapped again.
 */
package com.ralvebex.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.solrinex.order.TicketOrder;
import com.solrinex.order.model.AccessControl;
import com.solrinex.order.model.VisibilityMode;
import com.solrinex.app.util.DateFormatter;
import com.jalraro.common.web.bean.BuyPlanMessage;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.betting.BetResultListener;
import com.ralvebex.android.activity.betting.BetSubmitThread;
import com.ralvebex.android.activity.user.UserBetPlan;
import com.ralvebex.android.bean.BetSlip;
import com.ralvebex.android.bet.TextViewUtil;
import com.ralvebex.android.view.LoginDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupBuyDetail extends BaseActivity {

    /**
     * Reused buffer for the formatted plan items, cleared before every fill so repeated taps do
     * not pile up entries.
     */
    ArrayList<String> betPlanItems = new ArrayList<String>();
    GlobalVar globalVar;
    EditText amountInput;
    BuyPlanMessage buyPlan;

    /**
     * Has the public void (View) signature a layout onClick attribute needs; it only closes the
     * screen.
     */
    public void back(View v) {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        globalVar = (GlobalVar) getApplicationContext();
        setContentView(R.layout.group_buy_info);
        Bundle data = getIntent().getExtras();
        // Assumes extras exist and hold a BuyPlanMessage under "data"; every field below reads
        // from it.
        buyPlan = (BuyPlanMessage) data.getSerializable("data");

        ((TextView) findViewById(R.id.title)).setText(buyPlan.getType().getLabel() + "合买方案");

        ((TextView) findViewById(R.id.builder)).setText(TextViewUtil.maskTail(buyPlan.getBuilderName()));
        ((TextView) findViewById(R.id.build_time)).setText(DateFormatter.formatDateTime(buyPlan.getBuildTime()));
        ((TextView) findViewById(R.id.amount)).setText(buyPlan.getAmount().toString());
        ((TextView) findViewById(R.id.insure)).setText(buyPlan.getInsureMoney().toString());
        ((TextView) findViewById(R.id.least_buy)).setText(buyPlan.getLeastMoney().toString());

        TextView buyLimitText = (TextView) findViewById(R.id.buy_limit);

        // Only the unrestricted case shows the bare limit name; any other limit appends the member
        // list after a colon.
        if (buyPlan.getMemberLimit() == AccessControl.不限) {
            buyLimitText.setText(buyPlan.getMemberLimit().name());
        } else {
            buyLimitText.setText(buyPlan.getMemberLimit().name() + ":" + buyPlan.getMemberList());
        }
        ((TextView) findViewById(R.id.have_buy)).setText(buyPlan.getCurrentMoney().toString());

        TextView stopCondition = (TextView) findViewById(R.id.stop_condition);
        String stopText = "";
        // Both conditions can apply at once, e.g. appear-stop plus win-stop with maxWinTimes 3
        // gives the two phrases joined by a tab; with neither set the text stays empty and the
        // blank check below shows the no-stop label.
        stopText += buyPlan.isAppearStop() ? "出号停止\t" : "";

        stopText += buyPlan.isWinStop() ? ("中奖" + buyPlan.getMaxWinTimes() + "次停止") : "";
        stopCondition.setText(org.apache.commons.lang.StringUtils.isBlank(stopText) ? "不停止" : stopText);

        // array
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // items text
        String[] texts = new String[]{buyPlan.getSecretType() == VisibilityMode.保密到认购后 ? "方案内容(保密到认购后)"
                : "方案内容", "方案详情", "参与用户",};
        // The order of these labels fixes the positions the click handler switches on: 0 content,
        // 1 details, 2 participants.
        for (String text : texts) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("text", text);
            list.add(item);
        }

        SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(), list, R.layout.group_buy_info_item,
                new String[]{"text"}, new int[]{R.id.list_item_text});

        ListView listView = (ListView) findViewById(R.id.plan_details);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (position) {
                    case 0:
                        // A plan kept secret until subscription only shows a toast; its items are
                        // not listed.
                        if (buyPlan.getSecretType() == VisibilityMode.保密到认购后) {
                            showLongToast("保密到认购后");
                        } else {
                            betPlanItems.clear();
                            // Each ticket becomes one string of play method name, remark and
                            // multiple joined by colons, and the whole list goes to UserBetPlan
                            // under "betPlan".
                            for (TicketOrder item : (List<TicketOrder>) buyPlan.getItems()) {
                                betPlanItems.add(item.getPlayMethod().name() + ":" + item.getRemark() + ":"
                                        + item.getMultiple());
                            }

                            Intent intent = new Intent();
                            Bundle data = new Bundle();
                            data.putStringArrayList("betPlan", betPlanItems);
                            intent.setClass(getApplication(), UserBetPlan.class);
                            intent.putExtras(data);
                            startActivity(intent);
                        }

                        break;
                    case 1:
                        Intent intentDetail = new Intent();
                        Bundle dataDetail = new Bundle();
                        // Only the plan id is passed; GroupBuyPlanDetail loads the bets itself.
                        dataDetail.putString("buyPlanId", buyPlan.getId());

                        intentDetail.setClass(getApplication(), GroupBuyPlanDetail.class);
                        intentDetail.putExtras(dataDetail);
                        startActivity(intentDetail);
                        break;
                    case 2:
                        openJoinUserList();
                        break;
                }

            }
        });

        amountInput = (EditText) findViewById(R.id.buyMoney);

        Button buyButton = (Button) findViewById(R.id.buy_btn);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean okay = false;

                // the input counts as an integer when every character is a digit
                String input = TextViewUtil.getText(amountInput);
                // Any sign or decimal point fails this check, so "-5" and "12.5" are both rejected
                // with the positive-integer message.
                boolean isInteger = org.apache.commons.lang.StringUtils.isNumeric(input);

                if (isInteger) {

                    // With a minimum of 10 and a total of 100, 5 is refused as too small, 150 as
                    // above the total, and 50 passes; both limits are inclusive.
                    int leastMoney = buyPlan.getLeastMoney().intValue();
                    if (TextViewUtil.getInt(amountInput) < leastMoney) {
                        showLongToast("您至少需要认购" + leastMoney + "元！");
                    } else if (TextViewUtil.getInt(amountInput) > buyPlan.getAmount().intValue()) {
                        showLongToast("认购金额不能大于方案总金额");
                    } else {
                        okay = true;
                    }

                } else {
                    showLongToast("请输入正整数！");
                }

                if (okay) {
                    // Login is checked only after the amount is valid, so an invalid amount never
                    // reaches the login prompt.
                    if (globalVar.isLoggedIn()) {
                        final BetSlip slip = new BetSlip();
                        slip.setMemberId(globalVar.getUserInfo().getMemberId());
                        slip.setLotteryType(buyPlan.getType());
                        slip.setBuyPlanId(buyPlan.getId());
                        // The slip amount is read again from the input as a decimal, separate from
                        // the integer values used in the checks above.
                        slip.setAmount(TextViewUtil.getDecimal(amountInput));
                        AlertDialog.Builder builder = new AlertDialog.Builder(GroupBuyDetail.this);
                        builder.setTitle("温馨提示");
                        // The confirmation shows the slip's own amount, so the user confirms
                        // exactly what will be submitted.
                        builder.setMessage(String.format("此次参与共:%s元,您确认吗？", slip.getAmount().toString()));
                        builder.setPositiveButton("确定购买", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Submission runs on a separate thread started only after the user
                                // confirms; cancelling just dismisses the dialog.
                                dialog.dismiss();
                                // submit

                                BetSubmitThread thread = new BetSubmitThread(GroupBuyDetail.this, slip);
                                // Success shows a toast and opens this plan's participant list; a
                                // failure shows the message the thread reports.
                                thread.setListener(new BetResultListener() {
                                    @Override
                                    public void onSuccess() {
                                        showLongToast("你的方案已受理");
                                        openJoinUserList();
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        showLongToast(message);
                                    }
                                });
                                thread.start();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();

                    } else {
                        // No slip is kept; after logging in the user has to tap buy again.
                        new LoginDialog(GroupBuyDetail.this).show();
                    }
                }

            }
        });

    }

    /**
     * Shared by the list's third item and the successful purchase callback; both pass the plan id
     * under "buyPlanId".
     */
    final void openJoinUserList() {
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putString("buyPlanId", buyPlan.getId());
        intent.setClass(getApplication(), JoinUserList.class);
        intent.putExtras(data);
        startActivity(intent);
    }

    /**
     * Used by all the validation and submission messages, always with the long duration.
     */
    final void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
