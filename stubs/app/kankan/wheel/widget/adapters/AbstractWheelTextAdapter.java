package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * Stand-in for the kankan android-wheel library's text adapter (the library isn't served): the
 * items a WheelView shows, as text. Subclasses give each item's text; the item count and the text
 * size are set here.
 */
public abstract class AbstractWheelTextAdapter {

	protected final Context context;
	private int itemsCount;
	private int textSize = 18;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	// 第index项显示的文字
	public abstract CharSequence getItemText(int index);

	/**
	 * Stored count, 0 until setItemsCount; in the library each subclass implements getItemsCount.
	 */
	public int getItemsCount() {
		return itemsCount;
	}

	public void setItemsCount(int itemsCount) {
		this.itemsCount = itemsCount;
	}

	// 文字大小, 单位sp
	public int getTextSize() {
		return textSize;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}
}
