package com.ralvebex.android.view;

import android.widget.CompoundButton;

final class OmissionCheckListener implements CompoundButton.OnCheckedChangeListener {

	final OmissionAdapter adapter;
	private final int position;

	OmissionCheckListener(OmissionAdapter i, int position) {
		adapter = i;
		this.position = position;
	}

	@Override
	public final void onCheckedChanged(CompoundButton p1, boolean p2) {
		if (p2) {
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
