/*
 * Posts form-encoded parameters over HTTP off the main thread and parses the JSON reply with Gson
 * into the requested class. post runs request in an AsyncTask and reports back on the main thread.
 * A non-null result goes to onSuccess, while any exception or null result goes to onFail with
 * null.
 */
package com.norvolio.base.task;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class TaskHelper {

	public static abstract class SingleCallback<T> {
		public SingleCallback(Context context) {
		}

		public abstract void onSuccess(T result);

		public abstract void onFail(T result);
	}

	public static <T> void post(Context context, final String url, final Map<String, String> params,
			final SingleCallback<T> callback, final Class<T> type) {
		new AsyncTask<Void, Void, T>() {
			@Override protected T doInBackground(Void... v) {
				try {
					return request(url, params, type);
				} catch (Exception e) {
					return null;
				}
			}

			@Override protected void onPostExecute(T result) {
				if (result != null) {
					callback.onSuccess(result);
				} else {
					callback.onFail(null);
				}
			}
		}.execute();
	}

	/** Posts params to url and parses the JSON answer; null for an empty answer. */
	public static <T> T request(String url, Map<String, String> params, Class<T> type) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		// Makes the request a POST with a body, which is empty when params is null.
		conn.setDoOutput(true);
		StringBuilder body = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				// Pairs are joined with '&', with both sides URL-encoded in UTF-8 and in the map's
				// iteration order; for example, a→"x y" and b→"1" give "a=x+y&b=1".
				body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
		}
		OutputStream out = conn.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		Reader in = new InputStreamReader(conn.getInputStream(), "UTF-8");
		try {
			return new Gson().fromJson(in, type);
		} finally {
			in.close();
			conn.disconnect();
		}
	}
}
