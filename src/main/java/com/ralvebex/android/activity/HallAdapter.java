/*
 * Lists the lottery hall, where each item is a Map.Entry with a LotteryType key and a drawable
 * resource id value used as its logo. Rows are inflated from hall_item once and reused through a
 * HallHolder in the view tag. Each bind sets the logo and title. It also sets a click listener
 * that opens the betting page Hall.getBettingClass picks for that lottery, passing the type's enum
 * name as the "lottery" extra.
 */
package com.ralvebex.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinex.order.model.LotteryType;
import com.ralvebex.android.R;

import java.util.List;
import java.util.Map;

final class HallAdapter extends BaseAdapter {
    final Hall activity;

    public HallAdapter(Hall hall, Context context, List list) {
        activity = hall;
        inflater = LayoutInflater.from(context);
        // The list is kept as given, and getCount and getItem read it directly, so it must not be
        // null.
        items = list;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        // The row position doubles as the item id, so an item's id changes if the list is
        // reordered.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        final LotteryType key = (LotteryType) ((Map.Entry) items.get(i))
                .getKey();
        HallHolder holder;
        if (view != null) {
            holder = (HallHolder) view.getTag();
        } else {
            holder = new HallHolder(activity);
            view = inflater.inflate(R.layout.hall_item, null);
            holder.logoImage = (ImageView) view
                    .findViewById(R.id.lottery_logo);
            holder.titleText = (TextView) view
                    .findViewById(R.id.lottery_title);

            view.setTag(holder);
        }
        view.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("lottery", key.name());
                activity.openPageWithExtras(Hall.getBettingClass(key), bundle);
            }
        });
        holder.logoImage
                .setImageResource(((Integer) ((java.util.Map.Entry) items
                        .get(i)).getValue()).intValue());
        // GDKLSF gets a fixed title here instead of the text from getLabel.
        if (key == LotteryType.GDKLSF) {
            holder.titleText.setText("快乐十分");
        } else {
            holder.titleText.setText(key.getLabel());
        }
        return view;
    }

    private LayoutInflater inflater;
    private List items;
}
