/*
 * Shows balls as buttons that switch category when clicked and records the names of Red balls in
 * selectedCodes. A click asks TicketType.resolve for the next category, rebinds the button,
 * updates the set and notifies the listener. getSelectedCodes turns the set into a sorted,
 * comma-joined string. selectCode and clearSelection set the categories and the set from outside.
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

import com.ralvebex.android.R;
import com.ralvebex.android.bean.NamedItem;
import com.ralvebex.android.bet.TicketType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Adapter for showing balls, with ability of marking red balls
 * 
 */
public final class BallSetAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private ArrayList balls;
    private HashMap backgrounds;
    /**
     * Names of balls made Red by a click or by selectCode; a set, so a name appears at most once.
     */
    HashSet selectedCodes = new HashSet();
    BallListener listener;

    public BallSetAdapter(Context context, ArrayList balls, HashMap backgrounds) {
        this.balls     = balls;
        this.backgrounds = backgrounds;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Common gets black text, Blue and Red white; Blue shows the label as HTML with a white font
     * and a leading non-breaking space. The background is looked up in backgrounds, which needs an
     * entry for every category shown.
     */
    final void bindBall(Button ball, NamedItem item) {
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
            ball.setText(Html.fromHtml("<font color=\"#ffffff\">&nbsp;" + label + "</front>"));
        } else {
            ball.setText(label);
        }
        ball.setBackgroundResource((Integer) backgrounds.get(type));
    }

    /**
     * Copies the set into a list, sorts by natural order and joins with commas. Example:
     * {"12","03","07"} gives "03,07,12". An empty set gives an empty string. Names are Strings, so
     * they sort character by character and "10" comes before "9".
     */
    public final String getSelectedCodes() {
        ArrayList selectedList = new ArrayList();
        for (Iterator iter = selectedCodes.iterator(); iter.hasNext(); ) {
            selectedList.add(iter.next());
        }
        Collections.sort(selectedList);

        return org.apache.commons.lang.StringUtils.join(selectedList.toArray(), ",");
    }

    public final void setListener(BallListener listener) {
        this.listener = listener;
    }

    /**
     * Makes only the ball named code Red and every other ball Common, then records code; the list
     * view is not notified here.
     */
    public final void selectCode(String code) {
        for (NamedItem item : (ArrayList<NamedItem>) balls) {
            if (code.equals(item.getName())) {
                item.setCategory(TicketType.Red);
            } else {
                item.setCategory(TicketType.Common);
            }
        }

        selectedCodes.add(code);
    }

    /**
     * Resets every ball to Common and empties the set, then notifies so visible buttons rebind.
     */
    public final void clearSelection() {
        for (NamedItem item : (ArrayList<NamedItem>) balls) {
            item.setCategory(TicketType.Common);
        }
        selectedCodes.clear();
        notifyDataSetChanged();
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
        final BallSetViewHolder holder;

        if (convertView != null) {
            holder = (BallSetViewHolder) convertView.getTag();
        } else {
            holder = new BallSetViewHolder(this);

            convertView = inflater.inflate(R.layout.ball_item, null);

            holder.ballButton = (Button) convertView.findViewById(R.id.single_ball);

            convertView.setTag(holder);
        }
        bindBall(holder.ballButton, item);

        // Set again on each bind so a recycled button acts on the item it now shows.
        holder.ballButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Change the ball type when clicked
                TicketType type = item.getCategory();
                // false is passed as the second argument. Whatever comes back drives the set:
                // Common removes the name, Red adds it, and any other category, such as Blue,
                // leaves the set unchanged.
                type = TicketType.resolve(type, false);

                item.setCategory(type);

                // Bind button text and background
                bindBall(holder.ballButton, item);

                if (type == TicketType.Common) {
                    selectedCodes.remove(item.getName());
                } else if (type == TicketType.Red) {
                    selectedCodes.add(item.getName());
                }

                if (listener != null) {
                    listener.onBallChanged(item);
                }
            }
        });

        return convertView;
    }
}
