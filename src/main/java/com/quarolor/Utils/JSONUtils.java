package com.quarolor.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class JSONUtils {

	/**
	 * Reads the JSON text as the type the token names; Gson's exceptions go to the caller.
	 */
	public static <T> T fromJson(String json, TypeToken<T> token) {
		return new Gson().fromJson(json, token.getType());
	}
}
