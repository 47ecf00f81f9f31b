/*
 * Shows one row per issue of a buy plan, with multiple, status, result and win money. onCreate
 * takes buyPlanId from the extras and starts LoadBuyDetailsTask with this activity, and
 * showDetails turns whatever messages holds into rows and binds them.
 */
package com.ralvebex.android.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.jalraro.common.web.bean.BuyPlanDetailMessage;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserBuyDetails extends BaseActivity {

	private ListView dataList;
	private SimpleAdapter adapter;
	
	private List rows = new ArrayList();
	String buyPlanId;
	List messages=new ArrayList(); 
	
	public void back(View v) {
		finish();
	}
	
	public final void showDetails() {
		dataList = (ListView)findViewById(R.id.data_list);
		
		// rows is only appended to, so each call adds every message after any earlier rows. Each
		// element must be a BuyPlanDetailMessage, or the cast throws.
		for(Object msg : messages) {
			BuyPlanDetailMessage message=(BuyPlanDetailMessage)msg;
			Map item = new HashMap();
			item.put("issue", message.getIssueNumber());
			item.put("status", message.getStatus().name());
			// An issue with no result yet shows an empty result column.
			if(message.getResult()!=null)
				item.put("result", message.getResult().name());
			else
				item.put("result", "");
			item.put("winMoney", message.getWinMoney());
			item.put("multiple", message.getMultiple());
			rows.add(item);
		}
		
		adapter = new SimpleAdapter(
			getApplicationContext(),
			rows,
			R.layout.user_buy_details_item,
			new String[] { "issue","multiple", "status", "result","winMoney" },
			new int[] { R.id.issue,  R.id.multiple, R.id.status, R.id.result,R.id.winTaxMoney });
		
		dataList.setAdapter(adapter);
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_buy_details);	
		Bundle bundle=getIntent().getExtras();
		if(bundle!=null){
			// buyPlanId stays null without extras, but the task still starts.
			buyPlanId=bundle.getString("buyPlanId");		
		}
		new LoadBuyDetailsTask(this).execute();		
	}
	
	
	

}
