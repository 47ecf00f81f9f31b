/*
 * Shows the number-picking area for a lottery bet screen and switches between a grid of numbered
 * balls and a per-position panel, depending on the play method. Taps in either panel reach
 * BallToggleListener or PositionListener, and both schedule refresh. refresh turns the picks into
 * a selection code and passes it, with the play method, to the lottery's computeBet.
 * BallToggleListener edits the redBalls and blueBalls lists directly, so those lists only track
 * picks made in grid mode.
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

public final class BallPickerView extends UpdatableLinearLayout implements BetPanel {

	/**
	 * These are package-private so that BallToggleListener can change them, and refresh sorts them
	 * in place each time it builds the code.
	 */
	ArrayList redBalls = new ArrayList();
	ArrayList blueBalls = new ArrayList();
	/**
	 * This stays null until the first refresh, so getSelectionCode returns null before anything is
	 * picked.
	 */
	private String selection = null;
	private View pickView;
	private LinearLayout positionLayout;
	private LinearLayout singleLayout;
	private GridView singleBallGrid;
	private BallCountAdapter ballAdapter;
	/**
	 * Maps each ticket category to a ball drawable id and is handed to every BallCountAdapter this
	 * view builds.
	 */
	private HashMap colorDrawables;
	private PositionBallPanel positionGrid;
	private CommonLottery lottery;
	private LotteryType lotteryInfo;
	private PlayMethod playType;
	
	public BallPickerView(CommonLottery lottery, LotteryType lotteryInfo, PlayMethod playType) {
		super(lottery);
		this.lottery = lottery;
		this.lotteryInfo = lotteryInfo;
		this.playType = playType;
		
		setGravity(Gravity.CENTER);

		HashMap drawables = new HashMap(3);
		drawables.put(TicketType.Common, Integer.valueOf(R.drawable.ball_gray));
		drawables.put(TicketType.Red, Integer.valueOf(R.drawable.ball_red));
		drawables.put(TicketType.Blue, Integer.valueOf(R.drawable.ball_blue));
		this.colorDrawables = drawables;

		// The inflated layout holds both panels, and showSingleBalls or showPositionBalls makes
		// exactly one of them visible.
		this.pickView = LayoutInflater.from(this.lottery).inflate(R.layout.klsf_pick_area,
				null);
		this.singleLayout = (LinearLayout) pickView.findViewById(R.id.layout_single);
		this.positionLayout = (LinearLayout) pickView.findViewById(R.id.layout_position);
		this.singleBallGrid = (GridView) pickView.findViewById(R.id.single_ball_group);
		
		showDefaultBalls();
		addView(this.pickView);
	}

	/**
	 * Builds ball names from start to end inclusive, padded to two digits; rangeBalls(19, 20)
	 * gives "19" and "20". The padding makes the string sort in joinSorted match numeric order,
	 * and start greater than end gives an empty list.
	 */
	private static ArrayList rangeBalls(int start, int end) {
		ArrayList list = new ArrayList();
		for (int i = start; i <= end; i++)
			list.add(new NamedItem(String.format("%02d", Integer.valueOf(i))));
		return list;
	}

	/**
	 * Each call builds a new adapter, so the grid drops its earlier marks, but redBalls and
	 * blueBalls keep their names until resetView.
	 */
	private void showSingleBalls(ArrayList source) {
		ballAdapter = new BallCountAdapter(lottery, this.lotteryInfo, this.playType, source, colorDrawables);
		singleBallGrid.setAdapter(ballAdapter);
		ballAdapter.setListener(new BallToggleListener(this));
		singleLayout.setVisibility(View.VISIBLE);
		positionLayout.setVisibility(View.GONE);
	}

	/**
	 * Replaces any earlier position panel, and every labelled row offers balls 01 to 20.
	 */
	private void showPositionBalls(ArrayList positions) {
		positionGrid = new PositionBallPanel(lottery, positions, rangeBalls(1, 20));
		positionGrid.setClickListener(new PositionListener(this));
		positionLayout.removeAllViews();
		positionLayout.addView(positionGrid);
		singleLayout.setVisibility(View.GONE);
		positionLayout.setVisibility(View.VISIBLE);
	}

	private void showDefaultBalls() {
		ArrayList range = rangeBalls(1, 20);
		showSingleBalls(range);
	}

	protected final void refresh() {
		// Blue picks, when present, come first and are separated from the red picks by '#'
		selection = (blueBalls.size() > 0) ? (joinSorted(blueBalls) + "#" + joinSorted(redBalls))
				: joinSorted(redBalls);

		// For the two position methods, the grid-based code just built is replaced by the panel's
		// own selection. For example, redBalls [05, 01] with blueBalls [03] gives "03#01,05".
		switch (playType) {
		case X2LP:
		case X3QP:
			selection = positionGrid.getSelection();
			break;
		}
		lottery.computeBet(selection, playType);
	}

	/**
	 * Methods not listed here keep the current panel, and clearBets on the lottery runs in every
	 * case.
	 */
	public final void applyPlayMethod(PlayMethod type, Button button) {
		playType = type;

		switch (type) {
		case X2LP:
			ArrayList twos = new ArrayList(2);
			twos.add("前位");
			twos.add("后位");
			showPositionBalls(twos);
			break;
		case X3QP:
			ArrayList threes = new ArrayList(3);
			threes.add("第一位");
			threes.add("第二位");
			threes.add("第三位");
			showPositionBalls(threes);
			break;

		case X1ST:
			showSingleBalls(rangeBalls(1, 18));
			break;

		case X1HT:
			showSingleBalls(rangeBalls(19, 20));
			break;
		case X2LC:
		case X3QC:
		case X2RX:
		case X3RX:
		case X4RX:
		case X5RX:
			showDefaultBalls();
			break;
		default:
			break;

		}

		lottery.clearBets();
	}

	final public String getSelectionCode() {
		return selection;
	}

	/**
	 * Setting the cleared adapter again makes the grid rebuild its cells. selection is not
	 * recomputed here, so it keeps the last code.
	 */
	public final void resetView() {
		redBalls.clear();
		blueBalls.clear();
		if (ballAdapter != null) {
			ballAdapter.clearSelection();
			singleBallGrid.setAdapter(ballAdapter);
		}
		if (positionGrid != null) {
			positionGrid.reset();
		}
	}

	public final void onResume() {

	}

	/**
	 * Gets one generated ticket from NumberPicker and shows its remark. A remark containing "|" is
	 * split into per-position entries for the panel; otherwise its comma-separated names are
	 * marked red and replace redBalls. refresh is called directly here instead of being scheduled.
	 */
	public final void pickRandomTicket() {
		List list = NumberPicker.generateTickets(lotteryInfo,playType, 1);
		if (list.get(0) != null) {
			TicketOrder om = (TicketOrder) list.get(0);
			String remark = om.getRemark();
			if (remark.contains("|")) {
				positionGrid.restoreSelections(Arrays.asList(remark.split("\\|")));
			} else {
				List balls = Arrays.asList(remark.split(","));
				ballAdapter.markRed(balls);
				redBalls.clear();
				redBalls.addAll(balls);
				ballAdapter.notifyDataSetChanged();
				singleBallGrid.setAdapter(ballAdapter);
			}
			refresh();
		}
	}

	@Override
	public String formatSelection(PlayMethod method, String selection) {
		return null;
	}
}
