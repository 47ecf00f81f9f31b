/*
 * Shows one buy plan passed in the launching intent under "bet" as a list of summary lines, a
 * three-entry menu and a repeal button for the plan's creator. onCreate fills the summary.
 * loadPlanRules then builds the menu and flattens the plan's ticket orders into strings that the
 * "bet" entry hands to UserBetPlan, while the other entries pass only buyPlanId.
 */
package com.ralvebex.android.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.solrinex.order.TicketOrder;
import com.solrinex.app.util.DateFormatter;
import com.jalraro.common.web.bean.BuyPlanMessage;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.JoinUserList;
import com.ralvebex.android.view.CornerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserBetListDetail extends BaseActivity {
	
	private CornerListView baseInfoList;
	private CornerListView betPlanList;
	private SimpleAdapter adapter;
	private Button repealButton;
	private  BuyPlanMessage buyPlan;
	String buyPlanId;
	/**
	 * Holds one "playMethodName:remark:multiple" string per ticket order, sent on as a string list
	 * extra, so only strings may go in.
	 */
	ArrayList betPlanRules=new ArrayList();
	
	private GlobalVar globalVar;
	public void back(View v){
		finish();
	}
	void showMessage(String msg){
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bet_list_detail);
		globalVar = (GlobalVar)getApplicationContext();
		baseInfoList=(CornerListView)findViewById(R.id.base_info);
		betPlanList=(CornerListView)findViewById(R.id.bet_plan);
		repealButton=(Button)findViewById(R.id.repeal_order);
		repealButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Repeal takes two taps: this only opens a confirm dialog, RepealOrderTask starts
				// from its positive button, and the negative button just closes it.
				AlertDialog.Builder builder = new AlertDialog.Builder(UserBetListDetail.this);
	  			builder.setTitle("提示");
	  			builder.setMessage("确认要撤销吗");
	  			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	  				@Override
	  				public void onClick(DialogInterface dialog, int which) {
	 					dialog.dismiss();
	 					new RepealOrderTask(UserBetListDetail.this).execute();
	  				}
	  			});
	  			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	  				@Override
	  				public void onClick(DialogInterface dialog, int which) {
	 					dialog.dismiss();
	 						}
	  			 });
	  			builder.create().show();
			}
		});
		Bundle bundle=getIntent().getExtras();
		buyPlan=(BuyPlanMessage)bundle.getSerializable("bet");
		// Without a plan nothing below runs, so the lists stay empty and buyPlanId stays null.
		if(buyPlan==null)
			return;
		String userName=globalVar.getUserInfo().getNickName();
		// The button shows only for the plan's builder and a status among the first two enum
		// constants: ordinal 0 or 1 shows it, and 2 or more leaves the layout default.
		if(userName.equals(buyPlan.getBuilderName())&&buyPlan.getStatus().ordinal()<2){
			repealButton.setVisibility(View.VISIBLE);
		}
		List list=new ArrayList();
		buyPlanId=buyPlan.getId();
		String stopCondition;
		// With appearStop true, winStop true and maxWinTimes 3 this gives "出号停止 中奖3次停止". With
		// winStop false the suffix is appended with no leading space.
		if(buyPlan.isAppearStop())
			stopCondition="出号停止";
		else stopCondition="出号不停止";
		if(buyPlan.isWinStop()){
			stopCondition+=" 中奖"+buyPlan.getMaxWinTimes()+"次停止";
		}else{
			stopCondition+="中奖不停止";
		}	
		String[] baseInfo=new String[]{
				"发起人："+buyPlan.getBuilderName(),
				"创建时间："+DateFormatter.format(buyPlan.getBuildTime()),
				"购买彩种："+buyPlan.getType().getLabel(),
				"总金额："+buyPlan.getAmount(),
				"已认购金额："+buyPlan.getCurrentMoney(),
				"已购买金额："+buyPlan.getCost(),
				"累计奖金："+buyPlan.getWinMoney(),
				"停止条件："+stopCondition,
				"注单状态："+buyPlan.getStatus().name()
		};
		for (int i = 0; i < baseInfo.length; i++) {
			Map item = new HashMap();
			item.put("text", baseInfo[i]);
			list.add(item);
		}
		adapter = new SimpleAdapter(
				getApplicationContext(),
				list,
				R.layout.main_member_item_noarrow,
				new String[] { "text" },
				new int[] { R.id.list_item_text });
		
		// baseInfoList keeps this adapter even though loadPlanRules later overwrites the adapter
		// field with the menu adapter.
		baseInfoList.setAdapter(adapter);
		loadPlanRules();
	}
	private void loadPlanRules(){
		List data = new ArrayList();
		// These are parallel arrays, and the click position indexes actions, so both must keep the
		// same order and length.
		final String[] titles = new String[]{"投注方案" ,"购买详情","参与用户"};
		final String[] actions=new String[]{"bet","buy","join"};
		for (int i = 0; i < titles.length; i++) {
			Map item = new HashMap();
			item.put("text", titles[i]);
			item.put("action", actions[i]);
			data.add(item);
		}
		
		adapter = new SimpleAdapter(
				getApplicationContext(),
				data,
				R.layout.main_member_item,
				new String[] { "text" },
				new int[] { R.id.list_item_text });
	
		betPlanList.setAdapter(adapter);
		betPlanList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				String action = actions[position];
				Intent intent=new Intent();
				Bundle data=new Bundle();
			
				// Only "bet" carries the flattened plan; "buy" and "join" carry just buyPlanId.
				if (action.equals("bet")) {
					data.putStringArrayList("betPlan", betPlanRules);
					intent.setClass(getApplication(), UserBetPlan.class);
					
				 }
				 else if (action.equals("buy")) {
					 data.putString("buyPlanId", buyPlanId);
					 intent.setClass(getApplication(), UserBuyDetails.class);
					 
				}
				else if (action.equals("join")) {
					data.putString("buyPlanId", buyPlanId);
					intent.setClass(getApplication(), JoinUserList.class);
					
				}
				intent.putExtras(data);
				startActivity(intent);
			}
			});
		
			// This is filled within onCreate, so it is complete before any tap. UserBetPlan splits
			// each string on ":" into three fields, so the play method name and remark must
			// contain no colon.
			List<TicketOrder> ticketOrders=buyPlan.getItems();
			for(TicketOrder order:ticketOrders){
				String ticketStr=order.getPlayMethod().name()+":"+order.getRemark()+":"+order.getMultiple();
				betPlanRules.add(ticketStr);
			}
			
		}
	
}
