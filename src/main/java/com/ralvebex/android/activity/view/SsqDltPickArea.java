/*
 * Builds the two-area pick panel shared by SSQ and DLT: a front grid and a back grid, each with
 * its own adapter, random button and count button. Ball taps go through FrontBallListener or
 * BehindBallListener to updateFront or updateBehind, which move the ball between a plain list and
 * a 胆 list and post refreshRunnable. The runnable calls buildSelection, which sets playMode and
 * builds the front|back code, and passes both to CommonLottery.computeBet. Count popups report
 * through numberHandler, and isFrontPick tells it which area the count belongs to.
 */
package com.ralvebex.android.activity.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;
import com.jalraro.common.bet.NumberPicker;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.betting.CommonLottery;
import com.ralvebex.android.adapter.BallCountAdapter;
import com.ralvebex.android.bean.NamedItem;
import com.ralvebex.android.bet.TicketType;
import com.ralvebex.android.view.NumberPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 双色球、大乐透投注区<br>
 */
public final class SsqDltPickArea extends LinearLayout implements BetPanel {
	/**
	 * Highest ball number in each area; grids and random draws cover 1 up to these values (SSQ 33
	 * and 16, DLT 35 and 12).
	 */
	public int frontMax = 33;
	public int behindMax = 16;
	private LinearLayout behindArea;
	private int ballItemLayout = R.layout.ball_item;
	private GridView behindGrid;
	private BallCountAdapter behindAdapter;
	private Button behindRandomButton;
	private GridView frontGrid;
	private BallCountAdapter frontAdapter;
	private Button frontRandomButton;
	/**
	 * Minimum balls per area for one ticket. The count popup starts at this value, and
	 * buildSelection switches to FS once plain picks exceed it.
	 */
	int frontCount = 6;
	int behindCount = 1;
	/**
	 * Upper bounds of the front and back count popups.
	 */
	int frontMaxPick = 16;
	int behindMaxPick = 16;
	PlayMethod playMode;
	private LinearLayout frontArea;
	Button frontRandomNumButton;
	Button behindRandomNumButton;
	/**
	 * Set by a count button before its popup opens, then read by numberHandler to send the chosen
	 * count to the front or the back area.
	 */
	boolean isFrontPick = true;
	/**
	 * Counts drawn by the random buttons and by pickRandomTicket; numberHandler updates them.
	 */
	int frontRandomCount = 6;
	int behindRandomCount = 1;
	private LotteryType lotteryType;
	private View contentView;
	Handler numberHandler;
	private TextView frontName;
	private TextView frontInfo;
	private TextView behindName;
	private TextView behindInfo;
	CommonLottery lottery;
	NumberPopup numberPopup;
	/**
	 * Front plain picks and front 胆; each update removes the ball from whichever of the two lists
	 * it does not add it to.
	 */
	private ArrayList frontTuo = new ArrayList();
	private ArrayList frontDan = new ArrayList();
	/**
	 * Back plain picks and back 胆, kept the same way.
	 */
	private ArrayList behindSelected = new ArrayList();
	private ArrayList behindDan = new ArrayList();
	/**
	 * Posting to this handler defers computeBet to the message queue, so the runnable reads the
	 * lists as they are when it runs, not as they were when it was posted.
	 */
	private Handler handler = new Handler();
	private Runnable refreshRunnable = new Runnable() {
		public void run() {
			SsqDltPickArea.this.lottery.computeBet(
					SsqDltPickArea.this.buildSelection(),
					SsqDltPickArea.this.playMode);
		}
	};

