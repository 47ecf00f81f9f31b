package com.ralvebex.android.bet;

import android.content.Context;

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
		// Any failure, including a missing metadata bundle, yields null, so getChannel uses its
		// default.
		try
		{
			// 128 = PackageManager.GET_META_DATA
			Object objData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.get(key);

			// Non-string values, such as numbers, come back through toString.
			if (objData != null)
				data = objData.toString();
		}
		catch (Exception localException)
		{
			data = null;
		}

		return data;
	}
}
