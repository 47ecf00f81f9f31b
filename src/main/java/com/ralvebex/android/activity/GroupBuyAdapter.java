/*
 * Binds group-buy plans from the paged list into main_group_buy_item rows. A recycled row is
 * reused through the GroupBuyHolder kept in its view tag. Each row shows a PercentView progress
 * bar, the builder name with its tail masked, and the amount and surplus as whole yuan. Tapping
 * the row opens GroupBuyDetail with the plan passed as the serializable "data" extra.
 */
package com.ralvebex.android.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalraro.common.web.bean.BuyPlanMessage;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.view.page.PageAdapter;
import com.ralvebex.android.bet.TextViewUtil;
import com.ralvebex.android.view.PercentView;

final class GroupBuyAdapter extends PageAdapter {
    final GroupBuy activity;

    GroupBuyAdapter(GroupBuy groupbuy) {
        activity = groupbuy;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        // buyPlan is final so the click listener below can capture it. A new listener is set on
        // every bind, so a recycled row always opens the plan it currently shows.
        final BuyPlanMessage buyPlan = (BuyPlanMessage) getItem(i);
        GroupBuyHolder holder;
        if (view != null) {
            holder = (GroupBuyHolder) view.getTag();
        } else {
            holder = new GroupBuyHolder(activity);
            view = LayoutInflater.from(activity).inflate(
                    R.layout.main_group_buy_item, null);
            holder.percentageLayout = (LinearLayout) view
                    .findViewById(R.id.layout_percentage);
            holder.builderText = (TextView) view
                    .findViewById(R.id.builder);
            holder.amountText = (TextView) view
                    .findViewById(R.id.amount);
            holder.surplusText = (TextView) view
                    .findViewById(R.id.surplus);

            view.setTag(holder);
        }
        
        // Clearing the layout first stops a recycled row from stacking a second PercentView beside
        // the one left from its previous item.
        holder.percentageLayout.removeAllViews();
        holder.percentageLayout.addView(new PercentView(activity,
                activity.itemWidth, buyPlan.getPercentage()));
        holder.builderText.setText(TextViewUtil.maskTail(buyPlan
                .getBuilderName()));
        // intValue drops any fraction, so an amount of 12.9 shows as ¥12; the surplus is handled
        // the same way.
        holder.amountText.setText("¥" + buyPlan.getAmount().intValue());
        holder.surplusText.setText("¥" + buyPlan.getSurplus().intValue());

        view.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", buyPlan);
                activity.openPageWithExtras(GroupBuyDetail.class, bundle);
            }
        });
        return view;
    }
}
