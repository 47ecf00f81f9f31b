/*
 * Shows a list of strings as text rows. By default the rows use the no-arrow layout. If
 * enableMemberLayout is called, rows use main_member_item instead, but only rows inflated after
 * the call. items must hold Strings, since getItemText casts each element.
 */
package com.ralvebex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvebex.android.R;

import java.util.List;

/**
 * Adapter for main member list
 *
 */
public final class MemberListAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private boolean useMemberLayout;
    /**
     * Read only when a new row is inflated, so recycled rows keep whichever layout they were built
     * with.
     */
    private int layoutId = R.layout.main_member_item_noarrow;

    private List items;

    public MemberListAdapter(Context context, List items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    private String getItemText(int position) {
        return (String) items.get(position);
    }

    /**
     * Once on, it stays on; no method turns it off.
     */
    public final void enableMemberLayout() {
        useMemberLayout = true;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getItemText(position);
    }

    @Override
    public final long getItemId(int position) {
        // Returns 0 for every position, so the ids do not tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final MemberViewHolder holder;

        if (convertView != null) {
            holder = (MemberViewHolder) convertView.getTag();
        } else {
            holder = new MemberViewHolder(this);

            // Switches layoutId for this and all later inflations.
            if (useMemberLayout) {
                layoutId = R.layout.main_member_item;
            }

            convertView = inflater.inflate(layoutId, null);
            holder.label = (TextView) convertView.findViewById(R.id.list_item_text);

            convertView.setTag(holder);
        }

        holder.label.setText(getItemText(position));

        return convertView;
    }
}
