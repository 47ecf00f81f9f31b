/*
 * Shows a chase plan as a list of per-period TrackContent rows read from the launching intent, and
 * keeps each row's cost, running total and remaining value consistent while the user edits it.
 * Selecting or deselecting a period goes through toggleTrack, and a new multiple arrives through
 * multipleHandler. Both update the changed row, then recalculateFrom rebuilds the running totals
 * of every later active row, using findPreviousSelected for each one. buildBetRequest turns the
 * active rows and the shared BetGroup in GlobalVar into a BetSlip. That slip is either handed to
 * group buying or, after a login check and a confirm dialog, submitted on a BetSubmitThread.
 */
package com.ralvebex.android.activity.betting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.Hall;
import com.ralvebex.android.bean.BetGroup;
import com.ralvebex.android.bean.BetSlip;
import com.ralvebex.android.bean.TrackContent;
import com.ralvebex.android.view.BetActionListener;
import com.ralvebex.android.view.LoginDialog;
import com.ralvebex.android.view.SubmitBetDialog;
import com.ralvebex.android.view.WheelDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 追号工具自动计算之后的追号内容界面
 */
public class SmartChaseContent extends BaseActivity {
    GlobalVar globalVar;
    /**
     * Row whose multiple is being edited; the multiple handler indexes trackContents with it, so
     * it must hold a valid row index before a value arrives.
     */
    int selectedPosition = -1;
    
    /**
     * Each bet at multiple 1 costs 2, so a row's cost is betCount * 2 * multiple.
     */
    int betCount;
    
    /**
     * Read from the "singleBouns" extra; a row's remaining value is singleBonus * multiple minus
     * its running total.
     */
    int singleBonus;

    ListView resultListView;
 
    TrackContentAdapter adapter;
    /**
     * onCreate replaces this with the handler that applies a chosen multiple; showMultipleDialog
     * passes whatever the field holds at call time.
     */
    Handler multipleHandler = new Handler();
    
    /**
     * The adapter renders these same objects, so every recalculation edits them in place.
     */
    ArrayList trackContents;
    
    /*需要重新计算的数据*/
    private void recalculateFrom(int position)
    {
    	// Walks forward from the row after position, so each active row sees its predecessor
    	// already updated; betCount 3, multiple 2, previous done 12 and singleBonus 20 give total
    	// 12, done 24 and remaining 16. Inactive rows are skipped and keep their values.
    	TrackContent content;
    	
    	int betDoubleCount = this.betCount*2;
    	int betTotal;
    	
    	TrackContent lastContent;   
    	
    	for(int i=position+1;i<trackContents.size();i++)
    	{
    		content = (TrackContent) trackContents.get(i);
    		lastContent = findPreviousSelected(i);
    		if(!content.isActive()) continue;
    			betTotal = betDoubleCount * content.getMultiple();
    			content.setTotal(betTotal);
    			// With no active row before it, a row starts its running total from zero.
    			content.setDone((lastContent==null?0:lastContent.getDone())+betTotal);
    			content.setRemaining(singleBonus*content.getMultiple()-content.getDone());
    	}
    }

    /* 红色显示前一个数,绿色显示后一个数 */
    static void setColoredRatio(TextView view, int red, int green) {
        // Html.fromHtml turns the font tags into colored spans, with the two numbers joined by a
        // slash.
        view.setText(Html.fromHtml("<font color='red'>" + red + "</font>/<font color='green'>" + green + "</font>"));
    }

    /**
     * The chosen value goes to activity.multipleHandler, so this must run only after onCreate has
     * installed the real handler.
     */
    static void showMultipleDialog(SmartChaseContent activity, int multiple) {
        new WheelDialog(activity, "设置倍数", multiple, 2, activity.multipleHandler).show();
    }

    /* 选中或取消某一期后重新计算 */
    static void toggleTrack(SmartChaseContent activity, int position, boolean selected) {
        // Selecting sets status 1 and computes cost and running total from the nearest earlier
        // active row, or from zero if there is none. Deselecting sets status 0 and zeroes every
        // figure. Later rows are recalculated either way, because their running totals include
        // this row.
        TrackContent content = (TrackContent) activity.trackContents.get(position);
        if (selected) {
            content.setStatus(1);
            TrackContent lastContent = activity.findPreviousSelected(position);
            if (lastContent != null) {
                int betTotal = activity.betCount * 2 * content.getMultiple();
                content.setTotal(betTotal);
                content.setDone(lastContent.getDone() + betTotal);
                content.setRemaining(activity.singleBonus * content.getMultiple() - content.getDone());
            } else {
                int betTotal = activity.betCount * 2 * content.getMultiple();
                content.setTotal(betTotal);
                content.setDone(betTotal);
                content.setRemaining(activity.singleBonus * content.getMultiple() - betTotal);
            }
        } else {
            content.setStatus(0);
            content.setTotal(0);
            content.setDone(0);
            content.setRemaining(0);
        }
        activity.recalculateFrom(position);
        activity.adapter.notifyDataSetChanged();
        activity.resultListView.setAdapter(activity.adapter);
    }
    
    /**
     * Scans backward from position - 1 and returns the nearest active row; position 0, or no
     * active earlier row, gives null.
     */
    final TrackContent findPreviousSelected(int position){
    	if((position-1)>=0){
    		for(int i=position-1;i>=0;i--){
    			TrackContent content = (TrackContent) trackContents.get(i);
    			if (content.isActive()) 
    				return content;
    		}
    		return null;
    	}
    	
    	return null;
    }
    
