/*
 * Reads the "channel" value from the app's manifest meta-data, and uses a fixed default when the
 * value is missing or unreadable.
 */
package com.ralvebex.android.bet;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ChannelUtil
{
	public static String getChannel(Context context)
	{
		String channel = readMetaData(context, "channel");

		if (channel == null)
			channel = "lottery.example";

		return channel;
	}

	private static String readMetaData(Context context, String key)
	{
		String data = null;
		try
		{
			// Any failure lands in the catch and yields null, including a null metaData bundle
			// when no meta-data is declared.
			Object objData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key);

			if (objData != null)
				data = objData.toString();
		}
		catch (Exception e)
		{
			data = null;
		}

		return data;
	}
}
