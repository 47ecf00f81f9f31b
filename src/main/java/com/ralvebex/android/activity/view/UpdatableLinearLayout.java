/*
 * A LinearLayout that defers its refresh through a Handler post and joins sorted picks with
 * commas.
 */
package com.ralvebex.android.activity.view;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;

public abstract class UpdatableLinearLayout extends LinearLayout {

	private Runnable refreshTask = new Runnable() {

		public final void run() {
			refresh();
		}
	};

	private Handler handler = new Handler();

	abstract protected void refresh();

	/**
	 * Every call posts the same task again, so several quick calls make refresh run several times.
	 */
	protected final void scheduleRefresh() {
		handler.post(refreshTask);
	}

	public UpdatableLinearLayout(Context context) {
		super(context);
	}

	/**
	 * Sorts the caller's list in place before joining, so [05, 01] becomes "01,05".
	 */
	protected static String joinSorted(ArrayList selected) {
		Collections.sort(selected);
		return org.apache.commons.lang.StringUtils.join(selected.toArray(), ",");
	}

}
