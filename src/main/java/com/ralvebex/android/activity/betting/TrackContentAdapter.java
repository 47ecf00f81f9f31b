/*
 * Binds each TrackContent of a chase plan to a row with an issue checkbox, a multiplier button, an
 * investment figure and a profit figure. Rows are recycled through a TrackItemHolder kept as the
 * view's tag. Clicks go to static helpers on SmartChaseContent: the button opens the multiplier
 * dialog and records the row in selectedPosition, and the checkbox toggles the track at that
 * position. The list is the caller's own object, held by reference.
 */
package com.ralvebex.android.activity.betting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralvebex.android.R;
import com.ralvebex.android.bean.TrackContent;
import com.ralvebex.android.bet.TextViewUtil;

import java.util.ArrayList;

public final class TrackContentAdapter extends BaseAdapter {

	/**
	 * Raw list; getView casts each element to TrackContent.
	 */
	private ArrayList list;

	final SmartChaseContent content;

	private LayoutInflater inflater;

	public TrackContentAdapter(final SmartChaseContent content, Context context, final ArrayList trackContents) {
		this.content = content;
		list = trackContents;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than items.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final TrackContent track = (TrackContent) list.get(position);
		View issueRow;
		final TrackItemHolder holder;
		// A recycled row's tag must be the holder this adapter set when it inflated that row.
		if (convertView != null) {
			holder = (TrackItemHolder) convertView.getTag();
			issueRow = convertView;
		} else {
			holder = new TrackItemHolder(this);
			issueRow = inflater.inflate(R.layout.smart_track_content_item, null);
			holder.checkBox = (CheckBox) issueRow.findViewById(R.id.issue);
			holder.button = (Button) issueRow.findViewById(R.id.multiple);
			holder.investment = (TextView) issueRow.findViewById(R.id.investment);
			holder.profit = (TextView) issueRow.findViewById(R.id.profit);
			issueRow.setTag(holder);
		}
		// 每次绑定时重新设置，避免复用的行保留旧的位置
		holder.button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SmartChaseContent.showMultipleDialog(content,  TextViewUtil.getInt(holder.button));
				content.selectedPosition = position;
			}
		});
		// An inactive track gets a disabled button, so its multiplier cannot be changed.
		if (track.isActive()) {
			holder.checkBox.setChecked(true);
			holder.button.setEnabled(true);
		} else {
			holder.checkBox.setChecked(false);
			holder.button.setEnabled(false);
		}
		holder.checkBox.setText(track.getIssue());
		holder.button.setText(track.getMultiple() + "");
		// A total of zero or less shows a dash; otherwise setColoredRatio renders total against
		// done.
		if (track.getTotal() > 0) {
			SmartChaseContent.setColoredRatio(holder.investment, track.getTotal(), track.getDone());
		} else {
			holder.investment.setText("-");
		}
		if (track.getRemaining() > 0) {
			holder.profit.setText(track.getRemaining() + "");
		} else {
			holder.profit.setText("-");
		}
		// A click listener rather than a checked-change listener, so the setChecked calls above do
		// not fire it. The button is flipped here at once, and then the new state is reported for
		// this position.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				boolean checked = ((CheckBox) v).isChecked();
				if (checked) {
					holder.button.setEnabled(true);
				} else {
					holder.button.setEnabled(false);
				}
				SmartChaseContent.toggleTrack(content, position, checked);
 			}
		});
		return issueRow;
	}

}
