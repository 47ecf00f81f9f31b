/*
 * Builds the K3 number-picking panel from three grids: a pair grid ("11".."66") and a single-digit
 * grid, both shown only for K3ETDX, and a common grid whose items applyPlayMethod fills for every
 * other play. Each grid's adapter gets a BallClickListener that writes straight into the
 * package-private selection lists. getSelectionCode joins those lists into a code string, and
 * formatSelection rewrites a plain code into the chosen play's notation. applyPlayMethod has to
 * run before the common grid has any balls, because commonBalls starts empty.
 */
package com.ralvebex.android.activity.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.solrinex.order.TicketOrder;
import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;
import com.jalraro.common.bet.NumberPicker;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.betting.FastLottery;
import com.ralvebex.android.adapter.BallCountAdapter;
import com.ralvebex.android.bean.NamedItem;
import com.ralvebex.android.bet.TicketType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 快三取号区
 */
public final class K3PickAreaView extends LinearLayout implements BetPanel {

	/** 自选区号码view **/
	private LinearLayout ballArea;

	/** 二同号单选的号码区 **/
	private LinearLayout sameBallArea;

	/** 号码组 **/
	GridView sameBallGrid;
	GridView differentBallGrid;
	/** 对应的号码组的选择 **/
	ArrayList sameSelected = new ArrayList();
	ArrayList differentSelected = new ArrayList();
	/** 号码组 **/
	private GridView ballGrid;
	/** 红蓝号码的选择 **/
	ArrayList redSelected = new ArrayList();
	/**
	 * Receives names whose category is neither Common nor Red; getSelectionCode puts it before the
	 * "#".
	 */
	ArrayList blueSelected = new ArrayList();

	/** 彩种信息 **/
	private LotteryType lotteryInfo;

	/** 玩法信息 **/
	private PlayMethod playType;
	/**
	 * Backs ballAdapter. applyPlayMethod clears and refills this same list object, then notifies
	 * the adapter that was constructed with it.
	 */
	private ArrayList commonBalls = new ArrayList();
	/** 号码适配器 **/
	private BallCountAdapter ballAdapter;
	/** 号码组适配器 **/
	BallCountAdapter sameBallAdapter;
	BallCountAdapter differentBallAdapter;
	/** 所属主窗体 **/
	private FastLottery lotteryActivity;

