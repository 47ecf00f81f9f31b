/*
 * Routes each ball tap from the adapter into the owning pick view's selection state. The category
 * the ball reports after the tap decides the change: Common drops the name, Red adds it, and any
 * other category moves it to the blue list. In Q2P/Q3P play, Common and Red taps edit only the
 * current position's list and push all three sorted position strings to the popup. Otherwise they
 * edit the flat red and blue lists. Every tap ends by asking the owner to show its popup, which it
 * does only in those two play methods.
 */
package com.ralvebex.android.activity.view;

import com.ralvebex.android.adapter.BallListener;
import com.ralvebex.android.bean.NamedItem;
import com.ralvebex.android.bet.TicketType;

import java.util.ArrayList;

final class BallPickListener implements BallListener {
    BallPickListener(Fast11x5PickView fastpickview) {
        owner = fastpickview;
    }

    Fast11x5PickView owner;
    @Override
    public final void onBallChanged(NamedItem ball) {
        TicketType type = ball.getCategory();
        String name = ball.getName();
        if (type.equals(TicketType.Common)) {
            if (owner.isMultiPlay()) {
                ((ArrayList)owner.positionBalls.get(Integer.valueOf(owner.selectedPosition))).remove(name);
                // Sends all three positions, not only the edited one, so the popup always mirrors
                // the whole positional pick.
                owner.pickPopup.setCodes(Fast11x5PickView.joinSorted((ArrayList)owner.positionBalls.get(Integer.valueOf(1))), 
                        Fast11x5PickView.joinSorted((ArrayList)owner.positionBalls.get(Integer.valueOf(2))), Fast11x5PickView
                                .joinSorted((ArrayList)owner.positionBalls.get(Integer.valueOf(3))));
            } else {
                owner.selectedBalls.remove(name);
                owner.selectedBlueBalls.remove(name);
            }
        } else if (type.equals(TicketType.Red)) {
            if (owner.isMultiPlay()) {
                ((ArrayList)owner.positionBalls.get(Integer.valueOf(owner.selectedPosition))).add(name);
                owner.pickPopup.setCodes(Fast11x5PickView.joinSorted((ArrayList)owner.positionBalls.get(Integer.valueOf(1))), 
                        Fast11x5PickView.joinSorted((ArrayList)owner.positionBalls.get(Integer.valueOf(2))), Fast11x5PickView
                                .joinSorted((ArrayList)owner.positionBalls.get(Integer.valueOf(3))));
            } else {
                owner.selectedBalls.add(name);
                // Removing the name from the blue list means a red ball is not also counted as
                // blue.
                owner.selectedBlueBalls.remove(name);
            }
        } else {
            // This branch edits the flat lists even in Q2P/Q3P play, because only Common and Red
            // check isMultiPlay.
            owner.selectedBalls.remove(name);
            owner.selectedBlueBalls.add(name);
        }
        owner.showPopup();
    }
}
