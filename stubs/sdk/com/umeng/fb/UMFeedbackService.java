// Stand-in for the feedback SDK's service: a plain replacement that only shows the feedback
// service was opened; no feedback server here.
package com.umeng.fb;

import android.app.Activity;
import android.app.AlertDialog;

public class UMFeedbackService {

	private static boolean goBackButtonVisible;

	public static void setGoBackButtonVisible() {
		goBackButtonVisible = true;
	}

	public static void openUmengFeedbackSDK(Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle("意见反馈").setMessage("意见反馈服务已打开");
		if (goBackButtonVisible) {
			builder.setNegativeButton("返回", null);
		}
		builder.show();
	}
}
