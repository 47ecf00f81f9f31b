/*
 * Builds a vertical stack of labelled rows, one for each position name, and each row is a grid
 * over its own copies of the given balls with its own BallSetAdapter. buildRows fills rowAdapters
 * and rowGrids in the same order, so index i names the same row in both lists, and all later
 * methods rely on that. getSelection and getSelectionWithDashes read the codes of each row and
 * join them with '|', while restoreSelections and reset write selections back and set each adapter
 * again so the grids redraw. setClickListener affects the rows that exist, which are all built in
 * the constructor.
 */
package com.ralvebex.android.activity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.android.R;
import com.ralvebex.android.adapter.BallListener;
import com.ralvebex.android.adapter.BallSetAdapter;
import com.ralvebex.android.bean.NamedItem;
import com.ralvebex.android.bet.TicketType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 每位中球的位置选号
 */
public final class PositionBallPanel extends LinearLayout {

	private ArrayList positions;
	private ArrayList balls;

	/**
	 * Copies each ball into a new item with the same name
	 */
	private static ArrayList copyBalls(ArrayList original) {
		// Gives every row distinct item objects, so no two rows share a ball instance.
		ArrayList copies = new ArrayList();
		for (Iterator i = original.iterator(); i.hasNext();) {
			NamedItem ball = (NamedItem) i.next();
			copies.add(new NamedItem(ball.getName()));
		}
		return copies;
	}

	private ArrayList rowAdapters = new ArrayList();
	private ArrayList rowGrids = new ArrayList();
	private Context context;
	private HashMap colorMap;
	/**
	 * One shared parameter object gives every separator full width and a height of 8 pixels.
	 */
	private LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT, 8);

	public PositionBallPanel(Context context, ArrayList rowNames,
			ArrayList balls) {
		super(context);
		this.positions = rowNames;
		this.balls = balls;
		this.context = context;
		setOrientation(VERTICAL);
		// drawable for each ball state
		colorMap = new HashMap(3);
		colorMap.put(TicketType.Common, R.drawable.ball_gray);
		colorMap.put(TicketType.Red, R.drawable.ball_red);
		colorMap.put(TicketType.Blue, R.drawable.ball_blue);
		// Runs last, since each row adapter needs colorMap and the position list set above.
		buildRows();
	}

	/**
	 * Create the layout of balls within each row
	 */
	private void buildRows() {
		for (Iterator i = positions.iterator(); i.hasNext();) {
			String position = (String) i.next();
			View rowView = LayoutInflater.from(context).inflate(
					R.layout.position_ball_group, null);
			TextView label = (TextView) rowView
					.findViewById(R.id.position_txt);
			label.setText(position);
			GridView grid = (GridView) rowView.findViewById(R.id.ball_group);
			// A fresh copy for each row, drawn from the same source list.
			ArrayList rowBalls = copyBalls(balls);
			BallSetAdapter adapter = new BallSetAdapter(context, rowBalls,
					colorMap);
			grid.setAdapter(adapter);
			rowAdapters.add(adapter);
			rowGrids.add(grid);
			// separator added after each row
			View separator = new View(context);
			separator.setLayoutParams(separatorParams);
			addView(rowView);
			addView(separator);
		}
	}

	/**
	 * Join the non-empty selections of all rows with '|'
	 */
	public String getSelection() {
		List rowSelections = new ArrayList();
		for (Iterator i = rowAdapters.iterator(); i.hasNext();) {
			BallSetAdapter adapter = (BallSetAdapter) i.next();
			String code = adapter.getSelectedCodes();
			// Empty rows are skipped, so positions are lost: rows "1", "" and "3" give "1|3", and
			// no selection at all gives an empty string.
			if (code.length() > 0) {
				rowSelections.add(code);
			}
		}
		return org.apache.commons.lang.StringUtils.join(rowSelections.toArray(), "|");
	}

	/**
	 * Set event-handler for all ball selection panels
	 * 
	 * @param listener
	 */
	public void setClickListener(BallListener listener) {
		// Every row shares the one listener, so it cannot tell which row changed, only which ball.
		for (Iterator i = rowAdapters.iterator(); i.hasNext();) {
			BallSetAdapter adapter = (BallSetAdapter) i.next();
			adapter.setListener(listener);
		}
	}

	/**
	 * Show the numbers stored as selections
	 * 
	 * @param chosen
	 */
	public void restoreSelections(List chosen) {
		// chosen needs at least one entry per row, or get(i) throws; a null entry leaves that row
		// untouched.
		for (int i = 0; i < rowAdapters.size(); i++) {
			BallSetAdapter adapter = (BallSetAdapter) rowAdapters.get(i);
			if (chosen.get(i) != null) {
				adapter.clearSelection();
				// The row is cleared first, so the restored code replaces rather than adds to the
				// old choice.
				adapter.selectCode((String) chosen.get(i));
				adapter.notifyDataSetChanged();
				GridView rowGrid = (GridView) rowGrids.get(i);
				// Setting the adapter again makes the grid rebuild its views with the new
				// selection.
				rowGrid.setAdapter(adapter);
			}
		}
	}

	/**
	 * Collect the selections of all rows, using '-' for empty rows
	 * 
	 * @return Row selections joined with '|'
	 */
	public String getSelectionWithDashes() {
		List selectedRows = new ArrayList();
		for (Iterator i = rowAdapters.iterator(); i.hasNext();) {
			BallSetAdapter adapter = (BallSetAdapter) i.next();
			String code = adapter.getSelectedCodes();
			if (code.length() > 0) {
				selectedRows.add(code);
			} else {
				// A dash keeps every position in place: rows "1", "" and "3" give "1|-|3".
				selectedRows.add("-");
			}
		}
		return org.apache.commons.lang.StringUtils.join(selectedRows.toArray(), "|");
	}

	public void reset() {
		// Relies on rowGrids and rowAdapters having the same length and order.
		for (int i = 0; i < rowGrids.size(); i++) {
			BallSetAdapter adapter = (BallSetAdapter) rowAdapters.get(i);
			adapter.clearSelection();
			GridView rowGrid = (GridView) rowGrids.get(i);
			rowGrid.setAdapter(adapter);
		}
	}
}
