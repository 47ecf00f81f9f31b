/*
 * Two blocking HTTP GET helpers: fetchText reads a response body as one string through the Apache
 * client and accepts gzip, and fetchBitmap decodes an image through HttpURLConnection. Both return
 * null instead of throwing on failure, so callers must null-check the result.
 */
package com.ralvebex.android.bet;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class HttpUtil
{
	public static String methodGet = "GET";
	public static String methodPost = "POST";

	public static String fetchText(String url)
	{
		StringBuilder sb = new StringBuilder();
		BasicHttpParams httpParams = new BasicHttpParams();
		// Only the connect timeout is set here, at 6000 ms; no read timeout is set.
		HttpConnectionParams.setConnectionTimeout(httpParams, 6000);
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		HttpGet httpGet = new HttpGet(url);

		try
		{
			// The body may come back compressed, so the Content-Encoding check below adds
			// GZIPInputStream only when the server marked it gzip.
			httpGet.addHeader("Accept-Encoding", "gzip");
			HttpResponse response = httpClient.execute(httpGet);
			HttpEntity entity = response.getEntity();

			if (entity != null)
			{
				InputStream is = entity.getContent();
				Header header = response.getFirstHeader("Content-Encoding");
				if ((header != null) && (header.getValue().equalsIgnoreCase("gzip")))
				{
					is = new GZIPInputStream(is);
				}
				BufferedReader reader = new BufferedReader(new InputStreamReader(is));
				String data = null;
				// readLine strips line terminators, so a multi-line body comes back joined with no
				// newlines between lines.
				while ((data = reader.readLine()) != null)
				{
					sb.append(data);
				}
				reader.close();
				return sb.toString();
			}
		}
		catch (ClientProtocolException e)
		{
			return null;
		}
		catch (IOException e)
		{
			return null;
		}
		finally
		{
			// Runs on every path, including the early returns, and releases the connections of the
			// client built for this call.
			httpClient.getConnectionManager().shutdown();
		}

		return null;
	}

	public static Bitmap fetchBitmap(String url)
	{
		try
		{
			URL targetURL = new URL(url);

			HttpURLConnection connection = (HttpURLConnection) targetURL.openConnection();
			connection.setConnectTimeout(10000);
			connection.setRequestMethod("GET");

			InputStream stream = null;

			// Only a 200 response opens the body. For any other status the stream stays null and
			// the method ends with null, whether decodeStream returns null or throws.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
			{
				stream = connection.getInputStream();
			}

			Bitmap bitmap = BitmapFactory.decodeStream(stream);
			connection.disconnect();

			if (bitmap != null)
				return bitmap;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
