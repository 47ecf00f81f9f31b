/*
 * Computes a chase plan: for each of a chosen number of consecutive issues, it finds the smallest
 * multiple, never below the previous period's, that reaches a profit target. Each period's cost,
 * running total and remaining value go into trackContents. onCreate wires the inputs, prefills the
 * bet count and single prize, and loadIssues fills the start-issue spinner; setIncome picks one of
 * three profit schemes, held in profitType. calculate(View) first runs validateInput, which copies
 * the text fields into the int members, and only then shows a loading dialog and starts a
 * CalculateTask. Messages are shown through toastHandler, which also dismisses that dialog.
 */
package com.ralvebex.android.activity.betting;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;
import com.jalraro.common.bet.IssueNumbers;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.bean.BetGroup;
import com.ralvebex.android.bean.BetItem;
import com.ralvebex.android.bean.TrackContent;
import com.ralvebex.android.bet.BetThresholdTable;
import com.ralvebex.android.view.LoadingDialog;
import com.ralvebex.android.view.WheelDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 追号工具
 */
public class SmartChaseTool extends BaseActivity {
	GlobalVar globalVar;
	LoadingDialog loadingDialog;
	BetGroup betGroup;
	CheckBox stopBuyCheck;
	CheckBox winStopCheck;

	/**
	 * Only the handlers installed in onCreate act on messages; these initial ones do nothing with
	 * them.
	 */
	private Handler numHandler = new Handler();
	private Handler toastHandler = new Handler();
	ArrayAdapter issueAdapter;

	/**
	 * Comes from the intent and is passed to every IssueNumbers.nextIssue call, both for the
	 * spinner list and for the plan's issues.
	 */
	private int threshold;
	/**
	 * Cursor for the plan: validateInput starts it at the selected issue, and calculate moves it
	 * one issue forward per period.
	 */
	private String calcStartIssue;

	TextView winNumView;
	private int defaultBetCount;

	private int chaseNum;
	// 注数
	EditText betCountInput;
	private int betCount;
	// 初始倍数
	private EditText initMultipleInput;
	private int initMultiple;
	// 最大倍数
	private EditText maxMultipleInput;
	private int maxMultiple;
	// 单注奖金
	EditText singleRewardInput;
	private int singleReward;
	// 已经投入金额
	private EditText investedInput;
	private int investedAmount;
	// 预计全程最低收益
	private EditText lowestProfitInput;
	private int lowestProfit;
	// 预计全程收益率
	private EditText profitRateInput;
	private int profitRate;
	// 前几期
	private EditText beforeIssueInput;
	private int beforeIssueCount;
	// 前期收益率
	private EditText issueRateInput;
	private int issueProfitRate;
	// 后期收益率
	private EditText afterIssueRateInput;
	private int afterIssueProfitRate;

	// 当前期号
	private String currentIssue;
	// 开始投注期号
	private Spinner issueSpinner;
	private List issueList;
	/**
	 * Assigned only by the spinner's selection listener.
	 */
	String selectedIssue;
	// 追号期数
	private EditText issueCountInput;
	// 收益方案
	private int profitType = 1; // 默认为1,预计全程收益率方案
	// 预计全程最低收益
	private ImageButton profitTypeButton1;
	// 预计全程收益率
	private ImageButton profitTypeButton2;
	// 自定义收益
	private ImageButton profitTypeButton3;
	// 单选图片
	private Drawable normalDrawable, checkedDrawable;
	// 选项列表
	private List lotteryItems;
	private ArrayList resultBuffer = new ArrayList();

	/**
	 * Cleared at the start of each calculate run; after a failed run it holds only the periods
	 * computed before the failure.
	 */
	ArrayList trackContents = new ArrayList();

	/**
	 * False after a run stopped at the maximum multiple, true after one that covered every period.
	 */
	boolean calcValid = true;

	/**
	 * Returns the trimmed text, or null after a toast and, on the first check, a focus request.
	 * With allowZero false a literal "0" is rejected; the check runs before trimming.
	 */
	private String readInput(EditText input, String hint, boolean allowZero) {
		String value = null;
		String in = input.getText().toString();
		if (org.apache.commons.lang.StringUtils.isBlank(in)) {
			postToast("请输入" + hint);
			input.requestFocus();
		} else if (!allowZero && in.equals("0")) {
			postToast(hint + "至少为1");
		} else {
			value = in.trim();
		}
		return value;
	}

