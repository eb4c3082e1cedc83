package com.quarolor.http;

/**
 * The form fields of a request; put(String, String) comes from the loopj class.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}
