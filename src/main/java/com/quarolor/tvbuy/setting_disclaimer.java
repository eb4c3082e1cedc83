package com.quarolor.tvbuy;

import android.os.Bundle;
import android.webkit.WebView;

import com.mobclick.android.MobclickAgent;
import com.quarolor.Utils.AbstractActivity;

/**
 * Disclaimer screen: shows the disclaimer text that ships with the app in a WebView.
 */
public class setting_disclaimer extends AbstractActivity {
	private static final String DISCLAIMER = "<html><body><h3>免责声明</h3>"
			+ "<p>本软件中的商品、商户及优惠信息均由商户提供，仅供参考，请以商户实际情况为准。</p>"
			+ "<p>用户通过本软件与商户发生的交易，由交易双方自行负责；因此产生的纠纷，本软件不承担责任。</p>"
			+ "</body></html>";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_disclaimer_content);
		SetTitle("免责声明");
		WebView webview = (WebView) findViewById(R.id.setting_webView2);
		webview.loadDataWithBaseURL(null, DISCLAIMER, "text/html", "utf-8",
				null);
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