    /**
	 * 创建本地请求对象
	 */
	final BetSlip buildBetRequest() {
		// Only active rows count: their issue:multiple pairs are joined and their totals summed,
		// so two active rows costing 6 and 12 give a stake and amount of 18.
		BetSlip mbet = new BetSlip();
        StringBuilder playContent = new StringBuilder();
        int betTotal = 0;
        
        for(TrackContent content:(ArrayList<TrackContent>) trackContents){
        	if (!content.isActive()) continue;
        	// Each active period's issue:multiple pair is followed by ';'.
        	playContent.append(content.getIssueAndMultiple()).append(";");
        	betTotal = betTotal+content.getTotal();
        }
        
		BetGroup betgroup = globalVar.getBetGroup();
		mbet.setLotteryType(globalVar.getSession()); 
		mbet.setItems(betgroup.getItems());
		// Drops the final separator, leaving the pairs joined by ';'.
		mbet.setTermNoAndMul(org.apache.commons.lang.StringUtils.removeEnd(playContent.toString(), ";"));
		mbet.setStake(new BigDecimal(betTotal));
		// Unit count, stop flag and multiplier come from the shared BetGroup, not from the edited
		// rows.
		mbet.setUnitCount(betgroup.getTotalCount());
		mbet.setAmount(new BigDecimal(betTotal));
		mbet.setAppearStop(betgroup.isSelected());
		mbet.setTimes(betgroup.getMultiplier());
		mbet.lock();
		return mbet;
	}
    /**
     * On success, reopens the betting screen that Hall.getBettingClass maps to the slip's lottery
     * type, passing the type's name under "lottery". On failure, it only shows the reason.
     */
    public void submitBet(final BetSlip mbet){
    	BetSubmitThread submitThread = new BetSubmitThread(this, mbet);
		submitThread.setListener(new BetResultListener() {
			@Override
			public void onSuccess() {
				Toast.makeText(SmartChaseContent.this, "你的方案已受理", Toast.LENGTH_LONG).show();
				Intent intent = new Intent();
				Bundle args = new Bundle();
				args.putString("lottery", mbet.getLotteryType().name());
				intent.setClass(getApplication(),Hall.getBettingClass(mbet.getLotteryType()));
				intent.putExtras(args);
				startActivity(intent);
				
			}
			
			@Override
			public void onFailure(String reason) {				
				Toast.makeText(SmartChaseContent.this, reason, Toast.LENGTH_LONG).show();
			}
		});
		submitThread.start();
    }
    
    public void back(View v) {
		finish();
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smart_track_content);	
		
		// The extras must carry the "trackContent" list, "singleBouns" and "betCount".
		Bundle bundle = this.getIntent().getExtras();
		trackContents = bundle.getParcelableArrayList("trackContent");
		singleBonus = bundle.getInt("singleBouns");
		betCount = bundle.getInt("betCount");
		
		adapter = new TrackContentAdapter(this,this,trackContents);
		resultListView = (ListView) this.findViewById(R.id.chase_result_list);		
		resultListView.setAdapter(adapter);
		
		Button btn = (Button) findViewById(R.id.btn_group_buy);
		btn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				BetSlip slip = buildBetRequest();
				globalVar.setBetSlip(slip);
				Intent intent = new Intent();
				intent.setClass(getApplication(), BuildGroupBuy.class);
				startActivity(intent);
			}
		});
		Button joinBtn = (Button) findViewById(R.id.btn_buy);
		joinBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				prepareSubmit(v);
			}
		});

		multipleHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Blank results are ignored. Otherwise the difference between the new and old
				// multiple is applied to the selected row: old 2, new 5 and betCount 3 add 3*2*3 =
				// 18 to both its cost and its running total. The rows after it are then
				// recalculated.
				Bundle bundle = msg.getData();
				String result = bundle.getString("num");
				
				if(org.apache.commons.lang.StringUtils.isNotBlank(result) ){ 
					int multiple = Integer.parseInt(result);
					// add or reduce result
					TrackContent content = (TrackContent) trackContents.get(selectedPosition);
					
					int count = multiple - content.getMultiple();
					
					content.setMultiple(multiple);
					int total = count*2*betCount; 
					content.setTotal(content.getTotal()+total);					
					content.setDone(total+content.getDone());					
					content.setRemaining(singleBonus*content.getMultiple()-content.getDone());
					
					recalculateFrom(selectedPosition);
					
					adapter.notifyDataSetChanged();
					resultListView.setAdapter(adapter);
				}
			}
		};
		// Assigned last, but in this class it is read only from click paths, so it is set before
		// any button press.
		globalVar = (GlobalVar)getApplicationContext();
	}
	
	/**
	 * When logged in, the buy button stays disabled while the confirm dialog is open and is
	 * re-enabled on confirm or back; the slip gets the member id before it is shown. Otherwise
	 * only a login dialog appears.
	 */
	public void prepareSubmit(final View v) {
		if (globalVar.isLoggedIn()) {
			v.setEnabled(false);
			final BetSlip slip = buildBetRequest();
			slip.setMemberId(globalVar.getUserInfo().getMemberId());
			SubmitBetDialog dialog = new SubmitBetDialog(this, slip);
			dialog.setListener(new BetActionListener() {
				@Override
				public void onConfirm() {
					v.setEnabled(true);
					submitBet(slip);
				}

				@Override
				public void onBack() {
					v.setEnabled(true);
				}
			});
			dialog.show();
		} else {
			LoginDialog dialog = new LoginDialog(this);
			dialog.show();
		}
	}
}
