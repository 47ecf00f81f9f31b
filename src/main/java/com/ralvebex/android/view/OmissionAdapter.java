/*
 * Binds each OmissionMessage to a row of OmissionDialog's list, showing its content, its formatted
 * play method and its count. Checked state is kept in the dialog's selectedPositions rather than
 * in the row. Recycled rows are therefore restored from that list, and each bind attaches an
 * OmissionCheckListener for the current position.
 */
package com.ralvebex.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalraro.common.web.bean.OmissionMessage;
import com.ralvebex.android.R;
import com.ralvebex.android.bet.BetText;

import java.util.List;

// 遗漏数据列表的adapter
final class OmissionAdapter extends BaseAdapter {

	final OmissionDialog dialog;
	private List items;
	private LayoutInflater inflater;

	public OmissionAdapter(OmissionDialog omissionDialog, Context context, List omissions) {
		super();
		dialog = omissionDialog;
		items = omissions;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}
	
	@Override
	public final View getView(final int position, View view, ViewGroup parent) {
		OmissionHolder holder = null;
		if (view != null) {
			holder = (OmissionHolder) view.getTag();
		} else {
			// A new row gets a holder with its three views cached in the tag; a recycled row
			// reuses them.
			holder = new OmissionHolder(this);
			// 拿到界面对应位置的相对应的布局文件来选择
			view = inflater.inflate(R.layout.dialog_omission_item, null);
			holder.checkBox = (CheckBox) view.findViewById(R.id.omission_content);
			holder.timesView = (TextView) view.findViewById(R.id.omission_times);
			holder.typeView = (TextView) view.findViewById(R.id.child_type);
			view.setTag(holder);
		}
		OmissionMessage omission = (OmissionMessage) items.get(position);
		holder.checkBox.setText(omission.getContent());
		holder.typeView.setText(BetText.formatPlayMethod(omission.getChildType(), false));
		holder.timesView.setText(String.valueOf(omission.getTimes()));
		//设置选中的效果
		holder.checkBox.setOnCheckedChangeListener(null);
		// The listener is cleared just before this call. Otherwise restoring a recycled row's
		// state would fire the previous position's listener and add or remove the wrong index.
		holder.checkBox.setChecked(dialog.selectedPositions.contains(Integer.valueOf(position)));
		holder.checkBox.setOnCheckedChangeListener(new OmissionCheckListener(this, position));
		return view;
	}

}
