/*
 * Posts form-encoded requests to the configured pay server on a new thread per call and hands back
 * the JSON reply on the main thread; createOrder and submitPayResult only choose the path.
 */
package com.lorletec.tv.sdk.util.http;

import android.os.Handler;
import android.os.Looper;

import com.lorletec.tv.sdk.core.manager.SDKManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

public class HttpHelper {

	public static void createOrder(Map<String, String> params, HttpCallBack callBack) {
		post("/createOrder", params, callBack);
	}

	public static void submitPayResult(Map<String, String> params, HttpCallBack callBack) {
		post("/submitPayResult", params, callBack);
	}

	// 在新线程中以表单 POST 到支付服务器，结果回到主线程
	private static void post(final String path, final Map<String, String> params, final HttpCallBack callBack) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				JSONObject result = null;
				String errorMsg = null;
				try {
					StringBuilder body = new StringBuilder();
					// Every pair ends with '&', so the body carries a trailing '&'; keys and
					// values are URL-encoded as UTF-8.
					for (Map.Entry<String, String> entry : params.entrySet()) {
						body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
								.append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
					}
					// The base URL is read at send time; if init never ran, the
					// NullPointerException is caught here and reported through onError.
					String url = SDKManager.get().getContacts().getConfigInfo().dwb_server_url + path;
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = conn.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					// The \A delimiter makes next() return the whole body; an error HTTP status or
					// an empty body throws here and ends in onError.
					Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
					result = new JSONObject(scanner.next());
					scanner.close();
				} catch (Exception e) {
					errorMsg = e.toString();
				}
				final JSONObject json = result;
				final String error = errorMsg;
				// errorCode is always -1, and any JSON object, even {}, goes to onSuccess.
				new Handler(Looper.getMainLooper()).post(new Runnable() {

					@Override
					public void run() {
						if (json != null) {
							callBack.onSuccess(json);
						} else {
							callBack.onError(-1, error);
						}
					}
				});
			}
		}).start();
	}
}
