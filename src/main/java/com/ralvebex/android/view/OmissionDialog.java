/*
 * Lets the user tick omission entries and returns them to the caller's Handler. OmissionAdapter
 * and OmissionCheckListener record the ticked indexes in selectedPositions, in the order they were
 * ticked. The add button calls submitSelection and then closes the dialog; the back button only
 * closes it. items is shared with the adapter, and submitSelection edits its entries in place.
 */
package com.ralvebex.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalraro.common.web.bean.OmissionMessage;
import com.solrinex.order.model.PlayMethod;
import com.ralvebex.android.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 遗漏选择界面
public final class OmissionDialog extends Dialog {
	// 用来显示的context
	private Context context;
	// 遗漏数据内容的
	private List items;
	// 遗漏选择的内容
	ArrayList selectedPositions = new ArrayList();
	// 用来返回选择结果
	private Handler handler;
	// 界面的布局
	private ListView omissionList;
	// 遗漏的面板
	private OmissionAdapter adapter;
	// 头部的标题
	private String title;
	// 标题的控件
	private TextView titleView;
	// 添加到投注单的按钮
	private Button addButton;
	// 返回的按钮
	private Button backButton;

	public OmissionDialog(Context context, List items, Handler handler, String title) {
		super(context, R.style.RandomDialog);
		this.context = context;
		this.items = items;
		this.handler = handler;
		this.title = title;
	}

	/**
	 * Builds one string per ticked index, in tick order: the child type's string form, a colon,
	 * then the content. The list is sent under "choose". With nothing ticked, an empty list is
	 * still sent.
	 */
	public final void submitSelection() {
		Message message = new Message();
		Bundle bundle = new Bundle();
		ArrayList list = new ArrayList();
		Iterator iterator = selectedPositions.iterator();
		while (iterator.hasNext()) {
			int index = ((Integer) iterator.next()).intValue();
			OmissionMessage msg = (OmissionMessage) items.get(index);
			PlayMethod type = msg.getChildType();
			String omission = msg.getContent();
			// Two sum values are rewritten. A K3HZ entry with "3" becomes K3THDX "111", and one
			// with "18" becomes K3THDX "666". All other entries keep their type and content.
			if (type.equals(PlayMethod.K3HZ))
				if (omission.equals("3")) {
					type = PlayMethod.K3THDX;
					omission = "111";
				} else if (omission.equals("18")) {
					type = PlayMethod.K3THDX;
					omission = "666";
				}
			// The rewrite is stored back into the shared OmissionMessage, so a later submit or
			// redraw sees the new type and content.
			msg.setChildType(type);
			msg.setContent(omission);
			list.add(msg.getChildType() + ":" + msg.getContent());
		}

		bundle.putStringArrayList("choose", list);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	// 关闭窗口
	public final void closeDialog() {
		dismiss();
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_omission);
		setCanceledOnTouchOutside(false);
		omissionList = (ListView) findViewById(R.id.omission_list);
		adapter = new OmissionAdapter(this, context, items);
		omissionList.setAdapter(adapter);
		titleView = (TextView) findViewById(R.id.dialog_title);
		titleView.setText(title);

		addButton = (Button) findViewById(R.id.addToList);
		addButton.setOnClickListener(new OmissionAddListener(this));

		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(new OmissionBackListener(this));
	}

}
