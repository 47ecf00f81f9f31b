package com.ralvebex.android.activity.view.page;

/**
 * Callback that PageListView invokes with the adapter item a user tapped.
 */
public interface ItemSelectListener {
	void onItemSelected(Object item);
}
