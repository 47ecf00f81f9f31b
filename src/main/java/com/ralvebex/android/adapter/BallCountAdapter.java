/*
 * Binds lottery balls to buttons and changes each ball's TicketType category (Common, Blue or Red)
 * when it is clicked. The category sets the button's text colour, label and background, which come
 * from the backgrounds map. On a click, the ball's old category is taken out of blueCount or
 * redCount, and BetResolver.resolveBet picks the next category from the game, the play way, the
 * old category, the current blueCount and the multiple flag. The button is then rebound, the new
 * category is counted, and the listener is notified. clearSelection resets all categories and both
 * counts. markRed and markBlueAndRed change categories only. setPlayWay changes the rule that
 * later clicks use.
 */
package com.ralvebex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;
import com.ralvebex.android.R;
import com.ralvebex.android.bean.NamedItem;
import com.ralvebex.android.bet.BetResolver;
import com.ralvebex.android.bet.TicketType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for showing balls when betting, change ball status (TicketType.Common / Blue / Red) according to
 * the game, play way and ball count selected
 * 
 */
public final class BallCountAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    /**
     * Row layout inflated by getView; the first constructor keeps this default and the second
     * replaces it.
     */
    private int layoutId = R.layout.ball_item;
    /**
     * Must hold NamedItem elements, because every method casts to that type; categories are
     * changed in place on these objects.
     */
    private ArrayList balls;
    /**
     * Maps each TicketType to a drawable resource id; bindBall unboxes the looked-up value, so a
     * category with no entry throws NullPointerException when bound.
     */
    private HashMap backgrounds;
    /**
     * Optional; while null, clicks still change categories and counts but no one is told.
     */
    BallListener listener;

    LotteryType game;
    PlayMethod playWay;

    // Count of selected blue balls
    public int blueCount;
    // Count of selected red balls
    public int redCount;

    /**
     * Passed unchanged to BetResolver.resolveBet on every click; the first constructor leaves it
     * false.
     */
    boolean multiple;

    public BallCountAdapter(Context context, LotteryType game, PlayMethod playWay, ArrayList balls, HashMap backgrounds) {
        this.game      = game;
        this.playWay   = playWay;
        this.balls     = balls;
        this.backgrounds = backgrounds;
        this.multiple  = false;
        inflater = LayoutInflater.from(context);
    }

    public BallCountAdapter(Context context, LotteryType game, PlayMethod playWay, ArrayList balls, boolean multiple, HashMap backgrounds, int layoutId) {
        this.game      = game;
        this.playWay   = playWay;
        this.balls     = balls;
        this.backgrounds = backgrounds;
        this.multiple  = multiple;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    /**
     * Common balls get black text, Blue and Red white; Blue text becomes HTML with a small white
     * marker line above the label, other categories show the plain label.
     */
    private void bindBall(Button ball, NamedItem item) {
        final TicketType type = item.getCategory();

        switch (type) {
        case Common:
            ball.setTextColor(Color.BLACK);
            break;

        case Blue:
            ball.setTextColor(Color.WHITE);
            break;

        case Red:
            ball.setTextColor(Color.WHITE);
            break;
        }

        String label = item.getName();
        if (type.equals(TicketType.Blue)) {
            ball.setText(Html.fromHtml("<font size=\"3\" color=\"#ffffff\">胆</font><br />" + label));
        } else {
            ball.setText(label);
        }
        ball.setBackgroundResource((Integer) backgrounds.get(type));
    }

    /**
     * Resets every ball and both counts, then notifies so visible buttons rebind with Common
     * styling.
     */
    public final void clearSelection() {
        for (NamedItem item : (ArrayList<NamedItem>) balls) {
            item.setCategory(TicketType.Common);
        }
        blueCount = 0;
        redCount = 0;
        notifyDataSetChanged();
    }

    /**
     * A ball whose name is contained in codes becomes Red and every other ball Common;
     * List.contains compares with equals, so codes must hold names in the same form. blueCount,
     * redCount and the list view are left as they are.
     */
    public final void markRed(List codes) {
        for (NamedItem item : (ArrayList<NamedItem>) balls) {
            if (codes.contains(item.getName())) {
                item.setCategory(TicketType.Red);
            } else {
                item.setCategory(TicketType.Common);
            }
        }
    }

    /**
     * Blue takes precedence when a name is in both lists; names in neither list become Common.
     */
    public final void markBlueAndRed(List blueCodes, List redCodes) {
        for (NamedItem item : (ArrayList<NamedItem>) balls) {
            if (blueCodes.contains(item.getName())) {
                item.setCategory(TicketType.Blue);
            } else if (redCodes.contains(item.getName())) {
                item.setCategory(TicketType.Red);
            } else {
                item.setCategory(TicketType.Common);
            }
        }
    }

    /**
     * Affects only clicks made after this call; existing categories stay unchanged.
     */
    public final void setPlayWay(PlayMethod playWay) {
        this.playWay = playWay;
    }

    public final void setListener(BallListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        return balls.size();
    }

    @Override
    public final Object getItem(int position) {
        return balls.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final NamedItem item = (NamedItem) balls.get(position);
        final BallViewHolder holder;

        // Recycled rows carry their holder in the tag, so only new rows are inflated and searched
        // for the button.
        if (convertView != null) {
            holder = (BallViewHolder) convertView.getTag();
        } else {
            holder = new BallViewHolder(this);

            convertView = inflater.inflate(layoutId, null);

            holder.ballButton = (Button) convertView.findViewById(R.id.single_ball);

            convertView.setTag(holder);
        }
        bindBall(holder.ballButton, item);

        // Set again on every bind because a recycled button may now show a different item; the
        // listener captures this item and this holder.
        holder.ballButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                final TicketType oldType = item.getCategory();

                // The old category's count is released first, so resolveBet sees the count without
                // this ball. Example: clicking a Blue ball with blueCount 2 drops it to 1; if
                // resolveBet returns Red, blueCount stays 1 and redCount rises by one.
                if (oldType == TicketType.Common) {
                    // An unselected ball has no count to release
                } else if (oldType == TicketType.Blue) {
                    -- blueCount;
                } else if (oldType == TicketType.Red) {
                    -- redCount;
                }

                // Change the ball type when clicked
                TicketType newType = BetResolver.resolveBet(game, playWay, oldType, blueCount, multiple);
                item.setCategory(newType);

                // Bind button text and background
                bindBall(holder.ballButton, item);

                // Counts the category actually stored, so blueCount and redCount match the number
                // of Blue and Red balls as long as changes come only through clicks and
                // clearSelection.
                if (item.getCategory() == TicketType.Blue) {
                    ++ blueCount;
                } else if (item.getCategory() == TicketType.Red) {
                    ++ redCount;
                }

                if (listener != null) {
                    listener.onBallChanged(item);
                }
            }
        });

        return convertView;
    }
}