	/**
	 * 选号
	 */
	public SsqDltPickArea(CommonLottery activity, LotteryType lotteryType,
			PlayMethod pm) {
		super(activity);
		this.lottery = activity;
		this.lotteryType = lotteryType;
		this.playMode = pm;
		setGravity(Gravity.CENTER);
		this.contentView = LayoutInflater.from(this.lottery).inflate(
				R.layout.ssq_pick_area, null);
		// 设置投注布局
		if (lotteryType == LotteryType.SSQ) {
			initViews();
		} else if (lotteryType == LotteryType.DLT) {
			this.frontMax = 35;
			this.behindMax = 12;
			this.frontCount = 5;
			this.behindCount = 2;
			this.frontMaxPick = 16;
			this.behindMaxPick = 12;
			this.frontRandomCount = 5;
			this.behindRandomCount = 2;
			initViews();
			// Labels are set only after initViews, which looks these views up.
			this.frontName.setText("前区");
			this.frontInfo.setText("至少5个球");
			this.behindName.setText("后区");
			this.behindInfo.setText("至少2个球");
			this.frontRandomButton.setText("机选前区");
			this.behindRandomButton.setText("机选后区");
			this.frontRandomNumButton.setText(this.frontCount + "个");
			this.behindRandomNumButton.setText(this.behindCount + "个");
		}
		this.numberHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				Bundle data = msg.getData();
				int number = data.getInt("number");
				// The area is drawn first with the chosen number, then that number is stored as
				// the area's random count and shown on its button, e.g. 7 gives 7个.
				if (SsqDltPickArea.this.isFrontPick) {
					SsqDltPickArea.this.pickRandomFront(number);
					SsqDltPickArea.this.frontRandomCount = number;
					SsqDltPickArea.this.frontRandomNumButton
							.setText(SsqDltPickArea.this.frontRandomCount + "个");
				} else {
					SsqDltPickArea.this.pickRandomBehind(number);
					SsqDltPickArea.this.behindRandomCount = number;
					SsqDltPickArea.this.behindRandomNumButton
							.setText(SsqDltPickArea.this.behindRandomCount + "个");
				}
			};
		};
	}

	private static String sortAndJoin(ArrayList order) {
		// Sorts the passed list in place in String order, then joins it with commas, e.g. [12, 03]
		// gives 03,12. Two-digit names therefore sort numerically, and the caller's list stays
		// reordered.
		Collections.sort(order);
		return org.apache.commons.lang.StringUtils.join(order.toArray(), ",");
	}

	// 双色球、大乐透投注视图
	private void initViews() {
		// 前区
		this.frontArea = ((LinearLayout) this.contentView
				.findViewById(R.id.front_ball_area));
		// 后区
		this.behindArea = ((LinearLayout) this.contentView
				.findViewById(R.id.behind_ball_area));
		// 前区、后区名称与说明
		this.frontName = ((TextView) this.contentView
				.findViewById(R.id.front_name));
		this.frontInfo = ((TextView) this.contentView
				.findViewById(R.id.front_info));
		this.behindName = ((TextView) this.contentView
				.findViewById(R.id.behind_name));
		this.behindInfo = ((TextView) this.contentView
				.findViewById(R.id.behind_info));
		// 生成网格布局
		this.frontGrid = ((GridView) this.contentView
				.findViewById(R.id.front_ball_group));
		// 球组合类型(红色/蓝色)
		HashMap drawableMap = new HashMap(3);
		// 选中颜色
		drawableMap.put(TicketType.Common, Integer.valueOf(R.drawable.ball_gray));
		drawableMap.put(TicketType.Red, Integer.valueOf(R.drawable.ball_red));
		drawableMap.put(TicketType.Blue, Integer.valueOf(R.drawable.ball_blue));
		// 点击变色
		this.frontAdapter = new BallCountAdapter(this.lottery,
				this.lotteryType, this.playMode, buildFrontItems(), true,
				drawableMap, this.ballItemLayout);
		this.frontAdapter.setListener(new FrontBallListener(this));
		this.frontGrid.setAdapter(this.frontAdapter);
		// 生成网格布局
		this.behindGrid = ((GridView) this.contentView
				.findViewById(R.id.behind_ball_group));
		// 球组合类型(红色/蓝色)
		HashMap drawableMap2 = new HashMap(2);
		// 选中颜色
		drawableMap2.put(TicketType.Common,
				Integer.valueOf(R.drawable.ball_gray));
		drawableMap2.put(TicketType.Red,
				Integer.valueOf(R.drawable.ball_blue_behind));
		drawableMap2.put(TicketType.Blue,
				Integer.valueOf(R.drawable.ball_blue));
		// 点击变色
		this.behindAdapter = new BallCountAdapter(this.lottery,
				this.lotteryType, this.playMode, buildBehindItems(), false,
				drawableMap2, this.ballItemLayout);
		this.behindAdapter.setListener(new BehindBallListener(this));
		this.behindGrid.setAdapter(this.behindAdapter);
		OnClickListener countListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.front_random_num:
					isFrontPick = true;
					// Each click makes a new popup bounded by the area's minimum and maximum pick,
					// e.g. SSQ front 6 to 16, DLT back 2 to 12.
					numberPopup = new NumberPopup(lottery, frontCount,
							frontMaxPick, numberHandler, isFrontPick);
					if (!numberPopup.isShowing()) {
						numberPopup.showAsDropDown(frontRandomNumButton);
					} else {
						numberPopup.dismiss();
					}
					break;
				case R.id.behind_random_num:
					isFrontPick = false;
					numberPopup = new NumberPopup(lottery, behindCount,
							behindMaxPick, numberHandler, isFrontPick);
					if (!numberPopup.isShowing()) {
						numberPopup.showAsDropDown(behindRandomNumButton);
					} else {
						numberPopup.dismiss();
					}
					break;
				default:
					break;
				}
			}
		};
		OnClickListener randomListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dispatches by button id and draws the counts last chosen in the popups.
				switch (v.getId()) {
				case R.id.front_random:
					pickRandomFront(frontRandomCount);
					break;
				case R.id.behind_random:
					pickRandomBehind(behindRandomCount);
					break;
				default:
					break;
				}
			}
		};
		// 前区按钮
		this.frontRandomButton = ((Button) this.contentView
				.findViewById(R.id.front_random));
		this.frontRandomButton.setOnClickListener(randomListener);
		this.frontRandomNumButton = ((Button) this.contentView
				.findViewById(R.id.front_random_num));
		this.frontRandomNumButton.setOnClickListener(countListener);
		// 后区按钮
		this.behindRandomButton = ((Button) this.contentView
				.findViewById(R.id.behind_random));
		this.behindRandomButton.setOnClickListener(randomListener);
		this.behindRandomNumButton = ((Button) this.contentView
				.findViewById(R.id.behind_random_num));
		this.behindRandomNumButton.setOnClickListener(countListener);
		this.frontArea.setVisibility(View.VISIBLE);
		this.behindArea.setVisibility(View.VISIBLE);
		addView(this.contentView);
	}

	// 机选前区
	private void pickRandomFront(int count) {
		// Both front lists are emptied, so a random draw discards any front 胆; each drawn number
		// is then added again as a plain pick through updateFront.
		this.frontTuo.clear();
		this.frontDan.clear();
		String randomNumbers = NumberPicker.randomNumbers(1, frontMax, count,
				0, -1);
		String[] s = randomNumbers.split(",");
		ArrayList list = new ArrayList(s.length);
		for (String num : s) {
			list.add(num);
			updateFront(TicketType.Red, num);
		}
		// The adapter gets the count and the drawn numbers so it can recolour them; setting it on
		// the grid again rebinds the views.
		this.frontAdapter.redCount = count;
		this.frontAdapter.markRed(list);
		this.frontAdapter.notifyDataSetChanged();
		this.frontGrid.setAdapter(this.frontAdapter);
		// 更新
		this.handler.post(this.refreshRunnable);
	}

	void updateFront(TicketType ticketType, String ball) {
		updateSelection(this.frontTuo, this.frontDan, ticketType, ball);
	}

	private void updateSelection(ArrayList plainList,
			ArrayList danList, TicketType ticketType, String ball) {
		// Common removes the ball from both lists, Red moves it to the plain list and Blue moves
		// it to the 胆 list. Other categories change nothing, but a recompute is still posted.
		if (ticketType.equals(TicketType.Common)) {
			plainList.remove(ball);
			danList.remove(ball);
		} else if (ticketType.equals(TicketType.Red)) {
			plainList.add(ball);
			danList.remove(ball);
		} else if (ticketType.equals(TicketType.Blue)) {
			plainList.remove(ball);
			danList.add(ball);
		}
		this.handler.post(this.refreshRunnable);
	}

	// 前区选号
	private ArrayList buildFrontItems() {
		ArrayList numberItems = new ArrayList(this.frontMax);
		for (int i = 1; i <= frontMax; i++) {
			NamedItem item = new NamedItem(String.format("%02d", i));
			numberItems.add(item);
		}
		return numberItems;
	}

	/**
	 * Same as pickRandomFront for the back area: both back lists are emptied, so any 胆 is
	 * dropped.
	 */
	void pickRandomBehind(int count) {
		this.behindSelected.clear();
		this.behindDan.clear();
		String randomNumbers = NumberPicker.randomNumbers(1, this.behindMax,
				count, 0, -1);
		String[] s = randomNumbers.split(",");
		ArrayList list = new ArrayList(s.length);
		for (String num : s) {
			list.add(num);
			updateBehind(TicketType.Red, num);
		}
		this.behindAdapter.redCount = count;
		this.behindAdapter.markRed(list);
		this.behindAdapter.notifyDataSetChanged();
		this.behindGrid.setAdapter(this.behindAdapter);
		// 更新
		this.handler.post(this.refreshRunnable);
	}

	/**
	 * 更新后区
	 */
	void updateBehind(TicketType ticketType, String ball) {
		updateSelection(this.behindSelected, this.behindDan, ticketType, ball);
	}

	/**
	 * 选号过程
	 */
	// 后区
	private ArrayList buildBehindItems() {
		ArrayList numberItems = new ArrayList(this.behindMax);
		for (int i = 1; i <= this.behindMax; i++) {
			NamedItem item = new NamedItem(String.format("%02d", i));
			numberItems.add(item);
		}
		return numberItems;
	}

	/**
	 * Sets playMode and builds the bet code from the four lists. It sorts those lists in place,
	 * and both refreshRunnable and getSelectionCode call it.
	 */
	String buildSelection() {
		int frontDanSize = this.frontDan.size();
		int frontTuoSize = this.frontTuo.size();
		int behindDanSize = this.behindDan.size();
		int behindSize = this.behindSelected.size();
		// Mode rules in order: any front 胆 gives DT; a back 胆 with more than two back balls in
		// total gives DT; more plain picks than the area minimum gives FS; otherwise DS. Examples:
		// SSQ 7 front and 1 back is FS, SSQ 6 and 1 is DS, and DLT with back 胆 01 plus 03,07 is
		// DT.
		if (frontDanSize > 0) {
			this.playMode = PlayMethod.DT;
		} else if (behindDanSize + behindSize > 2 && behindDanSize > 0) {
			this.playMode = PlayMethod.DT;
		} else if (frontTuoSize > this.frontCount
				|| behindSize > this.behindCount) {
			this.playMode = PlayMethod.FS;
		} else {
			this.playMode = PlayMethod.DS;
		}
		// 拼接投注号码
		String desHead = "";
		ArrayList frontPlain = this.frontTuo;
		if (this.frontDan.size() > 0) {
			desHead = sortAndJoin(this.frontDan);
			// One front 胆 with exactly frontCount - 1 plain numbers fills just one ticket, e.g.
			// SSQ 1 + 5. The code joins them as a plain list (the stored lists stay as shown) and
			// the mode drops to DS.
			if (this.frontDan.size() == 1
					&& this.frontTuo.size() == this.frontCount - 1) {
				frontPlain = new ArrayList(this.frontTuo);
				frontPlain.addAll(this.frontDan);
				desHead = "";
				this.playMode = PlayMethod.DS;
			} else {
				// Otherwise the front code is written as 胆#plain, e.g. 03#05,11,18,22,27,30.
				desHead = desHead + "#";
			}
		}
		desHead = desHead + sortAndJoin(frontPlain);
		int selectionSize = this.behindSelected.size();
		int selectionDanSize = this.behindDan.size();
		// 不包含胆码
		String behindCode = sortAndJoin(this.behindSelected);
		// 包含胆码
		if (selectionDanSize != 0) {
			// A DLT back with one plain pick and one 胆 has exactly behindCount balls, so both are
			// joined as plain numbers, e.g. 04,09. Every other case writes 胆#plain, such as
			// 02#05,08.
			if (this.lotteryType == LotteryType.DLT && selectionSize == 1
					&& selectionDanSize == 1) {
				ArrayList merged = new ArrayList();
				merged.addAll(this.behindSelected);
				merged.addAll(this.behindDan);
				behindCode = sortAndJoin(merged);
			} else {
				behindCode = sortAndJoin(this.behindDan) + "#" + behindCode;
			}
		}
		// The front and back codes are separated by |, e.g. SSQ 01,05,09,12,20,31|07.
		return desHead + "|" + behindCode;
	}

	/**
	 * 格式化注数
	 */
	@Override
	public String formatSelection(PlayMethod playMethod, String value) {
		return null;
	}

	/**
	 * 玩法切换
	 */
	@Override
	public void applyPlayMethod(PlayMethod pm, Button lotteryButton) {
	}

	/**
	 * 投注代码
	 */
	@Override
	public String getSelectionCode() {
		return buildSelection();
	}

	/**
	 * 重置系统，清空所选内容
	 */
	@Override
	public void resetView() {
		// Clears both areas' lists and grid highlights; the random counts and the labels on their
		// buttons are left as they are.
		frontTuo.clear();
		frontDan.clear();
		frontAdapter.clearSelection();
		frontGrid.setAdapter(frontAdapter);
		behindSelected.clear();
		behindDan.clear();
		behindAdapter.clearSelection();
		behindGrid.setAdapter(behindAdapter);
	}

	@Override
	public void onResume() {
	}

	/**
	 * 单机一注
	 */
	@Override
	public void pickRandomTicket() {
		// The front area is drawn before the back area, and each call posts its own recompute.
		pickRandomFront(frontRandomCount);
		pickRandomBehind(behindRandomCount);
	}

}
