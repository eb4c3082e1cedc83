package com.quarolor.Utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.quarolor.http.AsyncHttpResponseHandler;
import com.quarolor.http.RequestParams;

/**
 * Posts to the services under the server root, which is read at each call from the system
 * property "tvbuy.server" (this machine by default). URL = root + service + "/" + method.
 */
public class BuyRestClient {

	private static AsyncHttpClient client = new AsyncHttpClient();

	// 团购
	public static void post(String method, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		send("TVGP", method, params, responseHandler);
	}

	// 特卖
	public static void teimaipost(String method, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		send("TVOS", method, params, responseHandler);
	}

	// 特供
	public static void tegongpost(String method, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		send("TVSP", method, params, responseHandler);
	}

	// 直销
	public static void zhixiaopost(String method, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		send("TVDS", method, params, responseHandler);
	}

	public static void memberpost(String method, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		send("Member", method, params, responseHandler);
	}

	public static void ticketpost(String method, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		send("Ticket", method, params, responseHandler);
	}

	public static void recordpost(String method, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		send("Record", method, params, responseHandler);
	}

	/**
	 * Fetches the file of that name under the server root into the handler's file.
	 */
	static void download(String name, FileAsyncHttpResponseHandler responseHandler) {
		client.get(getRoot() + name, responseHandler);
	}

	private static void send(String service, String method, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		client.post(getRoot() + service + "/" + method, params, responseHandler);
	}

	private static String getRoot() {
		return System.getProperty("tvbuy.server", "http://127.0.0.1:8080/");
	}
}
