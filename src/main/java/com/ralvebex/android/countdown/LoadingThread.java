/*
 * Shows a loading dialog on construction and runs the callback's background work on this thread.
 * It then posts either onSuccess or a network-error toast back through a Handler bound to the
 * constructing thread, dismissing the dialog between the two.
 */
package com.ralvebex.android.countdown;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.ralvebex.android.view.LoadingDialog;

public final class LoadingThread extends Thread
{
	ResultCallback callback;
	/**
	 * A field initializer binds this Handler to the constructing thread, so construct on the UI
	 * thread for the posts and the dialog to land there.
	 */
	private Handler handler = new Handler();
	Context context;
	private LoadingDialog dialog;

	public LoadingThread(Context context, String text)
	{
		this.context = context;
		this.dialog = new LoadingDialog(context, text);
		this.dialog.show();
	}

	public final void setCallback(ResultCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		final boolean ok = this.callback.runInBackground();

		if (ok)
		{
			handler.post(new Runnable()
			{
				@Override
				public final void run()
				{
					callback.onSuccess();
				}
			});
		}

		this.dialog.dismiss();

		if (!ok)
		{
			handler.post(new Runnable()
			{
				@Override
				public final void run()
				{
					Toast.makeText(context, "请检查您的网络设置", Toast.LENGTH_LONG).show();
				}
			});
		}
	}
}
