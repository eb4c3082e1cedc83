package com.quarolor.tvbuy.pay;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.quarolor.tvbuy.R;

/**
 * Checks that the secure-payment app is installed and, when it is not, asks the user to install
 * it.
 */
public class MobileSecurePayHelper {
	/**
	 * Package of the secure-payment app. A neutral placeholder name, standing for the package the
	 * payment service's app is installed under.
	 */
	private static final String SECURE_PAY_PACKAGE = "com.securepay.app";
	private Context mContext;

	public MobileSecurePayHelper(Context context) {
		mContext = context;
	}

	/**
	 * Returns whether the secure-payment app is installed. When it is not, a dialog offers to open
	 * the system's view of its package.
	 */
	public boolean detectMobile_sp() {
		try {
			mContext.getPackageManager().getPackageInfo(SECURE_PAY_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			Log.i("MobileSecurePayHelper", "secure pay app not installed");
		}
		new AlertDialog.Builder(mContext)
				.setMessage(R.string.confirm_install_hint)
				.setPositiveButton(R.string.confirm_install,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri
										.parse("market://details?id="
												+ SECURE_PAY_PACKAGE));
								try {
									mContext.startActivity(intent);
								} catch (ActivityNotFoundException e) {
									Log.e("MobileSecurePayHelper", "no market app");
								}
							}
						}).setNegativeButton(R.string.Cancel, null).show();
		return false;
	}
}
