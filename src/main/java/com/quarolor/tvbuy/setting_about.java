/*
 * Shows the about screen: lays out setting_show_about, sets the title bar and fills the text from
 * the about_text string. Resume and pause are reported to MobclickAgent.
 */
package com.quarolor.tvbuy;

import android.os.Bundle;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.quarolor.Utils.AbstractActivity;

/**
 * About screen: shows the about text.
 */
public class setting_about extends AbstractActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_show_about);
		// SetTitle must follow setContentView, because it looks up the title bar views in this
		// layout.
		SetTitle("关于TV购");
		TextView about = (TextView) findViewById(R.id.about_text);
		about.setText(R.string.about_text);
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
