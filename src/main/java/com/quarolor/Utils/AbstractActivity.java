package com.quarolor.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.quarolor.tvbuy.AnnunciationActivity;
import com.quarolor.tvbuy.R;
import com.quarolor.tvbuy.SettingActivity;

/**
 * Base of the screens: records each visit, fills the title bar (R.layout.titlebar) and tells
 * whether the network is up.
 */
public abstract class AbstractActivity extends Activity {

	// getImei is static, so it reads the device id through the application context.
	private static Context appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();
		recordClient.record(getClass().getName());
	}

	/**
	 * Called after setContentView: sets the title and joins the title bar buttons, left to the
	 * announcements and right to the settings. A layout without one of them is left as it is.
	 */
	public void SetTitle(String title) {
		TextView middle = (TextView) findViewById(R.id.title_middle);
		if (middle != null) {
			middle.setText(title);
		}
		openOnClick(R.id.title_left, AnnunciationActivity.class);
		openOnClick(R.id.title_right, SettingActivity.class);
	}

	private void openOnClick(int id, final Class<?> target) {
		View button = findViewById(id);
		if (button != null) {
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(AbstractActivity.this, target));
				}
			});
		}
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The device id. Newer Android withholds it from apps (SecurityException); then the
	 * ANDROID_ID stands in for it.
	 */
	public static String getImei() {
		try {
			TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getDeviceId();
		} catch (SecurityException e) {
			Log.e("getImei", e.toString());
			return Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
	}
}
