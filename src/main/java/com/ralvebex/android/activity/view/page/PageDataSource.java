/*
 * Supplies one page of rows by index and size; PageListView calls it off the UI thread and treats
 * null as a network error.
 */
package com.ralvebex.android.activity.view.page;

import java.util.ArrayList;

public interface PageDataSource {
	
	ArrayList fetchPage(int pageIndex, int pageSize);

}
