/*
 * Runs the version check off the main thread: doInBackground gathers the SDK level, a device
 * identifier and a channel code, posts them and stores the reply in startApp.updateInfo.
 * onPostExecute, back on the UI thread, reads that shared field. A forced update shows the dialog
 * and stops; an optional update posts a notification. In every other case the first page opens
 * afterwards.
 */
package com.ralvebex.android;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.jalraro.common.web.bean.DeviceActive;
import com.jalraro.common.web.bean.VersionMessage;
import com.ralvebex.android.activity.AppUpdate;
import com.ralvebex.android.bet.ChannelUtil;
import com.ralvebex.android.bet.HttpHelper;

import java.util.UUID;

final class VersionCheckTask extends AsyncTask<Void, Void, VersionMessage> {
	private final StartApp startApp;

	VersionCheckTask(StartApp startApp) {
		this.startApp = startApp;
	}

	protected void onPreExecute() { // 首先执行
	}

	protected VersionMessage doInBackground(Void... params) {// 然后执行
		String version = android.os.Build.VERSION.SDK;

		TelephonyManager tm = (TelephonyManager) startApp.context
				.getSystemService(Context.TELEPHONY_SERVICE);

		String tmDevice, tmSerial, androidId;
		// Prefixing "" turns a null value into the string "null", so the hashCode calls below
		// never throw.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();

		androidId = "" + android.provider.Settings.Secure.getString(
                startApp.context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
		
		// The high 64 bits come from androidId's hash; the low 64 bits put tmDevice's hash in the
		// upper half and OR in tmSerial's hash, which is sign-extended, so a negative serial hash
		// sets all of the upper 32 bits.
		UUID deviceUuid = new UUID(androidId.hashCode(),
                ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());//设备标识唯一值
		String uniqueId = deviceUuid.toString();
		String code = ChannelUtil.getChannel(this.startApp.context);
		DeviceActive deviceActive = new DeviceActive(version, UrlBuilder.appType,
				uniqueId, code);
		// The reply is written straight into StartApp, so the upgrade dialog's download link can
		// read it later.
		startApp.updateInfo = (VersionMessage) HttpHelper.post(
				"https://update-server.example:8080/shell/w/update.shtml",
				deviceActive, VersionMessage.class);
		return startApp.updateInfo;
	}

	protected void onPostExecute(VersionMessage result) { // 最后执行
		// A null reply is treated as no update and still leads to firstPage.
		if (startApp.updateInfo != null) {
			if (startApp.updateInfo.getResult()) {
				if (startApp.updateInfo.isForceUpdate()) {
					startApp.showUpdateDialog();
					return;
				} else {
					Intent versionInfoIntent = new Intent();
					Bundle bundle = new Bundle();
					// Passed as a Serializable under "update" for AppUpdate, which opens when the
					// notification is tapped.
					bundle.putSerializable("update", startApp.updateInfo);
					versionInfoIntent.putExtras(bundle);
					versionInfoIntent.setClass(startApp.getBaseContext(),
							AppUpdate.class);
					startApp.showUpdateNotification(versionInfoIntent);
				}
			}
		}
		startApp.openPage(startApp.firstPage());
	}
}
