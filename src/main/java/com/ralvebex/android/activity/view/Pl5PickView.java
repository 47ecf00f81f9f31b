/*
 * Shows five position rows of digits 0 to 9 and turns the picked rows into a bet. Each ball change
 * reaches refresh through Pl5RefreshListener; refresh reads the rows joined by '|', picks FS or DS
 * from the string length and calls lottery.computeBet. pickRandomTicket fills the rows from one
 * generated PL5 ticket and refreshes in the same way.
 */
package com.ralvebex.android.activity.view;

import android.view.Gravity;
import android.widget.Button;

import com.solrinex.order.TicketOrder;
import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;
import com.jalraro.common.bet.NumberPicker;
import com.ralvebex.android.activity.betting.CommonLottery;
import com.ralvebex.android.bean.NamedItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 五位数字的选号界面
 */
public final class Pl5PickView extends UpdatableLinearLayout implements
		BetPanel {

	private String content = null;
	private CommonLottery lottery;
	private PlayMethod playType;
	private PositionBallPanel positionPanel;

	private static ArrayList digitBalls() {
		ArrayList ballNames = new ArrayList(10);
		for (int i = 0; i < 10; i++) {
			ballNames.add(new NamedItem(String.valueOf(i)));
		}
		return ballNames;
	}

	public Pl5PickView(CommonLottery lottery, PlayMethod playType) {
		super(lottery);
		this.lottery = lottery;
		// pickRandomTicket uses this type until the first refresh replaces it with one derived from
		// the selection.
		this.playType = playType;
		setGravity(Gravity.CENTER);
		ArrayList positions = new ArrayList(5);
		positions.add("第一位");
		positions.add("第二位");
		positions.add("第三位");
		positions.add("第四位");
		positions.add("第五位");
		ArrayList digits = digitBalls();
		positionPanel = new PositionBallPanel(this.lottery, positions,
				digits);
		positionPanel.setClickListener(new Pl5RefreshListener(this));
		addView(positionPanel);
	}

	@Override
	public String formatSelection(PlayMethod type, String selection) {
		return null;
	}

	@Override
	protected void refresh() {
		content = positionPanel.getSelection();
		// Five single digits joined by '|', such as "1|2|3|4|5", make nine characters and count as
		// DS; any longer string is FS.
		if (content.length() > 9) {
			playType = PlayMethod.FS;
		} else {
			playType = PlayMethod.DS;
		}
		lottery.computeBet(content, playType);
	}

	/**
	 * Left empty, so the play method here changes only through refresh.
	 */
	@Override
	public void applyPlayMethod(PlayMethod type, Button button) {

	}

	@Override
	public String getSelectionCode() {
		return content;
	}

	@Override
	public void resetView() {
		positionPanel.reset();
	}

	@Override
	public void onResume() {
	}

	@Override
	public void pickRandomTicket() {
		List tickets = NumberPicker.generateTickets(LotteryType.PL5, playType, 1);
		TicketOrder order = (TicketOrder) tickets.get(0);
		String remark = order.getRemark();
		// Splitting on '|' yields one group per row, in row order, as restoreSelections expects.
		String[] groups = remark.split("\\|");
		positionPanel.restoreSelections(Arrays.asList(groups));
		refresh();
	}
}
