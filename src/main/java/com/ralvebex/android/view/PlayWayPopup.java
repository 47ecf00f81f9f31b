/*
 * Pop-up grid listing the play-way choices passed in. The constructor inflates the layout and
 * wires a PlayWayAdapter that holds this popup, so a tapped cell can close the popup before
 * notifying the listener. It sizes to its content and is focusable, so it takes input focus while
 * shown.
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

import java.util.List;

public final class PlayWayPopup extends PopupWindow{

	//上下文
	private Context context; 
	//popup显示的内容
	private View contentView;
	//上下文的界面改变的监听器
	private SelectionListener listener;
	//所有的玩法二级的列表
	private List items;
	// 显示区域的分组
	private GridView gridView;
	
	public PlayWayPopup(Context context, SelectionListener groupListener, List plays) {
		super(context);
		this.context = context;
		this.listener = groupListener;
		this.items = plays;
		
		contentView = LayoutInflater.from(this.context).inflate(R.layout.popwin_play_way, null);
		
		gridView = (GridView) contentView.findViewById(R.id.grid_play_way);
		gridView.setAdapter(new PlayWayAdapter(this.context, this.listener, this.items, this));
		
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setContentView(contentView);
		setFocusable(true);
	}
	
}
