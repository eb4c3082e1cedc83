package com.quarolor.tvbuy.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * The app's dialogs. Each is returned unshown; the caller shows it. The listener gets the button
 * or item pressed, and a null listener only closes the dialog.
 */
public class DialogHelper {

	/**
	 * 提示 with the message and one 确定 button (BUTTON_POSITIVE).
	 */
	public static AlertDialog getErrorDialog(Context context, DialogInterface.OnClickListener listener,
			String message) {
		return hint(context, message).setPositiveButton("确定", listener).create();
	}

	/**
	 * 提示 with the question; 确定 is BUTTON_POSITIVE and 取消 BUTTON_NEGATIVE.
	 */
	public static AlertDialog getConfirmExitCreate(Context context, DialogInterface.OnClickListener listener,
			String message) {
		return hint(context, message).setPositiveButton("确定", listener)
				.setNegativeButton("取消", listener).create();
	}

	/**
	 * A list of the items under the title; the listener gets the index of the item picked.
	 */
	public static AlertDialog getListOptionsDialog(Context context, DialogInterface.OnClickListener listener,
			String title, String[] items) {
		return new AlertDialog.Builder(context).setTitle(title).setItems(items, listener).create();
	}

	/**
	 * Shows the text as a toast, long when longTime is true.
	 */
	public static void showHint(Context context, String text, boolean longTime) {
		Toast.makeText(context, text, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	private static AlertDialog.Builder hint(Context context, String message) {
		return new AlertDialog.Builder(context).setTitle("提示").setMessage(message);
	}
}
