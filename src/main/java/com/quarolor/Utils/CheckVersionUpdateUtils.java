package com.quarolor.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import cz.msebera.android.httpclient.Header;

/**
 * Downloads the update package sztv.apk from the server root into the app's files folder and
 * opens the system installer on it.
 */
public class CheckVersionUpdateUtils {

	private static final String APK_NAME = "sztv.apk";

	private Context context;
	private int type;

	public CheckVersionUpdateUtils(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	public void delFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * The download runs in the background while a progress dialog shows; the installer opens
	 * only when the whole package has arrived.
	 */
	public void getAPK() {
		final ProgressDialog progressb = ProgressDialog.show(context, null, "正在下载，请稍候...");
		BuyRestClient.download(APK_NAME, new FileAsyncHttpResponseHandler(new File(context.getFilesDir(), APK_NAME)) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, File file) {
				progressb.dismiss();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				context.startActivity(intent);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
				progressb.dismiss();
				Log.e("onFailure", "getAPK " + statusCode + " " + throwable);
			}
		});
	}
}
