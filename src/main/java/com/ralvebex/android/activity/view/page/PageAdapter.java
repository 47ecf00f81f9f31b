/*
 * Base list adapter holding an ArrayList of rows that PageListView clears and appends to page by
 * page; subclasses supply the row views, and each row's id is its position.
 */
package com.ralvebex.android.activity.view.page;

import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class PageAdapter extends BaseAdapter {
	ArrayList items = new ArrayList();
	public final void clear() {
		this.items.clear();
	}
	public final void addAll(ArrayList items) {
		this.items.addAll(items);
	}
	public int getCount() {
		return items.size();
	}
	public Object getItem(int position) {
		return items.get(position);
	}
	public long getItemId(int position) {
		return position;
	}
	
	
}
