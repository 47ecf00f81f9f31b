/*
 * Lists bet slip entries, each a BetItem built from a play method, a code string and a count.
 * addBet appends an entry and clear empties the list, and both refresh the view. Each row's delete
 * button removes its own entry. getItems returns the backing list itself, so any change made
 * through it needs notifyDataSetChanged before the view shows it. The two-argument constructor
 * uses the caller's list, so both sides share it.
 */
package com.ralvebex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solrinex.order.model.PlayMethod;
import com.ralvebex.android.R;
import com.ralvebex.android.bean.BetItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for showing bet information
 *
 */
public final class BetSlipAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    /**
     * Starts empty for the one-argument constructor; the two-argument constructor replaces it with
     * the caller's list.
     */
    List items = new ArrayList();

    public BetSlipAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public BetSlipAdapter(Context context, List items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public final void addBet(PlayMethod playWay, String code, int count) {
        items.add(new BetItem(playWay, code, count));
        notifyDataSetChanged();
    }

    public final boolean hasItems() {
        return !items.isEmpty();
    }

    public final List getItems() {
        return items;
    }

    public final void clear() {
        items.clear();
        notifyDataSetChanged();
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
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are inflated and their views looked up only when no recycled row is given;
        // otherwise the holder comes from the tag.
        final BetSlipViewHolder holder;

        if (convertView != null) {
            holder = (BetSlipViewHolder) convertView.getTag();
        } else {
            holder = new BetSlipViewHolder(this);

            convertView = inflater.inflate(R.layout.betting_content_item, null);

            holder.playWayText    = (TextView) convertView.findViewById(R.id.play_way_txt);
            holder.betCountText   = (TextView) convertView.findViewById(R.id.bet_count);
            holder.lotteryCodeText = (TextView) convertView.findViewById(R.id.lottery_code);
            holder.deleteButton   = (Button) convertView.findViewById(R.id.delete_btn);

            convertView.setTag(holder);
        }

        BetItem item = (BetItem) items.get(position);

        holder.playWayText.setText(item.getPlayMethod().getLabel());
        // Shows the bet count followed by a fixed unit suffix.
        holder.betCountText.setText(item.getBetCount() + "注");
        holder.lotteryCodeText.setText(item.getContent());

        // The listener is replaced on each bind and removes the entry at the position this row was
        // bound for. The refresh rebinds every row, so later rows get new positions. Example: with
        // three entries, deleting row 1 moves the old third entry to position 1.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                items.remove(position);
                BetSlipAdapter.this.notifyDataSetChanged();
            }
        });

        return convertView;
    }
}
