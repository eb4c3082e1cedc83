/*
 * Hosts a web page in a WebView with JavaScript on and local file access off, and loads a fixed
 * start address in prepareView. One progress dialog is shown from onCreate and reused: following a
 * link reopens it, and a finished page closes it. The back key first steps back through the
 * WebView history and asks to confirm exit only when there is no page left to go back to.
 */
package com.quarolor.tvbuy;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.quarolor.Utils.AbstractActivity;
import com.quarolor.tvbuy.adapter.DoingAdapter;
import com.quarolor.tvbuy.dialogs.DialogHelper;

public class DoingActivity extends AbstractActivity implements
		DialogInterface.OnClickListener {
	ListView listview;
	WebView dongweb;
	private Context context;
	private ProgressDialog progressb;
	DoingAdapter doingadapter;
	private AlertDialog closedialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doing);

		this.SetTitle("TV秀");
		context = this;
		// The dialog is shown before prepareView starts the first load, so the first
		// onPageFinished has a dialog to dismiss.
		progressb = ProgressDialog
				.show(context, null, "正在加载数据，请稍候...");
		prepareView();

	}

	private void prepareView() {
		dongweb = (WebView) findViewById(R.id.doing_webview);
		// 设置WebView属性，能够执行Javascript脚本
		WebSettings ws = dongweb.getSettings();
		ws.setJavaScriptEnabled(true);// 设置能够解析Javascript
		ws.setAllowFileAccess(false);// 设置不可访问本地文件
		ws.setBuiltInZoomControls(true);
		ws.setSupportZoom(true);

		dongweb.setWebViewClient(new WebViewClient() {

			// Keeps followed links inside this WebView and shows a loading dialog for each one,
			// unless one is still showing.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Checking isShowing keeps a second dialog from being stacked over one that is
				// still open.
				if (!progressb.isShowing())
					progressb = ProgressDialog.show(context, null,
							"正在加载数据，请稍候...");
				dongweb.loadUrl(url);
				return false;
			}

			public void onPageFinished(WebView view, String url) {
				// This runs for each finished page, so the isShowing check keeps it from
				// dismissing a dialog that is already closed.
				if (progressb.isShowing())
					progressb.dismiss();// 取消
				super.onPageFinished(view, url);
			};

			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

				super.onReceivedError(view, errorCode, description, failingUrl);
			};

		});
		dongweb.loadUrl("http://api.tvshow.example/x/");

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && dongweb.canGoBack()) { // 表示按返回键时的操作
			dongweb.goBack(); // 后退
		} else if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			// The activity is passed as both context and button listener, so the choice comes back
			// through onClick below.
			closedialog = DialogHelper.getConfirmExitCreate(this,
					this, "您确认退出TV购?");
			closedialog.show();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Both back branches end here and consume the key, so the default handler never closes the
		// activity on back.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only confirming the exit dialog finishes the activity.
		if (dialog == closedialog && which == DialogInterface.BUTTON_POSITIVE) {

			this.finish();
		}

	}

}
