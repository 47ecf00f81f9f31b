/*
 * Shows the number-picking area of a betting screen and turns the player's picks into a selection
 * string for the lottery activity. Each play method shows either a per-position panel
 * (PositionBallPanel) or a single number grid backed by BallCountAdapter, and applyPlayMethod
 * swaps between them. Clicks reach the view through BallSelectListener or PositionPickListener,
 * which schedule refresh. refresh builds the string from the grid's selected list or from the
 * panel, keeps it for getSelectionCode and passes it to computeBet. pickRandomTicket fills either
 * side from a generated ticket, then refreshes the same way.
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

public final class LotteryPickView extends UpdatableLinearLayout implements
		BetPanel {
	/**
	 * Names of the balls marked Red in the single grid. BallSelectListener and pickRandomTicket keep
	 * it up to date.
	 */
	ArrayList selected = new ArrayList();
	private CommonLottery lottery;
	private LotteryType lotteryType;
	private PlayMethod playType;
	private String result = null;
	/**
	 * Maps each ball category to its drawable and is handed to every grid adapter, so Common, Red
	 * and Blue balls draw gray, red and blue.
	 */
	private HashMap ballColors;
	private BallCountAdapter adapter;
	private PositionBallPanel pickView;

	private View root;
	private GridView singleGrid;
	private LinearLayout singleLayout;
	private LinearLayout positionLayout;

	public LotteryPickView(CommonLottery ctx, LotteryType type, PlayMethod playMethod) {
		super(ctx);
		this.lottery = ctx;
		this.lotteryType = type;
		this.playType = playMethod;
		setGravity(Gravity.CENTER);

		// 初始化球的颜色
		ballColors = new HashMap(3);
		ballColors.put(TicketType.Common, R.drawable.ball_gray);
		ballColors.put(TicketType.Red, R.drawable.ball_red);
		ballColors.put(TicketType.Blue, R.drawable.ball_blue);

		// Starts in the five-position layout; adapter stays null until a grid method is applied.
		root = LayoutInflater.from(lottery).inflate(R.layout.jxssc_pick_area, null);
		singleLayout = (LinearLayout) root.findViewById(R.id.layout_single);
		positionLayout = (LinearLayout) root.findViewById(R.id.layout_position);
		singleGrid = (GridView) root.findViewById(R.id.single_ball_group);
		showPositionPicker(fivePositions());
		addView(root);
	}

	/**
	 * Builds a named ball for every integer from min to max inclusive: numberRange(0, 18) yields
	 * 19 items "0" to "18", and min above max yields an empty list.
	 */
	private static ArrayList numberRange(int min, int max) {
		ArrayList items = new ArrayList();
		while (min <= max) {
			items.add(new NamedItem(String.valueOf(min)));
			min++;
		}
		return items;
	}

	/**
	 * Gives the grid a fresh adapter and listener, then hides the position panel so only one
	 * layout shows.
	 */
	private void showSingleGrid(ArrayList items) {
		adapter = new BallCountAdapter(lottery, lotteryType,
				playType, items, ballColors);
		singleGrid.setAdapter(adapter);
		adapter.setListener(new BallSelectListener(this));

		singleLayout.setVisibility(View.VISIBLE);
		positionLayout.setVisibility(View.GONE);
	}

	/**
	 * Builds one row per position name, each offering digits 0 to 9; removeAllViews leaves only
	 * the newest panel in the layout.
	 */
	private void showPositionPicker(ArrayList positions) {
		pickView = new PositionBallPanel(lottery, positions, digits());
		pickView.setClickListener(new PositionPickListener(this));
		positionLayout.removeAllViews();
		positionLayout.addView(pickView);

		singleLayout.setVisibility(View.GONE);
		positionLayout.setVisibility(View.VISIBLE);
	}

	private static ArrayList digits() {
		ArrayList items = new ArrayList(10);
		for (int i = 0; i < 10; i++) {
			items.add(new NamedItem(String.valueOf(i)));
		}
		return items;
	}

	private static ArrayList fivePositions() {
		ArrayList names = new ArrayList(5);
		names.add("万位");
		names.add("千位");
		names.add("百位");
		names.add("十位");
		names.add("个位");
		return names;
	}
	private static ArrayList twoPositions() {
		ArrayList names = new ArrayList(2);
		names.add("十位");
		names.add("个位");
		return names;
	}

	@Override
	public String formatSelection(PlayMethod playMethod, String choosed) {
		return null; 
	}

	@Override
	protected void refresh() {
		// Grid methods such as H2 or Z2 keep this joined list; the position methods below replace
		// it with the panel's own string, RX1 and RX2 using the dashed form.
		String buffer = joinSorted(selected);  

		if (playType == PlayMethod.D5 || playType == PlayMethod.T5
				|| playType == PlayMethod.D4 || playType == PlayMethod.D3
				|| playType == PlayMethod.D2 || playType == PlayMethod.D1 || playType == PlayMethod.DD) {

			buffer = pickView.getSelection();
		} else if (playType == PlayMethod.RX1 || playType == PlayMethod.RX2) {
			buffer = pickView.getSelectionWithDashes();
		}

		// Stored so getSelectionCode returns the string last passed to computeBet.
		result = buffer;

		// 设置投注行
		lottery.computeBet(result, playType);
	}

	@Override
	public void applyPlayMethod(PlayMethod playMethod, Button button) {
		// Set first so refreshes after later clicks build the string for the new method.
		this.playType = playMethod;
		switch (playMethod) {
		case D1: // 后一直选
			ArrayList onePosition = new ArrayList(2);
			onePosition.add("个位");
			showPositionPicker(onePosition);
			break;
		case D2:
			showPositionPicker(twoPositions());
			break;
		case D3:
			ArrayList threePositions = new ArrayList(3);
			threePositions.add("百位");
			threePositions.add("十位");
			threePositions.add("个位");
			showPositionPicker(threePositions);
			break;
		case D4:
			ArrayList fourPositions = new ArrayList(4);
			fourPositions.add("千位");
			fourPositions.add("百位");
			fourPositions.add("十位");
			fourPositions.add("个位");
			showPositionPicker(fourPositions);
			break;
		case D5:
			showPositionPicker(fivePositions());
			break;
		case DD: // 定单双
			ArrayList texts = new ArrayList(4);
			texts.add(new NamedItem("大"));
			texts.add(new NamedItem("小"));
			texts.add(new NamedItem("单"));
			texts.add(new NamedItem("双"));
			// Same steps as showPositionPicker, but the tens and ones rows offer big, small, odd
			// and even instead of digits.
			pickView = new PositionBallPanel(lottery, twoPositions(), texts);
			pickView.setClickListener(new PositionPickListener(this));
			positionLayout.removeAllViews();
			positionLayout.addView(pickView);

			singleLayout.setVisibility(View.GONE);
			positionLayout.setVisibility(View.VISIBLE);
			break;
		case H2: // 后2和值
			showSingleGrid(numberRange(0, 18));
			break;
		case H3:
			showSingleGrid(numberRange(0, 27));
			break;
		case RX1: // 任选1
		case RX2:
			showPositionPicker(fivePositions());
			break;
		case T5:
			showPositionPicker(fivePositions());
			break;
		case Z2:
			showSingleGrid(numberRange(0, 9));
			break;
		case ZB3:
			showSingleGrid(numberRange(0, 9));
			break;
		case ZB6:
			showSingleGrid(numberRange(0, 9));
			break;
		case ZH2:
			showSingleGrid(numberRange(0, 18));
			break;
		case ZH3:
			showSingleGrid(numberRange(1, 26));
			break;
		case ZH6:
			showSingleGrid(numberRange(3, 24));
			break;
		default:
			break;
		}
		// Bets built under the previous method are dropped after the layout switch.
		lottery.clearBets();

		// RX1, RX2 and DD turn the activity's sensor off; every other method, including ones the
		// first switch ignores, turns it back on.
		switch (playMethod) {
		case RX1:
		case RX2:
		case DD:
			lottery.unregisterSensor();
			break;
		default:
			lottery.resumeSensor();
			break;
		}
	}

	@Override
	public String getSelectionCode() {
		return result;
	}

	@Override
	public void resetView() {
		// The grid adapter is reset only once a grid method has been shown; reassigning it to the
		// grid redraws the balls.
		selected.clear();

		if (adapter != null) {
			adapter.clearSelection();
			singleGrid.setAdapter(adapter);
		}
		pickView.reset();
	}

	@Override
	public void onResume() {
	}

	@Override
	public void pickRandomTicket() {
		// 首先获得号码
		List<TicketOrder> ticketOrderList = NumberPicker.generateTickets(
				lotteryType, playType, 1);
		if (ticketOrderList.get(0) != null) {
			String code = ticketOrderList.get(0).getRemark();
			List<String> choosed;
			// A "|" in the remark means one group per position, which goes to the position panel,
			// as does D1's single digit (one position). Otherwise it is a comma list for the grid.
			if (code.contains("|") || playType == PlayMethod.D1) {
				// split takes a regex, so the bar is escaped; a D1 remark with no bar yields a
				// single group.
				String[] tmp = code.split("\\|");
				choosed = Arrays.asList(tmp);
				pickView.restoreSelections(choosed);
			} else {
				String[] numbers = code.split(",");
				for (int i = 0; i < numbers.length; i++) {
					// Strips leading zeros to match names from numberRange, so "05" becomes "5";
					// an all-zero item such as "00" ends up empty and is set back to "0".
					String item = numbers[i].replaceFirst("^0*", "");
					if (item.equals("")) {
						item = "0";
					}
					numbers[i] = item;
				}
				choosed = Arrays.asList(numbers);

				// The marked balls are mirrored into selected so refresh reads the same names the
				// grid shows.
				adapter.markRed(choosed);

				selected.clear();
				selected.addAll(choosed);
				adapter.notifyDataSetChanged();
				singleGrid.setAdapter(adapter);
			}

			refresh();
		}
	}
}
