// Stand-in for the analytics SDK's agent: a plain replacement so the screens' visit counting and the
// update check run here; it keeps the visits in memory and offers no newer version.
package com.mobclick.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

	public static boolean updateAutoPopup;

	private static boolean updateOnlyWifi;
	private static UmengUpdateListener updateListener;
	// Each onResume / onPause in order, as "onResume " or "onPause " and the screen's class name.
	private static final List<String> visits = new ArrayList<String>();

	public static void onResume(Context context) {
		visits.add("onResume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		visits.add("onPause " + context.getClass().getName());
	}

	public static List<String> getVisits() {
		return visits;
	}

	// Nothing is ever downloaded here.
	public static boolean isDownloadingAPK() {
		return false;
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	// Answers later on the main looper, so a listener set just after the call still hears it:
	// 2 (no wifi) when only wifi may be used and the device is not on wifi, else 1 (no newer version).
	public static void update(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		boolean wifi = info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
		final int status = updateOnlyWifi && !wifi ? 2 : 1;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (updateListener != null) {
					updateListener.onUpdateReturned(status);
				}
			}
		});
	}
}
