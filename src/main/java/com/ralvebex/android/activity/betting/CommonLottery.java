/*
 * Abstract base for a lottery number-picking screen that reads the lottery and an optional play
 * method from the intent extras and binds the shared views. An IssuePoller drives the screen by
 * posting issue, previous-draw and toast updates to three Handlers. Subclasses supply
 * defaultChildType and getOptions, may override initExtra, and provide the BetPanel in pickView,
 * which this class uses but does not assign. computeBet shows the bet count and amount for the
 * current selection, and addPick stores a confirmed selection in pickList and GlobalVar before
 * opening CommonPickList. A shake on the accelerometer asks pickView for a random ticket.
 */
package com.ralvebex.android.activity.betting;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;
import com.jalraro.common.bet.BetCounter;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.MainNavTab;
import com.ralvebex.android.activity.view.BetPanel;
import com.ralvebex.android.bean.BetItem;
import com.ralvebex.android.bet.BetText;
import com.ralvebex.android.countdown.IssuePoller;
import com.ralvebex.android.view.BetToolDialog;
import com.ralvebex.android.view.PlayWayPopupWindow;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonLottery extends BaseActivity implements SensorEventListener, SelectionListener {

	protected static final String TAG = CommonLottery.class.getSimpleName();
	private SensorManager sensorManager;
	private Vibrator vibrator;
	protected LotteryType lottery;
	protected PlayMethod childType;
	TextView currentIssueView, issueTimerView, preNumView, preWinNumView, winNumView,
			totalBetView;
	private TextView amountView;
	private Button addToListButton, toolButton, myPickButton, currentLotteryButton;
	protected ScrollView pickArea;
	GlobalVar globalVar;
	private Handler preWinHandler, issueHandler, toastHandler;
	String pendingContent = null;
	boolean vibrateEnabled = true;
	protected BetPanel pickView;
    protected boolean active = true;
	IssuePoller issueLoader;
    /**
     * Defaults to an empty list; onCreate swaps in the GlobalVar items when the extras carry a
     * childType, and addPick writes the list back after each addition.
     */
    private List pickList = new ArrayList<BetItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.common_lottery);
		globalVar = (GlobalVar) getApplicationContext();
		globalVar.clearCache();

		Bundle bundle = getIntent().getExtras();
		String lotteryName = bundle.getString("lottery");
		String childTypeName = bundle.getString("childType");
		// valueOf throws on an unknown or missing name, so the extras must carry a valid
		// LotteryType name under "lottery".
		lottery = LotteryType.valueOf(lotteryName);
		// Earlier picks are restored from GlobalVar only when a play method arrives with the
		// extras; otherwise pickList stays empty.
		if (childTypeName != null) {
			childType = PlayMethod.valueOf(childTypeName);
            pickList = globalVar.getItems();
		}

		globalVar.setSession(lottery);
		
		currentIssueView = (TextView) findViewById(R.id.current_issue);
		issueTimerView = (TextView) findViewById(R.id.issue_timer);
		preNumView = (TextView) findViewById(R.id.pre_num_str);
		preWinNumView = (TextView) findViewById(R.id.pre_win_num);
		winNumView = (TextView) findViewById(R.id.win_num);
		totalBetView = (TextView) findViewById(R.id.total_bet);
		amountView = (TextView) findViewById(R.id.amount);
		
		addToListButton = (Button) findViewById(R.id.addToList);
		addToListButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public final void onClick(View view) {
						// computeBet and clearBets write this text as an integer string; a zero
						// count only shows a toast.
						if (Integer.parseInt(totalBetView.getText().toString()) == 0) {
							postToast("请选择一注");
						} else {
							addPick(childType, pickView.getSelectionCode());
						}
					}
				});
		
		pickArea = (ScrollView) findViewById(R.id.pick_area);
		
		currentLotteryButton = (Button) findViewById(R.id.current_lottery);
		currentLotteryButton.setOnClickListener(
		new View.OnClickListener() {
			@Override
				public final void onClick(View view) {
					showLotteryPopup();
				}
		});
		
		myPickButton = (Button) findViewById(R.id.my_pick);
		myPickButton.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    openMyPicks();
                }
        });
		
		// updateTitle also assigns childType, so the play method read from the extras is replaced
		// by defaultChildType here.
		updateTitle(defaultChildType());
		
		// initExtra runs before the handlers exist, so an override must not call postToast or
		// start the issue loader.
		initExtra();
		
		// These Handlers are created on the UI thread in onCreate, so messages sent to them by the
		// poller or postToast are handled on that thread.
		toastHandler = new Handler() {
			@Override
			public final void handleMessage(Message message) {
				super.handleMessage(message);
				Bundle data = message.getData();
				if (data.getString("toast") != null) {
					Toast.makeText(getApplicationContext(), data.getString("toast"), Toast.LENGTH_LONG).show();
				}
			}
		};
		
		preWinHandler = new Handler() {
			@Override
			public final void handleMessage(Message message) {
				super.handleMessage(message);
				Bundle data = message.getData();
				preNumView.setText(data.getString("pre_win_num_str"));
				preWinNumView.setText(data.getString("pre_win_num"));
			}
		};
		
		issueHandler = new Handler() {
			@Override
			public final void handleMessage(Message message) {
				super.handleMessage(message);
				Bundle data = message.getData();
				currentIssueView.setText(data.getString("current_issue"));
				issueTimerView.setText(data.getString("issue_timer"));
			}
		};
		
		// Must follow the handler creation, because startIssueLoader hands all three handlers to
		// the poller.
		startIssueLoader();
		
		registerSensor();
	}
	
	protected abstract PlayMethod defaultChildType();
	
	protected void initExtra() {
	}

    /**
     * back key returns to the main tab, menu key toggles the tool panel
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // super is not called for a first back press, so the default back handling is skipped;
        // repeated back events from a held key fall through to it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            Intent intent = new Intent(getApplication(), MainNavTab.class);
            startActivity(intent);
            result = false;
        } else {
            // Menu opens the tool dialog and still falls through to the default key handling.
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                toggleToolPanel();
            }
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

	
	@Override
	protected void onPause() {
		// Timers stop while the screen is hidden, and the sensor is released so shakes are not
		// handled in the background.
		if (issueLoader != null) {
			issueLoader.cancelTimers();
		}
		pickView.onResume();
		unregisterSensor();
		super.onPause();	
	}
	
	@Override
	protected void onRestart() {
		// A restart replaces the poller with a new one after stopping the old timers; if no poller
		// exists yet, none is started here.
		if (issueLoader != null) {
			issueLoader.cancelTimers();
			startIssueLoader();
		}
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		if (pickList.size() > 0) {
			myPickButton.setVisibility(View.VISIBLE);
		} else {
			myPickButton.setVisibility(View.GONE);
		}
		registerSensor();
		super.onResume();
	}

	@Override
	protected void onStop() {
		clearBets();
		super.onStop();
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		int type = event.sensor.getType();
	    float[] values = event.values;
	    if (type == Sensor.TYPE_ACCELEROMETER) {
	          	// A reading above 14 m/s² on any axis counts as a shake. Gravity alone (about 9.8)
	          	// never triggers it. Every event above the threshold picks a random ticket and
	          	// vibrates again.
	          	if ((Math.abs(values[0]) > 14 || Math.abs(values[1]) > 14 || Math.abs(values[2]) > 14)) {
	          		pickView.pickRandomTicket();
	          		vibrator.vibrate(100);//震动
	          	}
	    }
	}
	
	public final void unregisterSensor() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}
	
	public final void resumeSensor() {
		registerSensor();
	}
	
	protected abstract List getOptions();
	
	/**
	 * Called by the play-way popup when a play method is chosen; it retitles the screen and
	 * reconfigures pickView for that method.
	 */
	@Override
	public final void onSelectFirst(PlayMethod playMethod) {
		updateTitle(playMethod);
		pickView.applyPlayMethod(playMethod, toolButton);
	}
	
	@Override
	public final void onSelectSecond(LotteryType lotteryType) {
		
	}
	
	private void updateTitle(PlayMethod playMethod) {
		childType = playMethod;
		// DS removes the button's background and click listener, so the play-method popup can no
		// longer be opened from the title. Other methods show the lottery label and the formatted
		// method, with a fixed short name for GDKLSF.
		if (playMethod == PlayMethod.DS) {
			this.currentLotteryButton.setBackgroundDrawable(null);
			this.currentLotteryButton.setOnClickListener(null);
			this.currentLotteryButton.setText(this.lottery.getLabel());
		} else {
			String lotteryName = this.lottery.getLabel();
			if (lottery == LotteryType.GDKLSF) {
				lotteryName = "快乐十分";
			}
			this.currentLotteryButton.setText(lotteryName + " - " + BetText.formatPlayMethod(playMethod, true));
		}
	}
	
	/**
	 * Any exception from countBets counts as zero bets and leaves childType unchanged. The amount
	 * is two per bet, so 5 bets shows 5 and 10.
	 */
	public final void computeBet(String content, PlayMethod playMethod) {
		int betCount;
		try {
			betCount = BetCounter.countBets(lottery, playMethod, content);
			childType = playMethod;
		} catch(Exception e) {
			betCount = 0;
		}

		totalBetView.setText(String.valueOf(betCount));
		amountView.setText(String.valueOf(2 * betCount));
	}
	
	/**
	 * Returns true only when an item is stored. A zero count adds nothing and shows no message, a
	 * count of 10000 or more is refused with a toast, and a counting exception gives a different
	 * toast. A count of 12 becomes one BetItem appended to pickList and saved to GlobalVar,
	 * followed by openMyPicks.
	 */
	public final boolean addPick(PlayMethod playMethod, String content) {
		boolean pickAdded = false;
		try {
			int betCount = BetCounter.countBets(lottery, playMethod, content);
			if (betCount > 0) {//投注数大于0的时候，才能加入到选择号码的列表中
				if (betCount >= 10000) {
					postToast("单注不能超过10000注");
				} else {
					BetItem betItem = new BetItem(playMethod, content, betCount);
					pickList.add(betItem);
					globalVar.setItems(pickList); 
					openMyPicks();
					pickAdded = true;
				}
			}
		} catch(Exception e) {
			postToast("选号内容有问题，请仔细检查");
		}
		
		return pickAdded;
	}
	
	public final void clearBets() {
		totalBetView.setText("0");
		amountView.setText("0");
		pickView.resetView();
	}
	
	/**
	 * Sends through toastHandler instead of calling Toast directly, so it can be used off the UI
	 * thread, but toastHandler must already exist.
	 */
	final void postToast(String content) {
		Message message = new Message();
		Bundle data = new Bundle();
		data.putString("toast", content);
		message.setData(data);
		toastHandler.sendMessage(message);
	}
	
	public void clearPick(View view) {
		clearBets();
	}
	
	private void registerSensor() {
    	// Services are fetched once and kept, but the listener is registered on every call, from
    	// onCreate, onResume and resumeSensor.
    	if (sensorManager == null) {
    		this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    	}
    	if (vibrator == null) {
    		this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        }
    	this.sensorManager.registerListener(this,  sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

	/**
	 * Each call builds a fresh poller wired to the three handlers, so the handlers must exist
	 * first, and the caller cancels any earlier poller's timers.
	 */
	private void startIssueLoader() {
		issueLoader = new IssuePoller(globalVar);
		issueLoader.setResultHandler(this.preWinHandler);
		issueLoader.setIssueHandler(this.issueHandler);
		issueLoader.setToastHandler(this.toastHandler);
		issueLoader.setGlobalVar(globalVar);
		issueLoader.scheduleFetch();
	}
	
	public final void showLotteryPopup() {
		PlayWayPopupWindow popupWindow = new PlayWayPopupWindow(this, this, getOptions());
        if(!popupWindow.isShowing()) {
        	popupWindow.showAsDropDown(currentLotteryButton, 0, 0);
        } else {
        	popupWindow.dismiss();
        }
	}
	
	public void unfoldTool(View view) {
		toggleToolPanel();
    }
	
	private void toggleToolPanel() {
		final BetToolDialog betToolDialog = new BetToolDialog(this, issueLoader);
        if(!betToolDialog.isShowing()) {
        	betToolDialog.show();
        } else {
        	betToolDialog.dismiss();
        }
	}
	
	/**
	 * Timers are cancelled before leaving for CommonPickList, which receives the lottery and play
	 * method names; childType must be set, since name() is called on it.
	 */
	public final void openMyPicks() {
		if(issueLoader != null) {
			issueLoader.cancelTimers();
		}
		Bundle bundle = new Bundle();
		bundle.putString("lotteryType", lottery.name());
		bundle.putString("childType", childType.name());
		openPageWithExtras(CommonPickList.class, bundle);
	}

}