	/**
	 * Routes the text through toastHandler, so the toast and the loading-dialog dismissal happen
	 * on that handler's thread, whichever thread calls this.
	 */
	private void postToast(String text) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("toast", text);
		msg.setData(bundle);
		toastHandler.sendMessage(msg);
	}

	private void loadIssues() {
		String startIssue = currentIssue;
		List simpleIssueList = new ArrayList();
		LotteryType type = globalVar.getSession();

		simpleIssueList.add(startIssue);
		// Thirty successors plus the current issue give 31 choices.
		for (int i = 0; i < 30; i++) {
			startIssue = IssueNumbers.nextIssue(type, startIssue, threshold);
			simpleIssueList.add(startIssue);
		}

		/** 初始化 */
		issueList = simpleIssueList;

		issueAdapter = new ArrayAdapter(this,
				R.layout.spinner_item, issueList);
		issueAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		issueSpinner.setAdapter(issueAdapter);

		issueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView parent,
							View view, int pos, long id) {

						selectedIssue = (String) issueAdapter.getItem(pos);

						parent.setVisibility(View.VISIBLE);

					}

					@Override
					public void onNothingSelected(AdapterView parent) {
					}
				});

	}

	/**
	 * Reads the inputs in a fixed order and stops at the first blank or disallowed zero, whose
	 * toast explains the problem. Only the current scheme's fields are read, so the other schemes'
	 * values keep whatever an earlier run left. The invested amount is the one field allowed to be
	 * 0.
	 */
	final boolean validateInput() {
		calcStartIssue = this.selectedIssue;
		// If the cached current issue has moved on, the issue list is rebuilt, a toast asks for a
		// new choice and validation fails, since calcStartIssue came from the old selection.
		if (!currentIssue.equals(globalVar.getCurrentIssue(globalVar.getSession()))) {
			postToast("第" + currentIssue + "已截止销售,请重新选择期号");
			currentIssue = globalVar.getCurrentIssue(globalVar.getSession());
			loadIssues();
			return false;
		}

		String temp = readInput(issueCountInput, "追号期数", false);
		if (temp != null) {
			this.chaseNum = Integer.parseInt(temp);
			temp = readInput(betCountInput, "注数", false);
			if (temp != null) {
				this.betCount = Integer.parseInt(temp);
				temp = readInput(initMultipleInput, "初始倍数", false);
				if (temp != null) {
					this.initMultiple = Integer.parseInt(temp);
					temp = readInput(maxMultipleInput, "最大倍数", false);
					if (temp != null) {
						this.maxMultiple = Integer.parseInt(temp);
						temp = readInput(singleRewardInput, "单注奖金", false);
						if (temp != null) {
							this.singleReward = Integer.parseInt(temp);
							temp = readInput(investedInput, "已经投入金额", true);
							if (temp != null) {
								this.investedAmount = Integer.parseInt(temp);
								if (profitType == 0) {
									temp = readInput(lowestProfitInput,
											"全程最低收益", false);
									if (temp == null) {
										return false;
									}
									this.lowestProfit = Integer.parseInt(temp);
								} else if (profitType == 1) {
									temp = readInput(profitRateInput,
											"全程收益率", false);
									if (temp == null) {
										return false;
									}
									this.profitRate = Integer.parseInt(temp);
								} else {
									// Scheme 2 needs three values: how many periods are early,
									// plus the early and late rates.
									temp = readInput(beforeIssueInput, "前几期",
											false);
									if (temp == null) {
										return false;
									}
									this.beforeIssueCount = Integer.parseInt(temp);
									temp = readInput(issueRateInput, "前期收益率",
											false);
									if (temp == null) {
										return false;
									}
									this.issueProfitRate = Integer.parseInt(temp);
									temp = readInput(afterIssueRateInput,
											"后期收益率", false);
									if (temp == null) {
										return false;
									}
									this.afterIssueProfitRate = Integer
											.parseInt(temp);
								}
							} else {
								return false;
							}
						} else {
							return false;
						}
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	public void back(View v) {
		finish();
	}

	public void calculate() {
		// Multiple carries over between periods, so each period's search starts at the previous
		// period's multiple.
		int investTotal = investedAmount;
		int multiple = initMultiple;
		int maxPeriods = this.chaseNum;

		resultBuffer.clear();
		trackContents.clear();

		// 目标值: 方案0为全程最低收益, 方案1为全程收益率, 方案2为前期收益率
		int expectMinProfit = profitType == 0 ? lowestProfit : 0;
		int expectProfitRate = profitType == 1 ? profitRate : expectMinProfit;
		int expectTarget = profitType == 2 ? issueProfitRate : expectProfitRate;
		int afterPeriodProfitRate = afterIssueProfitRate;

		// A period costs betCount * multiple * 2, and its profit is singleReward * multiple minus
		// the running total including that cost.
		for (int i = 1; i <= maxPeriods; i++) {

			if (profitType == 0) {
				// With singleReward 10, betCount 1, nothing invested and target 5: period 1 keeps
				// multiple 1 (10 - 2 = 8), and so does period 2 (10 - 4 = 6). Period 3 needs 2,
				// since 10 - 6 = 4 falls short while 20 - 8 = 12 does not.
				for (; (singleReward * multiple - (betCount * multiple * 2 + investTotal)) < expectTarget; multiple++) {
					// The check fails only while the target is still unmet, so multiple may equal
					// maxMultiple but never go past it.
					if (multiple >= maxMultiple) {
						postToast("按照当前设置，从第"
								+ i
								+ "期开始，投注倍数将超过"
								+ this.maxMultiple
								+ "倍");
						calcValid = false;
						return;
					}
				}
			} else {
				// Periods 1 to beforeIssueCount use the early rate; with beforeIssueCount 3, the
				// late rate applies from period 4 to the end.
				if (profitType == 2 && i == (beforeIssueCount + 1)) {
					expectTarget = afterPeriodProfitRate; // 进入后期,改用后期收益率
				}

				// The rate is an integer percent with truncating division. With 10 invested,
				// betCount 1, singleReward 10 and target 50: multiple 1 gives -200/12 = -16 and
				// multiple 2 gives 600/14 = 42. Multiple 3 gives 1400/16 = 87, so 3 is chosen.
				for (; (singleReward * multiple - (betCount * multiple * 2 + investTotal))
						* 100
						/ (betCount * multiple * 2 + investTotal) < expectTarget; multiple++) {
					if (multiple >= maxMultiple) {
						postToast("按照当前设置，从第" + i + "期开始，投注倍数将超过"
								+ this.maxMultiple + "倍");
						calcValid = false;
						return;
					}
				}
			}

			// Same figures SmartChaseContent recomputes: done is the running total, remaining is
			// singleReward * multiple minus it.
			investTotal += betCount * multiple * 2;

			TrackContent content = new TrackContent();
			content.setMultiple(multiple);
			content.setIssue(calcStartIssue);
			content.setTotal(betCount * multiple * 2);
			content.setDone(investTotal);
			content.setRemaining(singleReward * multiple - investTotal);
			trackContents.add(content);

			// Moves the cursor so the next period gets the following issue.
			calcStartIssue = IssueNumbers.nextIssue(globalVar.getSession(),
					calcStartIssue, threshold);
		}
		calcValid = true;
	}

	public void calculate(View v) {

		if (validateInput()) {

			// Kept in loadingDialog so toastHandler can dismiss it when a message arrives.
			CalculateTask task = new CalculateTask(this);
			loadingDialog = new LoadingDialog(this, "正在计算...");
			loadingDialog.show();
			task.execute();

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smart_track_tool);

		globalVar = (GlobalVar) getApplicationContext();
		this.betGroup = globalVar.getBetGroup();
		this.lotteryItems = globalVar.getBetGroup().getItems();
		currentIssue = globalVar.getCurrentIssue(globalVar.getSession());
		this.checkedDrawable = this.getResources().getDrawable(
				R.drawable.radio_check);
		this.normalDrawable = this.getResources().getDrawable(
				R.drawable.radio_normal);
		Bundle bundle = this.getIntent().getExtras();
		// The extras must carry "betCount", which prefills the bet count field, and "threshold",
		// which is used for issue stepping.
		defaultBetCount = bundle.getInt("betCount");
		threshold = bundle.getInt("threshold");

		profitTypeButton1 = (ImageButton) this.findViewById(R.id.profit_type_1);
		profitTypeButton2 = (ImageButton) this.findViewById(R.id.profit_type_2);
		profitTypeButton3 = (ImageButton) this.findViewById(R.id.profit_type_3);

		winNumView = (TextView) this.findViewById(R.id.win_num);
		stopBuyCheck = (CheckBox) this.findViewById(R.id.stop_buy);
		winStopCheck = (CheckBox) this.findViewById(R.id.ck_win_stop);

		issueSpinner = (Spinner) this.findViewById(R.id.start_issue);
		issueCountInput = (EditText) this.findViewById(R.id.issue_count); // 期数
		betCountInput = (EditText) this.findViewById(R.id.bet_count);
		/** 初始倍数 */
		initMultipleInput = (EditText) this.findViewById(R.id.init_multiple);
		/** 最大倍数 */
		maxMultipleInput = (EditText) this.findViewById(R.id.max_multiple);
		/** 单注奖金 */
		singleRewardInput = (EditText) this.findViewById(R.id.simple_reward);
		/** 已经投入金额 */
		investedInput = (EditText) this.findViewById(R.id.have_put_in);
		/** 全程最低收益 */
		lowestProfitInput = (EditText) this
				.findViewById(R.id.lowest_profit_amount);
		/** 全程收益率 */
		profitRateInput = (EditText) this.findViewById(R.id.profit_rate);
		/** 前几期 */
		beforeIssueInput = (EditText) this.findViewById(R.id.before_issue);
		/** 前期收益率 */
		issueRateInput = (EditText) this.findViewById(R.id.issue_rate);
		/** 后期收益率 */
		afterIssueRateInput = (EditText) this
				.findViewById(R.id.after_issue_rate);

		this.loadIssues(); // setting up the issue lists

		betCountInput.setText(String.valueOf(defaultBetCount));
		/* 读取单注奖金,每个玩法都有一个初始奖金 */
		PlayMethod type = ((BetItem) this.lotteryItems.get(this.lotteryItems
				.size() - 1)).getPlayMethod();
		
		singleRewardInput.setText(String.valueOf(BetThresholdTable
				.getThreshold(globalVar.getSession(), type)));

		numHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle bundle = msg.getData();
				// A missing "num" value shows 1.
				if (bundle.getString("num") != null) {
					winNumView.setText(bundle.getString("num"));
				} else {
					winNumView.setText("1");
				}
			}
		};

		toastHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle bundle = msg.getData();
				if (bundle.getString("toast") != null) {
					// Any toast first closes an open loading dialog, so a validation or
					// calculation message also ends the waiting state.
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(),
							bundle.getString("toast"), Toast.LENGTH_LONG).show();
				}
			}
		};
	}

	public void setIncome(View v) {
		// Clears all three radio images, then checks the tapped one. Button 1 selects scheme 0,
		// button 2 scheme 1 and button 3 scheme 2; any other id changes only the images.
		profitTypeButton1.setImageDrawable(this.normalDrawable);
		profitTypeButton2.setImageDrawable(this.normalDrawable);
		profitTypeButton3.setImageDrawable(this.normalDrawable);
		int target = v.getId();
		switch (target) {
		case R.id.profit_type_1:
			profitTypeButton1.setImageDrawable(this.checkedDrawable);
			profitType = 0;
			break;
		case R.id.profit_type_2:
			profitTypeButton2.setImageDrawable(this.checkedDrawable);
			profitType = 1;
			break;
		case R.id.profit_type_3:
			profitTypeButton3.setImageDrawable(this.checkedDrawable);
			profitType = 2;
			break;
		default:
			break;
		}

	}

	public void setWinNum(View v) {
		// winNumView must hold an integer, used as the wheel's starting value; the choice comes
		// back through numHandler.
		WheelDialog wheeldialog = new WheelDialog(this, "中奖几次停购", Integer
				.parseInt(winNumView.getText().toString()), 1, numHandler);
		wheeldialog.show();

	}
}
