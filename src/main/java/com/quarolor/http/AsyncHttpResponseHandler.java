package com.quarolor.http;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Text answer handler in the old callback form: onStart(), onSuccess(String),
 * onFailure(Throwable, String) and onFinish(), all on the thread that made the handler.
 */
public abstract class AsyncHttpResponseHandler extends TextHttpResponseHandler {

	public abstract void onSuccess(String response);

	public abstract void onFailure(Throwable e, String response);

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		onSuccess(responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		onFailure(throwable, responseString);
	}
}
