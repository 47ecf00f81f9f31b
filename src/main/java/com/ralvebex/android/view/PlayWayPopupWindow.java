/*
 * Popup that shows the play ways in a grid. The constructor inflates popwin_play_way, hands the
 * list, the SelectionListener and the popup itself to a PlayWayAdapter, and sizes the window to
 * wrap its content.
 */
package com.ralvebex.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.ralvebex.android.R;
import com.ralvebex.android.activity.betting.SelectionListener;
import com.ralvebex.android.adapter.PlayWayAdapter;

import java.util.List;

/**
 * 选择玩法弹出窗
 * 
 */
public final class PlayWayPopupWindow extends PopupWindow {
	private View contentView;

	private GridView gridView;

	private SelectionListener bettingPage;

	private Context context;

	private List playWays;

	public PlayWayPopupWindow(Context context, SelectionListener bettingPage,
			List playWays) {
		super(context);
		this.context = context;
		this.bettingPage = bettingPage;
		this.playWays = playWays;

		contentView = LayoutInflater.from(this.context).inflate(
				R.layout.popwin_play_way, null);
		gridView = (GridView) contentView.findViewById(R.id.grid_play_way);
		// The adapter gets this popup as well as the listener, so adapter code holds a reference
		// to its window.
		PlayWayAdapter adapter = new PlayWayAdapter(this.context,
				this.bettingPage, this.playWays, this);
		gridView.setAdapter(adapter);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setContentView(contentView);
		// Focusable, so the popup receives key events such as back.
		setFocusable(true);
	}

}
