package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Stand-in for the kankan android-wheel library's WheelView (the library isn't served): a small
 * wheel that shows its adapter's item for the current index, with ▲ above and ▼ below to turn it
 * one item back or on, wrapping round at the ends (0-9: 9 after 0, 0 after 9).
 */
public class WheelView extends LinearLayout {

	private AbstractWheelTextAdapter adapter;
	private int currentItem;
	private final TextView itemView;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		TextView upView = addText("▲");
		itemView = addText("");
		TextView downView = addText("▼");
		upView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setCurrentItem(currentItem - 1);
			}
		});
		downView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setCurrentItem(currentItem + 1);
			}
		});
	}

	private TextView addText(String text) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setPadding(16, 4, 16, 4);
		addView(view);
		return view;
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		invalidateWheel();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	// 超出范围时绕回另一端
	public void setCurrentItem(int index) {
		// Always wraps, e.g. -1 among 10 items gives 9; the library wraps only after
		// setCyclic(true) and otherwise ignores an out-of-range index.
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count > 0) {
			currentItem = (index % count + count) % count;
			invalidateWheel();
		}
	}

	// 按adapter重新显示当前项
	public void invalidateWheel() {
		if (adapter != null && adapter.getItemsCount() > 0) {
			itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, adapter.getTextSize());
			itemView.setText(adapter.getItemText(currentItem));
		} else {
			itemView.setText("");
		}
	}
}
