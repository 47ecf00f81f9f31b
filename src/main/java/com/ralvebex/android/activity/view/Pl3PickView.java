/*
 * Shows the number-picking area of a three-digit lottery, either as one grid of balls or as three
 * position rows of digits 0 to 9. applyPlayMethod decides which of the two layouts is visible and
 * what balls the grid holds, and it clears existing bets. Ball changes lead back to refresh, which
 * builds a selection string and passes it with the play method to lottery.computeBet.
 * pickRandomTicket marks the numbers of one generated ticket in the active layout, then refreshes.
 * redBalls and blueBalls hold the grid selection that refresh reads; content keeps the last string
 * sent.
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
import com.ralvebex.android.activity.betting.CommonLottery;
import com.ralvebex.android.adapter.BallCountAdapter;
import com.ralvebex.android.bean.NamedItem;
import com.ralvebex.android.bet.TicketType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 低频组选、直选选择界面
 * 
 */
public final class Pl3PickView extends UpdatableLinearLayout implements
		BetPanel {

	ArrayList redBalls = new ArrayList();
	ArrayList blueBalls = new ArrayList();
	ArrayList tempBalls = new ArrayList();
	private String content = null;
	private CommonLottery lottery;
	private LotteryType gameInfo;
	PlayMethod playType;
	private View pickView;
	GridView ballGrid;
	BallCountAdapter adapter;
	private LinearLayout singleLayout;
	private LinearLayout positionLayout;
	private HashMap ballColors;
	private PositionBallPanel positionPanel;

	/**
	 * Names are zero-padded to two digits and both ends are included, so rangeBalls(2, 25) gives
	 * "02" to "25", 24 balls.
	 */
	private static ArrayList rangeBalls(int start, int end) {
		ArrayList ballNames = new ArrayList(end);
		for (int i = start; i <= end; i++) {
			String name = String.format("%02d", i);
			ballNames.add(new NamedItem(name));
		}
		return ballNames;
	}

	/**
	 * A new adapter is made on every call, so any earlier grid selection is dropped from view; the
	 * position rows are hidden in favour of the grid.
	 */
	private void showBalls(ArrayList ballNames) {
		adapter = new BallCountAdapter(lottery, gameInfo, playType, ballNames,
				ballColors);
		ballGrid.setAdapter(adapter);
		adapter.setListener(new Pl3BallListener(this));
		singleLayout.setVisibility(VISIBLE);
		positionLayout.setVisibility(GONE);
	}

	/**
	 * Unlike rangeBalls these names are single unpadded digits, "0" to "9".
	 */
	private static ArrayList digitBalls() {
		ArrayList ballNames = new ArrayList(10);
		for (int i = 0; i < 10; i++) {
			ballNames.add(new NamedItem(String.valueOf(i)));
		}
		return ballNames;
	}

	/**
	 * 低频区域的选号界面
	 */
	public Pl3PickView(CommonLottery lottery, LotteryType gameInfo,
			PlayMethod playType) {
		super(lottery);
		this.lottery = lottery;
		this.gameInfo = gameInfo;
		this.playType = playType;
		setGravity(Gravity.CENTER);
		// Inflated without a parent; it is attached to this view only at the end of the
		// constructor.
		pickView = LayoutInflater.from(this.lottery).inflate(
				R.layout.pl3_pick_area, null);
		// drawable for each ball state
		ballColors = new HashMap(3);
		ballColors.put(TicketType.Common, R.drawable.ball_gray);
		ballColors.put(TicketType.Red, R.drawable.ball_red);
		ballColors.put(TicketType.Blue, R.drawable.ball_blue);
		// layout for creating single line of balls
		singleLayout = (LinearLayout) pickView
				.findViewById(R.id.layout_single);
		// layout for creating separate positions
		positionLayout = (LinearLayout) pickView
				.findViewById(R.id.layout_position);
		ballGrid = (GridView) pickView.findViewById(R.id.single_ball_group);
		ArrayList positions = new ArrayList(7);
		positions.add("第一位");
		positions.add("第二位");
		positions.add("第三位");
		ArrayList digits = digitBalls();
		// The panel builds its own copies of these balls for each of the three rows.
		positionPanel = new PositionBallPanel(this.lottery, positions,
				digits);
		positionPanel.setClickListener(new PickRefreshListener(this));
		positionLayout.addView(positionPanel);
		addView(pickView);
	}

	@Override
	public String formatSelection(PlayMethod type, String selection) {
		return null;
	}

	@Override
	protected void refresh() {
		// Grid selection: the blue part, if any, goes before '#' and the red part after it.
		String reds = joinSorted(redBalls);
		if (blueBalls.size() > 0) {
			String blues = joinSorted(blueBalls);
			content = blues + "#" + reds;
		} else {
			content = reds;
		}
		// Positional methods discard the grid string and use the rows instead; "1|2|3" has five
		// characters and stays PLDS, while anything longer switches to PLFS.
		switch (playType) {
		case PLDS:
		case PLFS:
			content = positionPanel.getSelection();
			if (content.length() > 5)
				playType = PlayMethod.PLFS;
			else
				playType = PlayMethod.PLDS;
			break;
		}
		// Play methods without a case here keep the grid string and their current type.
		lottery.computeBet(content, playType);
	}

	@Override
	public void applyPlayMethod(PlayMethod type, Button button) {
		playType = type;
		// PLFS has no case, so choosing it leaves the current layout as it is.
		switch (playType) {
		case PLZ3FS:
			showBalls(digitBalls());
			break;
		case PLZ3HZ:
			showBalls(rangeBalls(2, 25));
			break;
		case PLZ6DT:
			showBalls(digitBalls());
			break;
		case PLZ6FS:
			showBalls(digitBalls());
			break;
		case PLZ6HZ:
			showBalls(rangeBalls(5, 22));
			break;
		case PLHZ:
			// Sum play offers "01" to "26", two-digit padded like rangeBalls.
			ArrayList sumBalls = new ArrayList(26);
			for (int i = 1; i <= 26; i++) {
				String s = String.format("%02d", i);
				sumBalls.add(new NamedItem(s));
			}
			showBalls(sumBalls);
			break;
		// positional
		case PLDS:
			// Switching to the positional layout clears all three rows and hides the grid.
			positionPanel.reset();
			singleLayout.setVisibility(GONE);
			positionLayout.setVisibility(VISIBLE);
			break;
		case PLZXHZ:
			showBalls(rangeBalls(2, 25));
			break;
		}
		// Runs after every switch, so bets computed under the previous method do not remain.
		lottery.clearBets();
	}

	@Override
	public String getSelectionCode() {
		return content;
	}

	@Override
	public void resetView() {
		redBalls.clear();
		blueBalls.clear();
		// adapter stays null until applyPlayMethod first shows a grid; setting it again makes the
		// grid redraw the cleared state.
		if (adapter != null) {
			adapter.clearSelection();
			ballGrid.setAdapter(adapter);
		}
		positionPanel.reset();
	}

	@Override
	public void onResume() {
	}

	@Override
	public void pickRandomTicket() {
		List tickets = NumberPicker.generateTickets(gameInfo, playType, 1);
		// A remark containing '|' holds one group per position; otherwise it is a comma-separated
		// list of grid balls.
		if (tickets.get(0) != null) {
			TicketOrder order = (TicketOrder) tickets.get(0);
			String remark = order.getRemark();
			if (remark.contains("|")) {
				// positional
				positionPanel.restoreSelections(Arrays.asList(remark.split("\\|")));
			} else {
				List ballNames = Arrays.asList(remark.split(",")); 
				if (playType == PlayMethod.PLZ6DT) {
					// For PLZ6DT the first number is marked blue and the rest red; these locals
					// hide the fields, hence the explicit this below.
					List blueBalls = ballNames.subList(0, 1);
					List redBalls = ballNames.subList(1, ballNames.size());
					adapter.markBlueAndRed(blueBalls, redBalls);
					this.redBalls.clear();
					this.redBalls.addAll(redBalls);
					this.blueBalls.clear();
					this.blueBalls.addAll(blueBalls);
				} else {
					adapter.markRed(ballNames);
					redBalls.clear();
					redBalls.addAll(ballNames);
				}
				adapter.notifyDataSetChanged();
				// Setting the same adapter again forces the grid to rebuild its ball views.
				ballGrid.setAdapter(adapter);
			}
			refresh();
		}
	}

}
