/*
 * Keeps OmissionDialog.selectedPositions in step with one row's checkbox: checking adds the
 * position and unchecking removes it.
 */
package com.ralvebex.android.view;

import android.widget.CompoundButton;

final class OmissionCheckListener implements CompoundButton.OnCheckedChangeListener {

	final OmissionAdapter adapter;
	private final int position;

	OmissionCheckListener(OmissionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// The removal loop runs backwards, so a removal does not shift indexes still to be
		// checked, and it drops every copy of the position.
		if (isChecked) {
			// 如果选中就加入
			adapter.dialog.selectedPositions.add(Integer.valueOf(position));
		} else {
			// 如果没选去掉
			for (int i = adapter.dialog.selectedPositions.size() - 1; i >= 0; i--)
				if (((Integer) adapter.dialog.selectedPositions.get(i)).equals(Integer.valueOf(position)))
					adapter.dialog.selectedPositions.remove(i);

		}
	}
}
