/*
 * Enum of the main tabs; fromIndex turns a stored ordinal back into a tab.
 */
package com.ralvebex.android.activity.menu;

/**
 * 主tab. The ordinal is the "check" extra MainNavTab reads, so the order must stay as it is.
 */
public enum MainTab {
	HALL,
	REWARD,
	MEMBER,
	GROUP;

	/**
	 * An index outside the tabs gives HALL.
	 */
	public static MainTab fromIndex(int index) {
		// Linear scan over ordinals: 2 gives MEMBER, while 7 or -1 falls through to HALL.
		for (MainTab tab : values()) {
			if (tab.ordinal() == index) {
				return tab;
			}
		}
		return HALL;
	}
}
