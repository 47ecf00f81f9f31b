/*
 * Shows and edits the bet slip for one lottery and play method, named by the intent extras, before
 * the slip is submitted, offered as a group buy or sent to a smart chase. The slip's items live in
 * a list shared through GlobalVar and shown by BetSlipAdapter, and every adapter change recomputes
 * the bet count and amount. Handlers created in onCreate carry toasts, random picks and the
 * win-count choice back to the main thread. IssuePoller keeps the current issue and its countdown
 * on screen; onPause stops it and onRestart starts a new one. Submitting needs showConfirmDialog
 * first, since it builds the slip that submitPlan sends.
 */
package com.ralvebex.android.activity.betting;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;
import com.jalraro.common.bet.BetCounter;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.Hall;
import com.ralvebex.android.adapter.BetSlipAdapter;
import com.ralvebex.android.bean.BetGroup;
import com.ralvebex.android.bean.BetItem;
import com.ralvebex.android.bean.BetSlip;
import com.ralvebex.android.bet.BetService;
import com.ralvebex.android.bet.TextViewUtil;
import com.ralvebex.android.countdown.IssuePoller;
import com.ralvebex.android.countdown.LoadingThread;
import com.ralvebex.android.countdown.ResultCallback;
import com.ralvebex.android.view.BetActionListener;
import com.ralvebex.android.view.BetToolDialog;
import com.ralvebex.android.view.LoginDialog;
import com.ralvebex.android.view.RandomDialog;
import com.ralvebex.android.view.SubmitBetDialog;
import com.ralvebex.android.view.WheelDialog;

import java.util.ArrayList;
import java.util.List;

public class CommonPickList extends BaseActivity {
	protected static final String logTag = CommonPickList.class.getSimpleName();
	protected LotteryType lottery;
	protected PlayMethod childType;
	GlobalVar globalVar;

	TextView currentLotteryView;
	TextView currentIssueView;
	TextView issueTimerView;
	TextView winNumView;
	IssuePoller issueLoader;
	TextView totalBetView;
	TextView amountView;
	private Button smartChaseButton;
	Button submitPlanButton;
	private Button randomSelectButton;
	private Button continuePickButton;
	CheckBox stopBuyCheckBox;
	private CheckBox addBetCheckBox;
	EditText traceIssueEdit;
	EditText traceTimesEdit;
	private CheckBox winStopCheckBox;
	private ListView codeListView;
	BetSlipAdapter betAdapter;
	private Handler winNumHandler;
	boolean isReady = true;
	private Handler randomHandler = new Handler();
	private Handler toastHandler;
	/**
	 * Replaced in onCreate by the GlobalVar item list, so the adapter edits the application-wide
	 * list and picks survive leaving this screen.
	 */
	private List betList = new ArrayList<BetItem>();
	/**
	 * Price per bet used by updateTotals: 2, or 3 while the add-bet box is checked.
	 */
	int multiplier = 2;
	/**
	 * Written by startSmartChase's background step and passed to SmartChaseTool as "threshold".
	 */
	int chaseThreshold = 0;
	/**
	 * Last slip built by buildGroupBuy or showConfirmDialog; submitPlan sends this one and does
	 * not rebuild it.
	 */
	private BetSlip bet;

	/**
	 * 生成投注单
	 */
	private BetSlip buildBet() {
		// Reads each value from the current screen state, so counts typed after this call are not
		// in the slip.
		BetSlip bet = new BetSlip();
		bet.setLotteryType(lottery);
		bet.setFirstIssue(globalVar.getCurrentIssue(lottery));
		bet.setIssueCount(TextViewUtil.getInt(traceIssueEdit));
		bet.setMultiple(TextViewUtil.getInt(traceTimesEdit));
		bet.setUnitCount(TextViewUtil.getInt(totalBetView));
		bet.setItems(betAdapter.getItems());
		bet.setAddBet(addBetCheckBox.isChecked());
		bet.setAppearStop(stopBuyCheckBox.isChecked());
		bet.setTimes(TextViewUtil.getInt(winNumView));
		// With win-stop off the slip carries 0 times, whatever the wheel value shown.
		if (!winStopCheckBox.isChecked()) {
			bet.setTimes(0);
		}
		// Stake and amount both come from the computed total in amountView.
		bet.setStake(TextViewUtil.getDecimal(amountView));
		bet.setAmount(TextViewUtil.getDecimal(amountView));
		return bet;
	}

