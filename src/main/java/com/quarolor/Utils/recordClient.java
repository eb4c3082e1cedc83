/*
 * Reports a screen visit by posting the device IMEI, the given class name and fixed app name and
 * version fields to the postClassName endpoint. The reply or failure is only logged.
 */
package com.quarolor.Utils;

import android.util.Log;

import com.quarolor.http.AsyncHttpResponseHandler;
import com.quarolor.http.RequestParams;

public class recordClient {

	/**
	 * Package-private, so only code in com.quarolor.Utils can call it. It returns before any
	 * reply, and the outcome reaches the handler callbacks later.
	 */
	static void record(String className){
		
		RequestParams params = new RequestParams();
		params.put("divecId", AbstractActivity.getImei());
		params.put("Lat","");
		params.put("Lng","");
		params.put("Lat","");
		params.put("className",className);
		params.put("appName","android");
		params.put("appVersion","1.0");
		BuyRestClient.recordpost("postClassName",params,new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String response) {
				Log.e("onSuccess", response);
			}

			@Override
			public void onFailure(Throwable e, String response) {
				// String concatenation turns a null response into the text null instead of
				// throwing.
				Log.e("onFailure", response+e);
			}

			public void onFinish() {	
			}
		});
	}
}
