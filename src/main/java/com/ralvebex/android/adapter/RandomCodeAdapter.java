/*
 * Lists code strings, each with a delete button. A delete removes the code from the list passed to
 * the constructor, which the caller also holds, and then refreshes the view. items must hold
 * CharSequence elements, since each is cast for display.
 */
package com.ralvebex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ralvebex.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for showing random lottery codes available for betting
 * 
 */
public final class RandomCodeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The constructor always replaces this initial empty list.
     */
    List items = new ArrayList();

    public RandomCodeAdapter(Context context, List items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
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
        final RandomCodeViewHolder holder;

        if (convertView != null) {
            holder = (RandomCodeViewHolder) convertView.getTag();
        } else {
            holder = new RandomCodeViewHolder(this);

            convertView = inflater.inflate(R.layout.dialog_random_item, null);

            holder.codeText   = (TextView) convertView.findViewById(R.id.random_code);
            holder.deleteButton = (Button) convertView.findViewById(R.id.delete_code);

            convertView.setTag(holder);
        }

        holder.codeText.setText((CharSequence) items.get(position));
        // Removes the entry at the position this row was bound for; the refresh rebinds rows so
        // later entries shift down by one.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                items.remove(position);

                RandomCodeAdapter.this.notifyDataSetChanged();
            }
        });

        return convertView;
    }
}