	/**
	 * Adds the pick only when BetCounter counts at least one bet; a zero count returns false
	 * without a toast, and an exception from the counter returns false with a toast.
	 */
	public final boolean addNumber(PlayMethod childType, String content) {
		try {
			int bets = BetCounter.countBets(lottery, childType, content);
			if (bets > 0) {
				betAdapter.addBet(childType, content, bets);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.postToast("选号内容有问题，请仔细检查");
		}
		return false;
	}

	/**
	 * Goes through toastHandler so background threads can call it; it only works after onCreate
	 * has created that handler.
	 */
	final void postToast(String message) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("toast", message);
		msg.setData(bundle);
		toastHandler.sendMessage(msg);
	}

	/**
	 * Needs at least one item and a known current issue, then hands the new slip over through
	 * GlobalVar before opening BuildGroupBuy.
	 */
	public void buildGroupBuy(View view) {
		if (betAdapter.hasItems()) {
			if (org.apache.commons.lang.StringUtils.isBlank(globalVar.getCurrentIssue(lottery))) {
				this.postToast("等待获取彩期");
			} else {
				bet = buildBet();
				globalVar.setBetSlip(bet);
				Intent intent = new Intent();
				intent.setClass(getApplication(), BuildGroupBuy.class);
				startActivity(intent);
			}
		} else {
			postToast("请选择一注");
		}
	}

	public void changeIssueNum(View view) {
		// The field must hold an integer, or parseInt throws. Decrement only runs from 2 up, so
		// this button never takes the count below 1.
		int issue = Integer.parseInt(traceIssueEdit.getText().toString());
		int id = view.getId();
		if (id == R.id.sub_issue) {
			if (issue >= 2) {
				traceIssueEdit.setText(String.valueOf(--issue));
			}
		} else if (id == R.id.add_issue) {
			traceIssueEdit.setText(String.valueOf(++issue));
		}
		updateTotals();
	}

	public void changeTimes(View view) {
		// The times field follows the same rule as the issue count: it must hold an integer, and
		// decrement stops at 1.
		int times = Integer.parseInt(traceTimesEdit.getText().toString());
		int id = view.getId();
		if (id == R.id.sub_times) {
			if (times >= 2) {
				traceTimesEdit.setText(String.valueOf(--times));
			}
		} else if (id == R.id.add_times) {
			traceTimesEdit.setText(String.valueOf(++times));
		}
		updateTotals();
	}

