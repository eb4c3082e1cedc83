// Stand-in for the share SDK's service: a plain replacement that shows the text it was given to
// share; no share server here.
package com.umeng.api.sns;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class UMSnsService {

	public static void share(Activity activity, String text, Bitmap picture) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle("分享").setMessage(text).setPositiveButton("确定", null);
		if (picture != null) {
			builder.setIcon(new BitmapDrawable(activity.getResources(), picture));
		}
		builder.show();
	}
}
