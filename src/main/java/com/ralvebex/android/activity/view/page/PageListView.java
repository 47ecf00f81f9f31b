/*
 * Paged list view that fetches rows from a PageDataSource on an AsyncTask and shows them through a
 * PageAdapter in a pull-to-refresh list. reload, refresh and the load-more button each set
 * pageIndex, refreshMode or loadState and then call loadPage. loadPage's result handler replaces
 * or appends rows, adds or removes the load-more footer and advances pageIndex. loadState and
 * refreshMode decide which of the empty text, network-error text, first-load progress layout and
 * footer spinner are visible. setAdapter and setDataSource must be called before any load, because
 * loadPage uses both.
 */
package com.ralvebex.android.activity.view.page;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.android.R;
import com.ralvebex.android.view.PullToRefreshListView;
import com.ralvebex.android.view.RefreshCallback;

import java.util.ArrayList;

public class PageListView extends LinearLayout implements AdapterView.OnItemClickListener,
		RefreshCallback {
	PullToRefreshListView listView;
	View loadMoreView;
	Button loadMoreButton;
	PageAdapter adapter;
	private Context context;
	private ItemSelectListener itemSelectListener;
	PageDataSource dataSource;
	TextView loadNothingText;
	LinearLayout beginLoadLayout;
	TextView networkErrorText;

	/**
	 * Starts at 1, goes up by one after each non-null page that is not an empty first page, and is
	 * reset to 1 by reload and refresh.
	 */
	int pageIndex = 1;
	int pageSize = 15;
	boolean autoLoadMore = true;
	private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.FILL_PARENT);
	LinearLayout loadingLayout;
	/* refresh mode: 1=reload from the first page, 2=click load more button */
	int refreshMode;

	/**
	 * While null, the empty state keeps the layout's own text.
	 */
	String emptyMessage = null;

	/* load state: 1=nothing to show, 2=network error, 3=loading, 4=load ok */
	int loadState = 2;

	public PageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setGravity(Gravity.CENTER);
		this.setLayoutParams(layoutParams);
		initView();
	}

	public PageListView(Context context) {
		super(context);
		this.context = context;
		this.setGravity(Gravity.CENTER);
		this.setLayoutParams(layoutParams);
		initView();
	}

	/**
	 * State 3 with refreshMode 1 is the step that makes the list visible again after a network
	 * error hid it; states 2 and 4 change only the views listed in their cases.
	 */
	private void updateLoadState() {
		switch (loadState) {
		case 1: {
			beginLoadLayout.setVisibility(View.GONE);
			loadNothingText.setVisibility(View.VISIBLE);
			if (emptyMessage != null) {
				loadNothingText.setText(emptyMessage);
			}
			break;
		}
		case 2: {
			beginLoadLayout.setVisibility(View.GONE);
			loadNothingText.setVisibility(View.VISIBLE);
			networkErrorText.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			break;
		}
		case 3: {
			// A first-page load shows the central progress layout; a load-more swaps the footer
			// button for its spinner.
			if (refreshMode == 1) {
				beginLoadLayout.setVisibility(View.VISIBLE);
				loadNothingText.setVisibility(View.GONE);
				networkErrorText.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				beginLoadLayout.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.VISIBLE);
				loadMoreButton.setVisibility(View.GONE);
			}
			break;
		}
		case 4: {
			if (refreshMode == 1) {
				beginLoadLayout.setVisibility(View.GONE);
			} else {
				loadMoreButton.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.GONE);
			}
			loadNothingText.setVisibility(View.GONE);
			break;
		}
		}
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View itemView = inflater.inflate(R.layout.page_list_view, null);
		listView = (PullToRefreshListView) itemView
				.findViewById(R.id.page_list);

		// The footer is inflated once and attached only when a full page arrives.
		loadMoreView = inflater.inflate(R.layout.page_load_more, null);
		loadNothingText = (TextView) itemView.findViewById(R.id.load_nothing);
		// Tapping the empty or error text retries from page one.
		loadNothingText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				reload();
			}
		});

		beginLoadLayout = (LinearLayout) itemView
				.findViewById(R.id.begin_load_layout);
		networkErrorText = (TextView) itemView.findViewById(R.id.check_network);
		loadingLayout = (LinearLayout) loadMoreView
				.findViewById(R.id.loading_layout);
		loadMoreButton = (Button) loadMoreView.findViewById(R.id.load_more_btn);
		loadMoreButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The state is set before loadPage so onPreExecute draws the footer spinner.
				refreshMode = 2;
				loadState = 3;
				loadPage();
			}
		});

		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		this.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	}

	final void removeLoadMoreFooter() {
		if (listView.getFooterViewsCount() > 0)
			listView.removeFooterView(loadMoreView);
	}

	final void loadPage() {
		new AsyncTask() {

			protected void onPreExecute() {
				// Pull-to-refresh is turned back on before each fetch, since an empty first page
				// turns it off.
				listView.setRefreshEnabled(true);
				updateLoadState();
			}

			protected Object doInBackground(Object... params) {
				// Runs on a background thread and reads pageIndex as it stands at that moment.
				return dataSource.fetchPage(pageIndex, pageSize);
			}

			@SuppressWarnings("unchecked")
			protected void onPostExecute(Object result) {
				ArrayList items = (ArrayList) result;

				// 4 is the default result; the branches below override it for null or empty
				// results.
				loadState = 4;
				listView.onRefreshComplete();
				if (items == null) {
					// pageIndex is not advanced, so a later load-more asks for the same page
					// again.
					loadState = 2;
					updateLoadState();
				} else if (items.size() == 0 && pageIndex == 1) {
					loadState = 1;
					adapter.clear();
					adapter.notifyDataSetChanged();
					listView.setRefreshEnabled(false);
					updateLoadState();
				} else {
					if (pageIndex == 1) {
						adapter.clear();
					}
					adapter.addAll(items);
					adapter.notifyDataSetChanged();

					// A full page suggests more rows: with pageSize 15, 15 rows keep the footer
					// and 9 rows remove it; after disableLoadMore the footer is always removed.
					if (autoLoadMore && items.size() >= pageSize) {
						if (listView.getFooterViewsCount() == 0) {
							// The count check stops a second copy of the footer from being added;
							// false makes it unselectable.
							listView.addFooterView(loadMoreView, null, false);
						}
					} else {
						removeLoadMoreFooter();
					}

					pageIndex += 1;
					updateLoadState();
				}
			}

		}.execute();

	}

	public final void stopRefresh() {
		listView.setRefreshEnabled(false);
	}

	public final void setAdapter(PageAdapter adapter) {
		this.adapter = adapter;
		listView.setAdapter(adapter);
	}

	public final void setItemSelectListener(
			ItemSelectListener itemSelectListener) {
		this.itemSelectListener = itemSelectListener;
	}

	public final void setDataSource(PageDataSource dataSource) {
		this.dataSource = dataSource;
	}

	public final void setEmptyMessage(String message) {
		this.emptyMessage = message;
	}

	public final void reload() {
		pageIndex = 1;
		loadState = 3;
		refreshMode = 1;
		// Clears the rows and footer first, so the list restarts empty while page one loads.
		if (adapter.getCount() > 0) {
			removeLoadMoreFooter();
			adapter.clear();
			adapter.notifyDataSetChanged();
		}
		loadPage();
	}

	public final void loadAll() {
		// Takes effect only on loads started after this call.
		this.pageSize = 100000;
	}

	public final void disableLoadMore() {
		this.autoLoadMore = false;
	}

	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		if (itemSelectListener != null) {
			// When pull-to-refresh is on, the header holds position 0, so a tap on the first row
			// arrives as 1 and maps to item 0.
			if (listView.isRefreshEnabled())
				position -= 1; // bypass refresh header
			Object item = adapter.getItem(position);
			itemSelectListener.onItemSelected(item);
		}
	}

	@Override
	public final void refresh() {
		// Unlike reload, this leaves loadState and refreshMode as the last load set them, and
		// keeps the old rows until page one arrives and replaces them.
		pageIndex = 1;
		loadPage();
	}
}
