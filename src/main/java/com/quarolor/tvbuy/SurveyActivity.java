/*
 * Shows a web page chosen by the "id" extra, which picks one of four fixed addresses, in a WebView
 * with JavaScript enabled and file access disabled. A progress dialog opened in onCreate, before
 * the view is prepared, closes when a page finishes loading. The back key steps back through the
 * WebView history before leaving the activity.
 */
package com.quarolor.tvbuy;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mobclick.android.MobclickAgent;
import com.quarolor.Utils.AbstractActivity;

public class SurveyActivity extends AbstractActivity {
	WebView dongweb;	
	private ProgressDialog progressb = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.survery);
		      progressb = ProgressDialog.show(SurveyActivity.this, null,"正在加载数据，请稍候...");
		      SetTitle(getIntent().getStringExtra("title"));
		     prepareView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		 MobclickAgent.onResume(this);
	}
	
	@Override
	 public void onPause() {
	  super.onPause();
	 MobclickAgent.onPause(this);
	 }
	private void prepareView(){
		dongweb=(WebView) findViewById(R.id.survery_webview);
		WebSettings ws =dongweb.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setAllowFileAccess(false);
		ws.setBuiltInZoomControls(true);
		ws.setSupportZoom(true);
 		dongweb.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs for every finished page, including later navigations. The isShowing check
				// skips dismissing again after the first page.
				if (progressb.isShowing()){
					progressb.dismiss();
				}
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});
	// The "id" extra must be present, or equals throws. Only "0" to "3" load a page; any other
	// value loads nothing, so onPageFinished never runs to close the dialog.
	if(getIntent().getStringExtra("id").equals("0"))
	{
		dongweb.loadUrl("http://api.shopservice.example/b/qa/");
	}
	if(getIntent().getStringExtra("id").equals("1"))
	{
		dongweb.loadUrl("http://api.shopservice.example/b/px/");
	}
	if(getIntent().getStringExtra("id").equals("2"))
	{
		dongweb.loadUrl("http://api.shopservice.example/b/tj/");
	}
	if(getIntent().getStringExtra("id").equals("3"))
	{
		dongweb.loadUrl("http://api.shopservice.example/b/rank/");
	}
	}

	// 设置回退
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while the WebView has history. On the first page it falls through
		// to the default handling, which leaves the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && dongweb.canGoBack()) {
			dongweb.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}
