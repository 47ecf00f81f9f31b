/*
 * Fills the play-way popup with PlayMethod entries, each shown as text from
 * BetText.formatPlayMethod with false as its second argument. Tapping a row first dismisses the
 * PlayWayPopupWindow, then passes that row's PlayMethod to SelectionListener.onSelectFirst. items
 * must hold PlayMethod elements, since getView casts each one.
 */
package com.ralvebex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinex.order.model.PlayMethod;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.betting.SelectionListener;
import com.ralvebex.android.bet.BetText;
import com.ralvebex.android.view.PlayWayPopupWindow;

import java.util.List;

/**
 * Adapter for the popup window, to select a play way
 *
 */
public final class PlayWayAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    /**
     * Receives the chosen play method; it is called on every tap without a null check.
     */
    SelectionListener callback;
    private List items;

    /**
     * Closed on each tap, before the callback runs.
     */
    PlayWayPopupWindow dialog;

    public PlayWayAdapter(Context context, SelectionListener callback, List items, PlayWayPopupWindow dialog) {
        this.items = items;
        inflater = LayoutInflater.from(context);

        this.callback = callback;
        this.dialog   = dialog;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final PlayWayViewHolder holder;

        if (convertView != null) {
            holder = (PlayWayViewHolder) convertView.getTag();
        } else {
            holder = new PlayWayViewHolder(this);

            convertView = inflater.inflate(R.layout.popwin_play_way_item, null);
            holder.playWayText = (TextView) convertView.findViewById(R.id.playWayDetail);

            convertView.setTag(holder);
        }

        final PlayMethod playMethod = (PlayMethod) items.get(position);

        holder.playWayText.setText(BetText.formatPlayMethod(playMethod, false));
        // Set again on each bind so a recycled text view reports the method at its current
        // position rather than the one it first showed.
        holder.playWayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // On selecting one play way ...
                dialog.dismiss();

                // Runs after dismiss, so the callback finds the popup already closed.
                callback.onSelectFirst(playMethod);
            }
        });

        return convertView;
    }
}
