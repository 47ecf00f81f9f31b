/*
 * Three ticket kinds and a rule that cycles from one kind to the next.
 */
package com.ralvebex.android.bet;

public enum TicketType
{
	Common,
	Red,
	Blue;

	/**
	 * Common→Red→Blue→Common; without allowBlue, Red goes straight to Common.
	 */
	public static TicketType resolve(TicketType currentType, boolean allowBlue)
	{
		TicketType result = null;

		// A null currentType makes this switch throw NullPointerException.
		switch (currentType)
		{
		case Common:
			result = Red;
			break;
		case Blue:
			result = Common;
			break;
		case Red:
			result = allowBlue ? Blue : Common;
			break;

		default:
			break;
		}

		return result;
	}
}
