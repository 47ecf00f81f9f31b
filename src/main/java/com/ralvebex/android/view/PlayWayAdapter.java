/*
 * Fills PlayWayPopup's grid with one label per LotteryType. Tapping a label closes the popup and
 * reports that type through SelectionListener.onSelectSecond. Rows are recycled through a
 * PlayWayHolder kept in the view tag.
 */
package com.ralvebex.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinex.order.model.LotteryType;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.betting.SelectionListener;

import java.util.List;

public final class PlayWayAdapter extends BaseAdapter {
	
	private List items;
	private LayoutInflater inflater;
	SelectionListener listener;
	PlayWayPopup popup;

	public PlayWayAdapter(Context context, SelectionListener groupListener, List plays, PlayWayPopup playWayPopup) {
		super();
		items = plays;
		inflater = LayoutInflater.from(context);
		listener = groupListener;
		popup = playWayPopup;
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
		PlayWayHolder holder = null;
		if (convertView != null) { 
			holder = (PlayWayHolder) convertView.getTag();
		} else {
			holder = new PlayWayHolder(this);
			convertView = inflater.inflate(R.layout.popwin_play_way_item, null);  
			holder.textView = (TextView) convertView.findViewById(R.id.playWayDetail);
			convertView.setTag(holder);
		}
		// Every item must be a LotteryType, or this cast fails.
		LotteryType lotteryType = (LotteryType) items.get(position);
		holder.textView.setText(lotteryType.getLabel());
		// A new listener is made on each bind, so a recycled label reports the type at its current
		// position, not the one it first showed.
		holder.textView.setOnClickListener(new PlayWayClickListener(this, lotteryType));
		return convertView;
	}
	
}
