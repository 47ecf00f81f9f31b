/*
 * Ball-picking panel with two layouts: a flat grid whose balls are marked red or blue, and a
 * positional grid for Q2P/Q3P where a radio group picks which of positions 1 to 3 a tap edits.
 * BallPickListener writes taps into selectedBalls and selectedBlueBalls or into positionBalls.
 * getSelectionCode turns that state into a code string, and the popup's "sure" message hands that
 * string to lottery.addCode. applyPlayMethod swaps layouts and clears every selection through
 * resetView. The two grids share one adapter, so its marks are shared state.
 */
package com.ralvebex.android.activity.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solrinex.order.TicketOrder;
import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;
import com.jalraro.common.bet.NumberPicker;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.betting.FastLottery;
import com.ralvebex.android.adapter.BallCountAdapter;
import com.ralvebex.android.bean.NamedItem;
import com.ralvebex.android.bet.TicketType;
import com.ralvebex.android.view.PositionCodePopup;

import org.apache.commons.lang.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class Fast11x5PickView extends LinearLayout implements
		BetPanel {
    FastLottery lottery;
    PlayMethod playType;

	private GridView ballGrid;
	GridView comboBallGrid;
	private RadioGroup positionGroup;
	private LinearLayout commonBallArea;
	private LinearLayout comboBallArea;
	private View rootView;
	private RadioButton thirdPosition;
	
    /**
     * Maps the keys 1, 2 and 3 to ArrayLists of ball names for each position; the lists are
     * cleared in place and never replaced.
     */
    HashMap positionBalls;
    /**
     * Set to 1, 2 or 3 by the radio group listener and keys into positionBalls.
     */
    int selectedPosition;
	private LotteryType lotteryInfo;
	PositionCodePopup pickPopup;
	BallCountAdapter ballAdapter;
	/**
	 * Flat-mode picks; joinSorted sorts these lists in place whenever a code is built.
	 */
	ArrayList selectedBalls = new ArrayList();
	ArrayList selectedBlueBalls = new ArrayList();
    private Handler handler;

    public Fast11x5PickView(FastLottery lottery, LotteryType lotteryInfo, PlayMethod playType) {
		super(lottery);
	    this.lottery = lottery;
	    this.playType = playType;
		this.lotteryInfo = lotteryInfo;
		
        // the popup confirms the picked codes with a "sure" message
        this.handler = new Handler() {  
            @Override  
            public void handleMessage(Message msg) {  
                super.handleMessage(msg);  
                Bundle data = msg.getData();  
                // The popup is dismissed only when addCode accepts the code, so a rejected code
                // leaves the popup open with its picks.
                if (data.getBoolean("sure")) {
                    if (lottery.addCode(Fast11x5PickView.this.playType, getSelectionCode())) {
                        pickPopup.dismiss();
                    }
                } 
            }  
        };
        
        rootView = LayoutInflater.from(lottery).inflate(R.layout.fast11x5_pick_area, null);
		thirdPosition = (RadioButton) rootView.findViewById(R.id.third_position);
		positionGroup = (RadioGroup) rootView.findViewById(R.id.radioGroup_position);
		positionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public final void onCheckedChanged(RadioGroup group, int id) {
				if (id == R.id.first_position) {
				    selectedPosition = 1;
				} else if (id == R.id.second_position) {
                    selectedPosition = 2;
				} else if (id == R.id.third_position) {
                    selectedPosition = 3;
				}
				// Re-marks the shared adapter with the newly chosen position's picks, then
				// reattaches it so the combo grid redraws them.
				ballAdapter.markRed((List)positionBalls.get(Integer.valueOf(selectedPosition)));
				ballAdapter.notifyDataSetChanged();
				comboBallGrid.setAdapter(ballAdapter);
			}
		});
		
		commonBallArea = (LinearLayout) rootView.findViewById(R.id.ball_area);
		comboBallArea = (LinearLayout) rootView.findViewById(R.id.zx_ball_area);
		ballGrid = (GridView) rootView.findViewById(R.id.ball_group);
		comboBallGrid = (GridView) rootView.findViewById(R.id.zx_ball_group);

		// The adapter draws each ball with the drawable for its current category.
		HashMap styles = new HashMap(3);
		styles.put(TicketType.Common, R.drawable.ball_gray);
		styles.put(TicketType.Red, R.drawable.ball_red);
		styles.put(TicketType.Blue, R.drawable.ball_blue);
		ballAdapter = new BallCountAdapter(lottery, lotteryInfo, playType, createBalls(), styles);
		ballAdapter.setListener(new BallPickListener(this));
		ballGrid.setAdapter(ballAdapter);
		// Both grids use the same adapter, so clearing or marking it affects both.
		comboBallGrid.setAdapter(ballAdapter);
			
		
		this.addView(rootView);
		
		pickPopup = new PositionCodePopup(lottery, handler);
		
		// Built after the listeners, which read it only on later user events.
		positionBalls = new HashMap();
		positionBalls.put(Integer.valueOf(1), new ArrayList());
		positionBalls.put(Integer.valueOf(2), new ArrayList());
		positionBalls.put(Integer.valueOf(3), new ArrayList());

	}

    /**
     * Names run "01" to "11"; the zero padding makes string sorting match number order, so "02"
     * sorts before "10".
     */
    private static ArrayList createBalls() {
        ArrayList balls = new ArrayList(11);
        for (int i = 1; i <= 11; i++) {
            NamedItem n = new NamedItem(String.format("%02d", i));
            balls.add(n);
        }
        return balls;
    }

	final void showPopup() {
		if (isMultiPlay()) {
			if (!pickPopup.isShowing()) {
				// Shown only if not already showing, anchored 4 pixels below the combo grid; Q2P
				// has two positions, so the third code is hidden.
				pickPopup.showAsDropDown(comboBallGrid, 0, 4);
				if (playType.equals(PlayMethod.Q2P)) {
					pickPopup.hideThirdCode();
				} else {
					pickPopup.showThirdCode();
				}
			}
		} 
	}

	static String joinSorted(ArrayList vals) {
	    // Sorts the caller's list in place; for example ["07","02"] becomes "02,07", and an empty
	    // list gives an empty string.
	    Collections.sort(vals);
        return StringUtils.join(vals.toArray(), ",");
    }

    final boolean isMultiPlay() {
        return playType.equals(PlayMethod.Q2P) 
                || playType.equals(PlayMethod.Q3P);
    }
    

	@Override
	public final void applyPlayMethod(PlayMethod newPlayType, Button button) {
		// Order matters: any open popup closes, the layout switches, resetView clears every pick,
		// and only then does playType take the new value.
		if (pickPopup.isShowing()) {
			pickPopup.dismiss();
		}
		if (newPlayType == PlayMethod.Q2P) {
			commonBallArea.setVisibility(View.GONE);
			comboBallArea.setVisibility(View.VISIBLE);
			thirdPosition.setVisibility(View.GONE);
			positionGroup.check(R.id.first_position);
		} else if (newPlayType == PlayMethod.Q3P) {
			commonBallArea.setVisibility(View.GONE);
			comboBallArea.setVisibility(View.VISIBLE);
			thirdPosition.setVisibility(View.VISIBLE);
			positionGroup.check(R.id.first_position);
		} else {
			commonBallArea.setVisibility(View.VISIBLE);
			comboBallArea.setVisibility(View.GONE);
		}
		resetView();
		playType = newPlayType;
        ballAdapter.setPlayWay(playType);
	}

    @Override
    public final String formatSelection(PlayMethod playMethod, String selection) {
        if (playMethod.equals(PlayMethod.Q2P) 
                || playMethod.equals(PlayMethod.Q3P)) {
            // A limit of -1 replaces every comma, so "01,02" becomes "01|02".
            selection = StringUtils.replace(selection, ",", "|", -1);
        }
        return selection;
    }

    @Override
    public final String getSelectionCode() {
        if (isMultiPlay()) {
            String pos1 = joinSorted((ArrayList)positionBalls.get(Integer.valueOf(1)));
            String pos2 = joinSorted((ArrayList)positionBalls.get(Integer.valueOf(2)));
            String pos3 = joinSorted((ArrayList)positionBalls.get(Integer.valueOf(3)));
            // removeEnd strips one trailing "|": [03,01], [05], [] gives "01,03|05|" and then
            // "01,03|05"; with positions 2 and 3 both empty, "01||" becomes "01|".
            return StringUtils.removeEnd(pos1 + "|" + pos2 + "|" + pos3, "|");
        } else {
            String selectedBlue = joinSorted(selectedBlueBalls);
            String selectedCommon = joinSorted(selectedBalls);
            // Blue comes before "#": blue empty and red [05,02] gives "#02,05" and then "02,05";
            // red empty and blue [03] stays "03#".
            return StringUtils.removeStart(selectedBlue + "#" + selectedCommon, "#");
        }
    }

    @Override
    public final void resetView() {
        // Reattaching the cleared adapter makes both grids redraw without marks.
        ballAdapter.clearSelection();
        ballGrid.setAdapter(ballAdapter);
        comboBallGrid.setAdapter(ballAdapter);
        selectedBalls.clear();
        selectedBlueBalls.clear();

        // Clears each list but keeps keys 1 to 3, which the listener and getSelectionCode expect.
        Iterator i = positionBalls.keySet().iterator();
        while (i.hasNext()) {
            Integer pos = (Integer) i.next();
            ArrayList balls = (ArrayList)positionBalls.get(pos);
            balls.clear();
        }
    }
    
	@Override
	public final void onResume() {
		if (pickPopup.isShowing()) {
			pickPopup.dismiss();
		}
	}

    @Override
    public final void pickRandomTicket() {
        // Asks for one ticket; a "|" in its remark marks a positional code with one part per
        // position, split in order.
        List tickets = NumberPicker.generateTickets(lotteryInfo, playType, 1);
        if (tickets.get(0) != null) {
            TicketOrder ticket = (TicketOrder)tickets.get(0);
            String code = ticket.getRemark();
            if (code.contains("|")) {
                String[] s = code.split("\\|");
                List codeParts = Arrays.asList(s);
                ((ArrayList)positionBalls.get(Integer.valueOf(1))).clear();
                ((ArrayList)positionBalls.get(Integer.valueOf(2))).clear();
                ((ArrayList)positionBalls.get(Integer.valueOf(3))).clear();
                ((ArrayList)positionBalls.get(Integer.valueOf(1))).addAll(codeParts.subList(0, 1));
                ((ArrayList)positionBalls.get(Integer.valueOf(2))).addAll(codeParts.subList(1,2));
                if (playType == PlayMethod.Q3P) {
                    ((ArrayList)positionBalls.get(Integer.valueOf(3))).addAll(codeParts.subList(2, 3));
                }
                // Only the currently selected position is marked red, but the popup gets all three
                // positions.
                ballAdapter.markRed((List)positionBalls.get(Integer.valueOf(selectedPosition)));
                comboBallGrid.setAdapter(ballAdapter);
                String pos1 = joinSorted((ArrayList)positionBalls.get(Integer.valueOf(1)));
                String pos2 = joinSorted((ArrayList)positionBalls.get(Integer.valueOf(2)));
                String pos3 = joinSorted((ArrayList)positionBalls.get(Integer.valueOf(3)));
                pickPopup.setCodes(pos1, pos2, pos3);
                showPopup();
                
            } else {
                // A flat code is a comma list; it becomes the red picks and replaces
                // selectedBalls, while selectedBlueBalls is left as it was.
                List codeParts = Arrays.asList(code.split(","));
                ballAdapter.markRed(codeParts);
                selectedBalls.clear();
                selectedBalls.addAll(codeParts);
                ballAdapter.notifyDataSetChanged();
                ballGrid.setAdapter(ballAdapter);
            }
        }
    }

}
