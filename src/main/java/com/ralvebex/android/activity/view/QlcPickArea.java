/*
 * Builds a single-grid pick panel with numbers 01 to 30, a random button and a count button. Grid
 * taps reach selectBall through QlcBallListener, and the count button's NumberPopup reports its
 * count back through numberHandler. The chosen numbers are held only in selectedBalls as strings;
 * pickRandom replaces them all and redraws the grid. refresh picks DS or FS from how many numbers
 * are chosen, then passes the joined code and that mode to CommonLottery.computeBet.
 */
package com.ralvebex.android.activity.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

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
import java.util.HashMap;

/**
 * 七乐彩投注区对象<br>
 * 
 */
public class QlcPickArea extends UpdatableLinearLayout implements BetPanel {
	protected static final String TAG = QlcPickArea.class.getSimpleName();
	private PlayMethod playMode;
	private Button randomButton;
	private LotteryType lotteryType;
	private View contentView;
	private GridView ballGrid;
	private BallCountAdapter ballAdapter;
	/**
	 * Inclusive range of numbers, used both for the grid items and for random draws.
	 */
	private int minNumber = 1;
	private int maxNumber = 30;
	Handler numberHandler;
	/**
	 * randomCount is how many numbers the random button draws; minPick and maxPick bound the count
	 * offered by the popup, and resetView also sets randomCount back to minPick.
	 */
	int randomCount = 7;
	int minPick = 7;
	int maxPick = 30;
	Button randomNumButton;
	CommonLottery lottery;
	/**
	 * Chosen numbers as strings, in the order they were added; refresh and getSelectionCode both
	 * read this list.
	 */
	private ArrayList selectedBalls = new ArrayList();

	/**
	 *初始化页面
	 */
	public QlcPickArea(CommonLottery activity, LotteryType lotteryType,
			PlayMethod pm) {
		super(activity);
		this.lottery = activity;
		this.lotteryType = lotteryType;
		this.playMode = pm;
		setGravity(Gravity.CENTER);
		contentView = LayoutInflater.from(lottery).inflate(
				R.layout.qlc_pick_area, null);
		OnClickListener popupListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup gets numberHandler, whose handleMessage reads the chosen count from
				// the "number" key.
				NumberPopup np = new NumberPopup(lottery, minPick, maxPick,
						numberHandler, true);
				np.showAsDropDown(randomNumButton);
			}
		};
		OnClickListener randomListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				pickRandom(randomCount);
			}
		};
		// 随机投注按钮
		randomButton = (Button) contentView.findViewById(R.id.qlc_random);
		randomButton.setOnClickListener(randomListener);
		// 机选个数按钮
		randomNumButton = (Button) contentView
				.findViewById(R.id.qlc_random_num);
		randomNumButton.setOnClickListener(popupListener);
		// 生成网格布局
		ballGrid = (GridView) contentView.findViewById(R.id.qlc_ball_group);
		// 球组合类型(红色/蓝色)
		HashMap<TicketType, Integer> drawableMap = new HashMap<TicketType, Integer>(
				3);
		// 选中颜色
		drawableMap.put(TicketType.Common, R.drawable.ball_gray);
		drawableMap.put(TicketType.Red, R.drawable.ball_red);
		// 点击变色
		ballAdapter = new BallCountAdapter(lottery, lotteryType, playMode,
				buildNumberItems(), drawableMap);
		ballAdapter.setListener(new QlcBallListener(this));
		ballGrid.setAdapter(ballAdapter);
		addView(contentView);
		numberHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				Bundle data = msg.getData();
				// The chosen count becomes the new default for the random button and is drawn at
				// once, e.g. choosing 9 draws nine numbers and labels the button 9个.
				randomCount = data.getInt("number");
				pickRandom(randomCount);
				randomNumButton.setText(randomCount + "个");
			};
		};
	}

	// 注数变化
	private void pickRandom(int count) {
		// Emptying the list first keeps only the new draw; selectBall with Red then adds each
		// drawn number.
		selectedBalls.clear();
		String randomNumbers = NumberPicker.randomNumbers(minNumber, maxNumber, count, 0, -1);
		String[] s = randomNumbers.split(",");
		ArrayList list = new ArrayList(s.length);
		for (int i = 0; i < s.length; i++) {
			String num = s[i];
			list.add(num);
			selectBall(TicketType.Red, num);
		}
		// The adapter gets the count and the drawn list so it can recolour those balls, and
		// setting it on the grid again rebinds the views.
		ballAdapter.redCount = count;
		ballAdapter.markRed(list);
		ballAdapter.notifyDataSetChanged();
		ballGrid.setAdapter(ballAdapter);
		// 更新
		scheduleRefresh();
	}

	// 选球
	void selectBall(TicketType ticketType, String ball) {
		// Common (the grey, unselected state) removes the first equal string and Red appends it;
		// any other category leaves the list unchanged.
		if (ticketType.equals(TicketType.Common)) {
			selectedBalls.remove(ball);
		} else if (ticketType.equals(TicketType.Red)) {
			selectedBalls.add(ball);
		}
	}

	// 生成号码列表
	private ArrayList buildNumberItems() {
		// Names are zero-padded to two digits, so 1 to 30 gives 01 to 30.
		ArrayList numberItems = new ArrayList(maxNumber);
		for (int i = minNumber; i <= maxNumber; i++) {
			NamedItem item = new NamedItem(String.format("%02d", i));
			numberItems.add(item);
		}
		return numberItems;
	}

	/**
	 * 格式化注数
	 */
	@Override
	public final String formatSelection(PlayMethod playMethod,
			String selection) {
		return null;
	}

	/**
	 * 判断复式或单式
	 */
	@Override
	public final void refresh() {
		// Seven or fewer numbers, including none, count as DS and eight or more as FS, e.g. 7
		// gives DS and 8 gives FS.
		if (selectedBalls.size() <= 7) {
			playMode = PlayMethod.DS;
		} else {
			playMode = PlayMethod.FS;
		}
		// The code sent to computeBet is the same string getSelectionCode returns.
		String sortedBalls = joinSorted(selectedBalls);
		lottery.computeBet(sortedBalls, playMode);
	}

	/**
	 * 玩法切换
	 */
	@Override
	public final void applyPlayMethod(PlayMethod playMethod,
			Button button) {
	}

	/**
	 * 投注代码
	 */
	@Override
	public final String getSelectionCode() {
		return joinSorted(selectedBalls);
	}

	/**
	 * 重置视图(对界面的操作)
	 */
	@Override
	public final void resetView() {
		// Clears the stored numbers and the grid, and sets the random count and its button back to
		// minPick, e.g. "7个".
		selectedBalls.clear();
		randomCount = minPick;
		ballAdapter.clearSelection();
		ballGrid.setAdapter(ballAdapter);
		randomNumButton.setText(minPick + "个");
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final void pickRandomTicket() {
		// Draws with the current randomCount: 7 at first, later the last count picked in the
		// popup, or minPick after a reset.
		pickRandom(randomCount);
	}

}