	/**
	 * Reopens the betting screen that Hall picks for this lottery, passing the lottery and
	 * play-method names as extras.
	 */
	public final void openHall() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("lottery", lottery.name());
		bundle.putString("childType", childType.name());
		intent.setClass(getApplication(), Hall.getBettingClass(lottery));
		intent.putExtras(bundle);
		startActivity(intent);
	}

	public final void startSmartChase() {
		// Read before the background work so the count sent to SmartChaseTool is the one at the
		// moment of the tap.
		final int betCount = TextViewUtil.getInt(totalBetView);
		if (org.apache.commons.lang.StringUtils.isBlank(globalVar.getCurrentIssue(lottery))) {
			this.postToast("等待获取彩期");
		} else if (betCount > 0) {
			BetGroup group = new BetGroup();
			// The group records the lottery by its enum ordinal.
			group.setSelectedIndex(lottery.ordinal());
			group.setItems(betAdapter.getItems());
			globalVar.setBetGroup(group);
			LoadingThread thread = new LoadingThread(this, "正在计算...");
			thread.setCallback(new ResultCallback() {
				@Override
				public final boolean runInBackground() {
					try {
						String threshold = BetService.fetchThreshold(lottery);
						if (org.apache.commons.lang.StringUtils.isNotBlank(threshold)) {
							chaseThreshold = Integer.parseInt(threshold);
							return true;
						}
					} catch (Exception e) {
					}
					return false;
				}

				@Override
				public final void onSuccess() {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("betCount", betCount);
					bundle.putInt("threshold", chaseThreshold);
					intent.setClass(getApplication(), SmartChaseTool.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			thread.start();
		} else {
			postToast("请选择一注");
		}
	}

	/**
	 * Called when the confirm dialog is backed out of, undoing the disable done in
	 * showConfirmDialog.
	 */
	public final void enableSubmit() {
		submitPlanButton.setEnabled(true);
	}

	public final void submitPlan() {
		// Kept disabled while the submit thread runs, so a second tap cannot send the slip twice;
		// both outcomes enable it again.
		submitPlanButton.setEnabled(false);
		BetSubmitThread thread = new BetSubmitThread(this, bet);
		thread.setListener(new BetResultListener() {
			@Override
			public final void onSuccess() {
				postToast("你的方案已受理");
				submitPlanButton.setEnabled(true);
				// On success the form returns to its defaults, times, issues and win count 1 and
				// totals 0, and the shared item list is emptied.
				betAdapter.clear();
				traceTimesEdit.setText("1");
				traceIssueEdit.setText("1");
				totalBetView.setText("0");
				amountView.setText("0");
				stopBuyCheckBox.setChecked(true);
				winNumView.setText("1");
				globalVar.getItems().clear();
			}
			
			@Override
			public final void onFailure(String message) {
				postToast(message);
				submitPlanButton.setEnabled(true);
			}
		});
		thread.start();
	}

	/**
	 * Amount is multiplier × bets × times × issues; for example items of 1 and 3 bets, times 2 and
	 * issues 3 give 4 bets and 2 × (4 × 2 × 3) = 48, or 72 with add-bet on.
	 */
	final void updateTotals() {
		int times = TextViewUtil.getInt(traceTimesEdit);
		int issues = TextViewUtil.getInt(traceIssueEdit);
		int totalBets = 0;
		for (Object o : betAdapter.getItems()) {
			BetItem item = (BetItem) o;
			totalBets += item.getBetCount();
		}
		totalBetView.setText(String.valueOf(totalBets));
		amountView.setText(String.valueOf(multiplier * (totalBets * times * issues)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_pick_list);
		// The extras must hold "lotteryType" and "childType" names of enum constants, or valueOf
		// throws.
		Bundle bundle = getIntent().getExtras();
		String lotteryName = bundle.getString("lotteryType");
		String childTypeName = bundle.getString("childType");
		this.lottery = LotteryType.valueOf(lotteryName);
		this.childType = PlayMethod.valueOf(childTypeName);

		// The Application object must be a GlobalVar, or this cast fails.
		this.globalVar = (GlobalVar) this.getApplicationContext();
		this.globalVar.setSession(this.lottery);
		this.codeListView = (ListView) this.findViewById(R.id.code_list);
		this.stopBuyCheckBox = (CheckBox) this.findViewById(R.id.ck_stop_buy);
		this.winStopCheckBox = (CheckBox) this.findViewById(R.id.ck_win_stop);
		this.winNumView = (TextView) this.findViewById(R.id.win_num);
		this.smartChaseButton = (Button) this.findViewById(R.id.smart_chase);
		this.smartChaseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				startSmartChase();
			}
		});
		this.addBetCheckBox = (CheckBox) this.findViewById(R.id.add_bet);
		// Toggling add-bet changes the unit price and refreshes the amount at once.
		this.addBetCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {				
			@Override
			public final void onCheckedChanged(CompoundButton view, boolean checked) {
				if (checked) {
					multiplier = 3;
				} else {
					multiplier = 2;
				}
				updateTotals();
			}
		});
		this.currentLotteryView = (TextView) this.findViewById(R.id.current_lottery);
		this.currentLotteryView.setText(this.lottery.getLabel());
		this.currentIssueView = (TextView) this.findViewById(R.id.current_issue);
		this.issueTimerView = (TextView) this.findViewById(R.id.issue_timer);
		this.totalBetView = (TextView) this.findViewById(R.id.total_bet);
		this.amountView = (TextView) this.findViewById(R.id.amount);
		this.randomSelectButton = (Button) this.findViewById(R.id.random_select);
		this.randomSelectButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				randomSelect();
			}
		});
		this.continuePickButton = (Button) this.findViewById(R.id.continue_pick);
		this.continuePickButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				openHall();
			}
		});
		this.submitPlanButton = (Button) this.findViewById(R.id.sumbit_plan);
		this.traceTimesEdit = (EditText) this.findViewById(R.id.trace_times);
        this.traceTimesEdit.addTextChangedListener(new PickListTextWatcher(this, this.traceTimesEdit));
        this.traceIssueEdit = (EditText) this.findViewById(R.id.trace_issue);
        this.traceIssueEdit.addTextChangedListener(new PickListTextWatcher(this, this.traceIssueEdit));
        // Add-bet is made visible only for DLT, and smart chase only for JXSSC and GDKLSF.
        if (lottery == LotteryType.DLT) {
			addBetCheckBox.setVisibility(View.VISIBLE);
		}
        if (lottery == LotteryType.JXSSC || lottery == LotteryType.GDKLSF) {
        	smartChaseButton.setVisibility(View.VISIBLE);
		}

		betList = globalVar.getItems();
		betAdapter = new BetSlipAdapter(this, betList);
		// Any change reported by the adapter, adds, removals or a clear, recomputes the totals.
		DataSetObserver observer = new DataSetObserver() {
			@Override
			public final void onChanged() {
				updateTotals();
			}
		};
		betAdapter.registerDataSetObserver(observer);
		codeListView.setAdapter(betAdapter);
		// Totals are computed once here for items already in the shared list.
		updateTotals();

		// Replaces the field's first Handler before randomSelect can pass it on. Each item is
		// split on ':' into a PlayMethod name and its content; an item without ':' throws, and a
		// pick that counts no bets is dropped by addNumber.
		this.randomHandler = new Handler() {
			@Override
			public final void handleMessage(Message message) {
				super.handleMessage(message);
				Bundle bundle = message.getData();
				ArrayList<String> items = bundle.getStringArrayList("choose");
				for (String item : items) {
					String[] parts = item.split(":");
					PlayMethod childType = PlayMethod.valueOf(parts[0]);
					addNumber(childType, parts[1]);
				}
			}
		};
		
		// Shows the number picked in the wheel, or 1 when the message carries none.
		this.winNumHandler = new Handler() {
			@Override
			public final void handleMessage(Message message) {
				super.handleMessage(message);
				Bundle bundle = message.getData();
				String value = bundle.getString("num");
				if (value != null) {
					winNumView.setText(value);
				} else {
					winNumView.setText("1");
				}
			}
		};
		
		this.toastHandler = new Handler() {
			@Override
			public final void handleMessage(Message message) {
				super.handleMessage(message);
				Bundle bundle = message.getData();
				String text = bundle.getString("toast");
				if (text != null) {
					Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
				}
			}
		};

		// Starts polling only after toastHandler exists, since the poller is given that handler.
		startIssueLoader();
	}

	/**
	 * Polls the current issue as the picking screen does: the issue and its countdown show above
	 * the list, and each new issue is cached for the slip. The list shows no last draw, so those
	 * messages are dropped.
	 */
	private void startIssueLoader() {
		issueLoader = new IssuePoller(globalVar);
		issueLoader.setResultHandler(new Handler());
		issueLoader.setIssueHandler(new Handler() {
			@Override
			public final void handleMessage(Message message) {
				super.handleMessage(message);
				Bundle data = message.getData();
				currentIssueView.setText(data.getString("current_issue"));
				issueTimerView.setText(data.getString("issue_timer"));
			}
		});
		issueLoader.setToastHandler(toastHandler);
		issueLoader.scheduleFetch();
	}

	@Override
	protected void onPause() {
		issueLoader.cancelTimers();
		super.onPause();
	}

	@Override
	protected void onRestart() {
		globalVar.setSession(lottery);
		startIssueLoader();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void randomSelect() {
		RandomDialog dialog = new RandomDialog(this, this.lottery, this.childType, this.randomHandler);
		dialog.show();
	}

	public void setWinNum(View view) {
		// winNumView must hold an integer; it sets the wheel's start value, and the choice comes
		// back through winNumHandler.
		WheelDialog picker = new WheelDialog(this, "中奖几次停购", Integer.parseInt(winNumView.getText().toString()), 1, winNumHandler);
		picker.show();
	}

	public void showConfirmDialog(View view) {
		// Checks in order: at least one item, a logged-in user, then a known current issue; only
		// then is the slip built and the member id added.
		if (betAdapter.hasItems()) {
			if (globalVar.isLoggedIn()) {
				if (org.apache.commons.lang.StringUtils.isBlank(globalVar.getCurrentIssue(lottery))) {
					this.postToast("等待获取彩期");
				} else {
					bet = buildBet();
					bet.setMemberId(globalVar.getUserInfo().getMemberId());
					SubmitBetDialog dialog = new SubmitBetDialog(this, bet);
					dialog.setListener(new BetActionListener() {
						@Override
						public final void onConfirm() {
							submitPlan();
						}

						@Override
						public final void onBack() {
							enableSubmit();
						}
					});
					dialog.show();
					// The tapped view stays disabled until onBack calls enableSubmit or submitPlan
					// ends.
					view.setEnabled(false);
				}
			} else {
				LoginDialog dialog = new LoginDialog(this);
				dialog.show();
			}
		} else {
			postToast("请选择一注");
		}
	}

	public void unfoldTool(View view) {
		// The tool dialog gets this screen's issue poller.
		BetToolDialog tools = new BetToolDialog(this, issueLoader);
		if (!tools.isShowing()) {
			tools.show();
		} else {
			tools.dismiss();
		}
	}
}
