/*
 * Builds a seven-position digit panel: a PositionBallPanel with seven named positions, each
 * offering the digits 0 to 9. QxcBallListener asks for a refresh on every tap. refresh reads the
 * panel's selection string, chooses DS or FS from its length and passes both to
 * CommonLottery.computeBet. pickRandomTicket fills the panel from one generated ticket and then
 * refreshes.
 */
package com.ralvebex.android.activity.view;

import android.view.Gravity;
import android.widget.Button;

import com.solrinex.order.TicketOrder;
import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;
import com.ralvebex.android.activity.betting.CommonLottery;
import com.ralvebex.android.bean.NamedItem;
import com.jalraro.common.bet.NumberPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class QxcPickArea extends UpdatableLinearLayout implements
		BetPanel {
	private String selection;
	private CommonLottery lottery;
	private PlayMethod playMode;
	private PositionBallPanel digitPicker;

	public QxcPickArea(CommonLottery activity, PlayMethod playMode) {
		super(activity);
		this.lottery = activity;
		this.playMode = playMode;
		setGravity(Gravity.CENTER);
		ArrayList positionNames = new ArrayList(7);
		positionNames.add("第一位");
		positionNames.add("第二位");
		positionNames.add("第三位");
		positionNames.add("第四位");
		positionNames.add("第五位");
		positionNames.add("第六位");
		positionNames.add("第七位");
		ArrayList digitItems = buildDigitItems();
		this.digitPicker = new PositionBallPanel(this.lottery, positionNames,
				digitItems);
		this.digitPicker.setClickListener(new QxcBallListener(this));
		addView(this.digitPicker);
	}

	// 设置七星彩投注号码
	private static ArrayList buildDigitItems() {
		ArrayList digitItems = new ArrayList(10);
		for (int i = 0; i < 10; i++) {
			// Digits are not zero-padded, so 0 to 9 gives the names 0 to 9.
			NamedItem item = new NamedItem(String.valueOf(i));
			digitItems.add(item);
		}
		return digitItems;
	}

	// 格式化
	public String formatSelection(PlayMethod playMethod, String value) {
		return null;
	}

	protected void refresh() {
		this.selection = this.digitPicker.getSelection();
		// A selection string longer than 13 characters is treated as FS; 13 or fewer, including an
		// empty string, gives DS.
		if (this.selection.length() > 13) {
			this.playMode = PlayMethod.FS;
		} else {
			this.playMode = PlayMethod.DS;
		}
		this.lottery.computeBet(this.selection, this.playMode);
	}

	// 玩法切换
	public void applyPlayMethod(PlayMethod playMethod, Button button) {
	}

	// 七星彩注码
	public String getSelectionCode() {
		return this.digitPicker.getSelection();
	}

	// 重置七星彩号码
	public void resetView() {
		this.digitPicker.reset();
	}

	public void onResume() {
	}

	// 机选一注
	public void pickRandomTicket() {
		// One ticket is generated for the current playMode. Its remark is split on a literal |
		// (escaped because split takes a regex), and the pieces go to restoreSelections as a list.
		List randomTickets = NumberPicker.generateTickets(LotteryType.QXC,
				this.playMode, 1);
		TicketOrder randomTicket = (TicketOrder) randomTickets.get(0);
		String[] selection = randomTicket.getRemark().split("\\|");
		this.digitPicker.restoreSelections(Arrays.asList(selection));
		// Called directly rather than scheduled, so the bet is recomputed as soon as the panel is
		// restored.
		refresh();
	}
}
