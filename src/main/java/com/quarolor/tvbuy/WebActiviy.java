package com.quarolor.tvbuy;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mobclick.android.MobclickAgent;
import com.quarolor.Utils.AbstractActivity;

/**
 * Banner page: the "title" extra in the title bar and the web address in the "desc" extra.
 */
public class WebActiviy extends AbstractActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web);
		SetTitle(getIntent().getStringExtra("title"));
		WebView webview = (WebView) findViewById(R.id.web_webview);
		// Followed links stay in this WebView.
		webview.setWebViewClient(new WebViewClient());
		webview.loadUrl(getIntent().getStringExtra("desc"));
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
}
