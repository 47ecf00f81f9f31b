/*
 * Lists a buy plan's ticket orders from the "betPlan" string list extra, turning each three-part
 * entry into a row of play method label, content and count.
 */
package com.ralvebex.android.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.solrinex.order.model.PlayMethod;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserBetPlan extends BaseActivity {
	private ListView planListView;
	private List rows=new ArrayList();
	private ArrayList betPlanRules;
	public void back(View v) {
		finish();		
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_bet_plan);
		Bundle bundle=getIntent().getExtras();
		// If the extras or the list are missing, the screen keeps its empty layout, and the list
		// view is looked up only after both checks.
		if(bundle==null)
			return;
		betPlanRules=bundle.getStringArrayList("betPlan");
		if(betPlanRules==null)
			return;
		planListView=(ListView)findViewById(R.id.bet_plan_list);		
		rows.clear();
		//处理投注方案，每条方案按冒号分为三项：第一项是投注方式，第二项是注单内容，第三项是注数
		for(String rule:(ArrayList<String>)betPlanRules){
			Map map=new HashMap();
			String[] details=rule.split(":");			
			// details[0] must be an exact PlayMethod constant name, or valueOf throws. An entry
			// whose third field is 2 shows "2注".
			map.put("rule",PlayMethod.valueOf(details[0]).getLabel());			
			map.put("content",details[1]);
			map.put("count",details[2]+"注");
			rows.add(map);
		}
		final SimpleAdapter adapter=new SimpleAdapter(getApplicationContext(),rows,R.layout.user_bet_plan_item,new String[]{"rule","content","count"},new int[]{R.id.rule,R.id.content,R.id.count});
		planListView.setAdapter(adapter);
	}
}