	/**
	 * 自选区构造函数
	 * 
	 * @param activity
	 *            所属主窗
	 * @param lotteryInfo
	 *            彩种信息
	 * @param playType
	 *            玩法信息
	 */
	public K3PickAreaView(final FastLottery activity, LotteryType lotteryInfo, PlayMethod playType) {
		super(activity);
		this.lotteryActivity = activity;
		this.lotteryInfo = lotteryInfo;
		this.playType = playType;
		this.setGravity(Gravity.CENTER);

		// Clears the owning activity's shakeEnabled flag as soon as the panel is built.
		activity.shakeEnabled = false;

		// Inflated with no parent, so it is attached at the end with explicit fill-width,
		// wrap-height params.
		View layout = LayoutInflater.from(lotteryActivity).inflate(R.layout.k3_pick_area, null);
		sameBallArea = (LinearLayout) layout.findViewById(R.id.k3_same_ball_area);

		sameBallGrid = (GridView) layout.findViewById(R.id.k3_same_ball_group);
		// Maps each category to a background drawable and is shared by all three adapters.
		HashMap back = new HashMap(3);
		back.put(TicketType.Common, R.drawable.bg_k3_gray);
		back.put(TicketType.Red, R.drawable.bg_k3_red);
		back.put(TicketType.Blue, R.drawable.bg_k3_blue);
		ArrayList same = new ArrayList(6);
		same.add(new NamedItem("11"));
		same.add(new NamedItem("22"));
		same.add(new NamedItem("33"));
		same.add(new NamedItem("44"));
		same.add(new NamedItem("55"));
		same.add(new NamedItem("66"));
		sameBallAdapter = new BallCountAdapter(this.lotteryActivity, this.lotteryInfo, playType, same, back);
		sameBallGrid.setAdapter(sameBallAdapter);
		// Each listener carries its BallType, so one class knows which of this view's lists to
		// update.
		sameBallAdapter.setListener(new BallClickListener(this, BallType.Same));

		differentBallGrid = (GridView) layout.findViewById(R.id.k3_different_ball_group);
		ArrayList different = new ArrayList(6);
		different.add(new NamedItem("1"));
		different.add(new NamedItem("2"));
		different.add(new NamedItem("3"));
		different.add(new NamedItem("4"));
		different.add(new NamedItem("5"));
		different.add(new NamedItem("6"));
		differentBallAdapter = new BallCountAdapter(this.lotteryActivity, this.lotteryInfo, playType, different, back);
		differentBallGrid.setAdapter(differentBallAdapter);
		differentBallAdapter.setListener(new BallClickListener(this, BallType.Different));

		ballArea = (LinearLayout) layout.findViewById(R.id.k3_ball_area);
		ballGrid = (GridView) layout.findViewById(R.id.k3_ball_group);

		// commonBalls is empty until applyPlayMethod fills it for the chosen play.
		ballAdapter = new BallCountAdapter(this.lotteryActivity, this.lotteryInfo, playType, commonBalls, back);
		ballGrid.setAdapter(ballAdapter);

		ballAdapter.setListener(new BallClickListener(this, BallType.Common));

		addView(layout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Sorts the given field in place before joining with commas. The sort compares strings, so
	 * ["10","4"] yields "10,4", and an empty list yields "".
	 */
	private static String joinSorted(ArrayList list) {
		Collections.sort(list);
		return org.apache.commons.lang.StringUtils.join(list.toArray(), ",");
	}

	/**
	 * 格式化选号
	 * 
	 * @param selection
	 *            普通形式的订单
	 * @return 指定投注方式的订单
	 */
	@Override
	public final String formatSelection(PlayMethod playMethod, String selection) {
		String temp;

		// For "112", c1 is "1" and removing every "1" leaves "2", one character, so the result is
		// "11#2". "122" leaves "22", giving "22#1". A lone "1" leaves "", giving "#1".
		if ((playMethod.equals(PlayMethod.K3ETDX))) { // 二同号单选
			if (!org.apache.commons.lang.StringUtils.contains(selection, "#")) {
				String c1 = null;
				temp = selection;
				if (selection != null && selection.length() > 1)
					c1 = selection.substring(0, 1);
				else
					c1 = temp;
				if (!org.apache.commons.lang.StringUtils.isEmpty(temp) && !org.apache.commons.lang.StringUtils.isEmpty(c1))
					temp = org.apache.commons.lang.StringUtils.replace(temp, c1, "", -1);
				selection = (temp.length() == 1 ? c1 + c1 + "#" + temp : temp + "#" + c1);
			}
		} else if (playMethod.equals(PlayMethod.K3ETFX)) {// 二同号复选
			// Appends "*" only once: "11" becomes "11*".
			if (!org.apache.commons.lang.StringUtils.contains(selection, "*")) {
				selection += "*";
			}
		} else if (playMethod.equals(PlayMethod.K3SBT)) { // 三不同号
			// Splits the first three characters: "123" becomes "1,2,3". Any extra characters are
			// dropped, and fewer than three make substring throw StringIndexOutOfBoundsException.
			if (!org.apache.commons.lang.StringUtils.contains(selection, ",")) {
				temp = selection.substring(0, 1) + ",";
				temp += selection.substring(1, 2) + ",";
				temp += selection.substring(2, 3);
				selection = temp;
			}
		} else if (playMethod.equals(PlayMethod.K3THTX)) {// 三同号通选
			// Only the exact string "***" is swapped for the play's label; anything else passes
			// through.
			if (selection.equals("***"))
				selection = PlayMethod.K3THTX.getLabel();
		} else if (playMethod.equals(PlayMethod.K3EBT)) { // 二不同号
			// Uses only the first two characters: "12" becomes "1,2".
			if (!org.apache.commons.lang.StringUtils.contains(selection, ",")) {
				temp = selection.substring(0, 1);
				temp += ",";
				temp += selection.substring(1, 2);
				selection = temp;
			}
		}

		// Play methods not matched above come back unchanged.
		return selection;
	}

	/**
	 * 应用选中的玩法
	 * 
	 * @param playMethod
	 *            选中的玩法
	 */
	@Override
	public final void applyPlayMethod(final PlayMethod playMethod, Button randomButton) {

		// Rebuilds commonBalls for the chosen play. Any play method not listed keeps the previous
		// balls.
		switch (playMethod) {
		case K3HZ:
			commonBalls.clear();
			// Sums 4 through 17 give 14 balls, which makes two rows of seven.
			for (int i = 4; i <= 17; i++) {
				commonBalls.add(new NamedItem(i + ""));
			}
			ballAdapter.notifyDataSetChanged();
			ballGrid.setAdapter(ballAdapter);
			ballGrid.setNumColumns(7);
			break;

		case K3SBT:
		case K3EBT:
			commonBalls.clear();
			commonBalls.add(new NamedItem("1"));
			commonBalls.add(new NamedItem("2"));
			commonBalls.add(new NamedItem("3"));
			commonBalls.add(new NamedItem("4"));
			commonBalls.add(new NamedItem("5"));
			commonBalls.add(new NamedItem("6"));
			ballAdapter.notifyDataSetChanged();
			ballGrid.setAdapter(ballAdapter);
			ballGrid.setNumColumns(6);
			break;

		case K3THTX:
			commonBalls.clear();
			commonBalls.add(new NamedItem("三同号通选"));
			ballAdapter.notifyDataSetChanged();
			ballGrid.setAdapter(ballAdapter);
			ballGrid.setNumColumns(1);

			break;
		case K3THDX:
			commonBalls.clear();
			commonBalls.add(new NamedItem("111"));
			commonBalls.add(new NamedItem("222"));
			commonBalls.add(new NamedItem("333"));
			commonBalls.add(new NamedItem("444"));
			commonBalls.add(new NamedItem("555"));
			commonBalls.add(new NamedItem("666"));
			ballAdapter.notifyDataSetChanged();
			ballGrid.setAdapter(ballAdapter);
			ballGrid.setNumColumns(6);
			break;

		case K3SLH:
			commonBalls.clear();
			commonBalls.add(new NamedItem("三连号通选"));
			ballAdapter.notifyDataSetChanged();
			ballGrid.setAdapter(ballAdapter);
			ballGrid.setNumColumns(1);

			break;
		case K3ETFX:
			commonBalls.clear();
			commonBalls.add(new NamedItem("11*"));
			commonBalls.add(new NamedItem("22*"));
			commonBalls.add(new NamedItem("33*"));
			commonBalls.add(new NamedItem("44*"));
			commonBalls.add(new NamedItem("55*"));
			commonBalls.add(new NamedItem("66*"));
			ballAdapter.notifyDataSetChanged();
			ballGrid.setAdapter(ballAdapter);
			ballGrid.setNumColumns(6);
			break;
		// K3ETDX uses the separate pair and single grids, so commonBalls is left alone and only
		// those two adapters are cleared.
		case K3ETDX:
			resetAdapters();

			break;
		}

		// The random-select button is shown only for K3ETDX and K3SBT.
		if (playMethod.equals(PlayMethod.K3ETDX) || playMethod.equals(PlayMethod.K3SBT))
			randomButton.setVisibility(View.VISIBLE);
		else
			randomButton.setVisibility(View.GONE);

		// K3ETDX swaps the pair/single area in and the common grid out; every other play does the
		// reverse.
		if (playMethod.equals(PlayMethod.K3ETDX)) {
			sameBallArea.setVisibility(View.VISIBLE);
			ballArea.setVisibility(View.GONE);
		} else {
			sameBallArea.setVisibility(View.GONE);
			ballArea.setVisibility(View.VISIBLE);
		}

		// getSelectionCode and pickRandomTicket both read playType, so it has to follow the new
		// play.
		this.playType = playMethod;
		// Drops picks from the previous play so they cannot leak into the next code.
		clearSelections();
		ballAdapter.setPlayWay(playMethod);
		ballAdapter.clearSelection();
	}

	/**
	 * Empties only the four lists. The adapters' marked balls are cleared separately through
	 * clearSelection.
	 */
	private void clearSelections() {
		sameSelected.clear();
		differentSelected.clear();
		redSelected.clear();
		blueSelected.clear();
	}

	/**
	 * Clears both K3ETDX adapters and sets each on its grid again, so the grid rebuilds its views
	 * without marks.
	 */
	private void resetAdapters() {
		sameBallAdapter.clearSelection();
		sameBallGrid.setAdapter(sameBallAdapter);
		differentBallAdapter.clearSelection();
		differentBallGrid.setAdapter(differentBallAdapter);
	}

	/**
	 * 获取当前选择的号码
	 * 
	 * @return 当前选中的号码
	 */
	@Override
	public final String getSelectionCode() {
		String selected;
		// sameSelected ["22","11"] and differentSelected ["3"] give "11,22#3". Both joins sort the
		// fields in place.
		if (playType.equals(PlayMethod.K3ETDX)) {
			// 二同号单选
			selected = joinSorted(sameSelected) + "#" + joinSorted(differentSelected);
		} else {
			// With blue empty and red ["5","3"], this gives "#3,5", which becomes "3,5". With both
			// lists empty, "#" becomes "".
			selected = joinSorted(blueSelected) + "#" + joinSorted(redSelected);
			selected = org.apache.commons.lang.StringUtils.removeStart(selected, "#");
		}

		return selected;
	}

	/**
	 * 重设界面选项卡
	 */
	@Override
	public final void resetView() {
		// Clears the common grid, both K3ETDX grids and all four lists, so the view and the data
		// match again.
		ballAdapter.clearSelection();
		ballGrid.setAdapter(ballAdapter);
		resetAdapters();
		clearSelections();
	}

	/**
	 * Has no work to do on resume.
	 */
	@Override
	public final void onResume() {
	}

	/**
	 * 取一注号码，若不含 # 则标红该号码
	 */
	@Override
	public final void pickRandomTicket() {
		String draw;

		// Asks for exactly one ticket for the current lottery and play, then reads its remark as
		// the number.
		List tickets = NumberPicker.generateTickets(lotteryInfo, playType, 1);
		if (tickets.get(0) != null) {
			draw = ((TicketOrder) tickets.get(0)).getRemark();
			// Remarks containing "#" are ignored. Otherwise the one number replaces the selection:
			// it is marked red and becomes redSelected's only entry.
			if (!draw.contains("#")) {
				// The adapter marks and the lists are both cleared first, so the drawn number ends
				// up as the only selection in each.
				ballAdapter.clearSelection();
				clearSelections();
				ballAdapter.markRed(Arrays.asList(new String[] { draw }));
				ballAdapter.notifyDataSetChanged();
				ballGrid.setAdapter(ballAdapter);
				redSelected.add(draw);
			}

		}
	}
}
