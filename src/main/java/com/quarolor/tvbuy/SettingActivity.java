/*
 * Builds the settings screen: onCreate inflates the layout, sets the title and calls prepareView,
 * which makes this activity the click listener of six rows. onClick then routes each row by its
 * view id to an action: opening another screen, the feedback view, the share dialog, or an update
 * check. onResume and onPause report each visit to the analytics agent.
 */
package com.quarolor.tvbuy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.mobclick.android.MobclickAgent;
import com.umeng.api.sns.UMSnsService;
import com.umeng.fb.UMFeedbackService;
import com.quarolor.Utils.AbstractActivity;
import com.quarolor.Utils.CheckVersionUpdateUtils;

public class SettingActivity extends AbstractActivity implements
		View.OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.setting);
		this.SetTitle("设置");
		prepareView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below; together the two calls mark the span during
		// which this screen is in the foreground.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Each row looked up here is used without a null check, so every id must exist in
	 * R.layout.setting; a new row needs both a lookup here and a case in onClick.
	 */
	private void prepareView() {
		
		RelativeLayout aboutlayout = (RelativeLayout) findViewById(R.id.setting_about);
		RelativeLayout disclaimerlayout = (RelativeLayout) findViewById(R.id.setting_disclaimer);
		RelativeLayout feedbacklayout = (RelativeLayout) findViewById(R.id.setting_feedback);
		RelativeLayout helplayout = (RelativeLayout) findViewById(R.id.setting_help);
		RelativeLayout down = (RelativeLayout) findViewById(R.id.setting_down);
		RelativeLayout sharelayout=(RelativeLayout) findViewById(R.id.setting_share);
		
		aboutlayout.setOnClickListener(this);
		disclaimerlayout.setOnClickListener(this);
		feedbacklayout.setOnClickListener(this);
		helplayout.setOnClickListener(this);
		down.setOnClickListener(this);
		sharelayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An id that matches no case does nothing.
		switch (v.getId()) {
		case R.id.setting_feedback:// 反馈投诉
			// 表示从反馈页面可以返回到当前Activity中
			UMFeedbackService.setGoBackButtonVisible();
			UMFeedbackService.openUmengFeedbackSDK(SettingActivity.this);
			break;
		case R.id.setting_about:// TV购关于
			Intent intent1 = new Intent(this, setting_about.class);
			startActivity(intent1);
			break;
		case R.id.setting_disclaimer:// 免责声明
			Intent intent = new Intent(this, setting_disclaimer.class);
			startActivity(intent);
			break;
		case R.id.setting_help:// 帮助文档
			Intent help = new Intent(this, SettingHelpActivity.class);
			startActivity(help);
			break;
		case R.id.setting_share://分享
			
			// The share text is a fixed literal, so changing the download address means editing
			// this string.
			UMSnsService.share(SettingActivity.this,"我正在使用“TV购”客户端，TV团购，实时领票；搜索商品，分类浏览；手机支付，一键下单，让您随 时随地体验冲浪购物。赶紧体验下载吧！客户端下载网址：http://wap.download.example",null);
		
			break;
		case R.id.setting_down://版本更新
			// A new update checker, bound to this activity, is built on every tap, so no state is
			// kept between taps.
			CheckVersionUpdateUtils checkVersionUpdateUtils = new CheckVersionUpdateUtils(this, 0);
			checkVersionUpdateUtils.getAPK();
			break;

		}
	}


	
}
