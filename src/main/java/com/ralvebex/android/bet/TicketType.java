package com.ralvebex.android.bet;

public enum TicketType
{
	Common,
	Red,
	Blue;

	/**
	 * Common→Red→Blue→Common; without useGold, Red goes straight to Common.
	 */
	public static TicketType resolve(TicketType currentType, boolean useGold)
	{
		TicketType result = null;

		switch (currentType)
		{
		case Common:
			result = Red;
			break;
		case Blue:
			result = Common;
			break;
		case Red:
			result = useGold ? Blue : Common;
			break;

		default:
			break;
		}

		return result;
	}
}
