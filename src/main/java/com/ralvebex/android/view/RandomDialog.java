/*
 * A dialog that generates random lottery picks in batches of one, two or five, lists them, and
 * posts the collected picks to the caller's Handler. onCreate binds the buttons and creates the
 * shared items list and its adapter. pickRandom appends generated entries to that list, and
 * sendChoices sends them all and closes the dialog. items and adapter exist only after onCreate,
 * so neither method may run before the dialog is created.
 */
package com.ralvebex.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalraro.common.bet.NumberPicker;
import com.solrinex.order.TicketOrder;
import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;
import com.ralvebex.android.R;
import com.ralvebex.android.adapter.RandomCodeAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RandomDialog extends Dialog {
	
	private Context context;
	private Handler handler;
	private Button oneButton;
	private Button twoButton;
	private Button fiveButton;
	private Button addButton;
	private Button backButton;
	private ListView listView;
	private RandomCodeAdapter adapter;
	/**
	 * Raw list of strings shared with the adapter; it keeps growing across picks and is never
	 * cleared.
	 */
	private List items;
	private TextView titleView;

	private LotteryType lotteryType;
	private PlayMethod playType;

	public RandomDialog(Context context, LotteryType lotteryType, PlayMethod playType, Handler handler) {
		super(context, R.style.RandomDialog);
		this.context = context;
		this.handler = handler;
		this.lotteryType = lotteryType;
		this.playType = playType;
	}

	/**
	 * Each entry is prefixed with the current playType name, so picks made after pickRandom
	 * remapped it carry the mapped name. For example, DS and "x" become "DS:x". An empty list
	 * still sends and dismisses.
	 */
	public final void sendChoices() {
		Message message = new Message();
		Bundle bundle = new Bundle();
		ArrayList<String> list = new ArrayList<String>();
		for(Iterator i = items.iterator(); i.hasNext();) {
			String item = (String) i.next();
			list.add(playType.name()+":"+item);
		}
		bundle.putStringArrayList("choose", list);
		message.setData(bundle);
		handler.sendMessage(message);
		dismiss();
	}

	public final void pickRandom(final int count) {
		PlayMethod pm = playType;
		
		// For PL3 and FC3D every play type becomes PLDS. Otherwise, the listed group and option
		// types become D5, FS and DT become DS, and any other type is kept.
		switch (lotteryType) {
		case PL3:
		case FC3D:
			pm = PlayMethod.PLDS;
			break;
		default:
			switch(playType) {
			case Z3:
			case ZB6:
			case ZH6:
			case Z2:
			case ZH3:
			case H2:
			case ZH2:
			case H3:
			case RX2:
			case DD:
			case RX1:
				pm = PlayMethod.D5;
				break;
			case FS:
			case DT:
				pm = PlayMethod.DS;
				break;
			}
			break;
		}
		
		// The field is overwritten, so later picks and sendChoices use the mapped method, while
		// the title keeps the original label.
		playType = pm;
		
		List<TicketOrder> tickets = NumberPicker.generateTickets(lotteryType, playType, count);
		for(Iterator i = tickets.iterator(); i.hasNext();) {
			items.add(((TicketOrder) i.next()).getRemark());
		}

		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);
	}
	
	public final void goBack() {
	    this.dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_random);

		this.oneButton = (Button) this.findViewById(R.id.random_one);
		this.twoButton = (Button) this.findViewById(R.id.random_two);
		this.fiveButton = (Button) this.findViewById(R.id.random_five);
		this.listView = (ListView) this.findViewById(R.id.random_content);
		this.titleView = (TextView) this.findViewById(R.id.dialog_title);
		titleView.setText(playType.getLabel());

		this.oneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickRandom(1);
			}
		});
		this.twoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickRandom(2);
			}
		});
		this.fiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickRandom(5);
			}
		});

		// Created here, after the click listeners that use it, which is fine because clicks only
		// arrive once onCreate has returned.
		items = new ArrayList();
		adapter = new RandomCodeAdapter(context, items);
		listView.setAdapter(adapter);
		
		this.addButton = (Button) this.findViewById(R.id.addToList);
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChoices();
			}
		});
		
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goBack();
			}
		});
		

	}
}
