/*
 * Shows a tab host with four tabs, each running SurveyActivity with its own title and an id string
 * from "0" to "3". A radio group drives the switching: each checked button selects the tab with
 * the matching tag and turns that button orange while the other three turn white. The group is
 * kept in a public static field, so it belongs to the class rather than to one activity instance.
 */
package com.quarolor.tvbuy;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

public class AnnunciationActivity extends ActivityGroup{
	
	private TabHost tabs;
	private RadioButton buttonbuy;
	private RadioButton buttonspecial;
	private RadioButton buttonspecialbuy;
	private RadioButton buttondirect;
	/**
	 * Tags that link each radio button to its tab. They are only looked up through
	 * setCurrentTabByTag, so the four values must stay distinct.
	 */
	public static String TAB_BC = "Tab_dc";
	public static String TAB_PX = "Tab_px";
	public static String TAB_TJ = "Tab_tj";
	public static String TAB_RANK = "Tab_rank";
	public static RadioGroup annunciationGroup;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.annuncaiton);
		tabs = (TabHost)findViewById(R.id.tv_buy_tabhost);
		// Tab contents here are Intents that start activities. TabHost can host them only after
		// setup receives this ActivityGroup's local activity manager, and addTab fails without it.
		tabs.setup(this.getLocalActivityManager());
		buttonbuy = (RadioButton) findViewById(R.id.buy_button);
		// The first tab added is shown by default, so the first button starts checked and orange
		// to match it.
		buttonbuy.setChecked(true);
		buttonbuy.setTextColor(0xfff7a916);
		buttonspecial = (RadioButton) findViewById(R.id.special_for_button);
		buttonspecialbuy = (RadioButton) findViewById(R.id.special_buy_button);
		buttondirect = (RadioButton) findViewById(R.id.direct_market_button);
		TabHost.TabSpec ts = tabs.newTabSpec(TAB_BC).setIndicator(TAB_BC);
		Intent surveyIntent = new Intent(this,SurveyActivity.class);
		surveyIntent.putExtra("title", "TV调查");
		// The id goes out as a String, not an int, so the receiver must read it as a string extra.
		surveyIntent.putExtra("id", "0");
		ts.setContent(surveyIntent);
		tabs.addTab(ts);

		ts = tabs.newTabSpec(TAB_PX).setIndicator(TAB_PX);
		Intent selectionIntent = new Intent(this, SurveyActivity.class);
		selectionIntent.putExtra("title", "TV评选");
		selectionIntent.putExtra("id", "1");
		ts.setContent(selectionIntent);
		tabs.addTab(ts);

		ts = tabs.newTabSpec(TAB_TJ).setIndicator(TAB_TJ);
		Intent recommendIntent = new Intent(this,SurveyActivity.class);
		recommendIntent.putExtra("title", "TV推荐");
		recommendIntent.putExtra("id", "2");
		ts.setContent(recommendIntent);
		tabs.addTab(ts);

		ts = tabs.newTabSpec(TAB_RANK).setIndicator(TAB_RANK);
		Intent rankIntent = new Intent(this,SurveyActivity.class);
		rankIntent.putExtra("title", "TV排行");
		rankIntent.putExtra("id", "3");
		ts.setContent(rankIntent);
		tabs.addTab(ts);

		annunciationGroup = (RadioGroup)findViewById(R.id.tv_buy_radio);
		annunciationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Example: checking special_for_button shows the TAB_PX tab, the second one with
				// id "1", paints that button 0xfff7a916 and the other three 0xffffffff. Ids not
				// listed here change nothing.
				switch (checkedId) {
				case R.id.buy_button:
					tabs.setCurrentTabByTag(TAB_BC);
					buttonbuy.setTextColor(0xfff7a916);
					buttonspecial.setTextColor(0xffffffff);
					buttonspecialbuy.setTextColor(0xffffffff);
					buttondirect.setTextColor(0xffffffff);
					break;
				case R.id.special_for_button:
					tabs.setCurrentTabByTag(TAB_PX);
					buttonbuy.setTextColor(0xffffffff);
					buttonspecial.setTextColor(0xfff7a916);
					buttonspecialbuy.setTextColor(0xffffffff);
					buttondirect.setTextColor(0xffffffff);
					break;
				case R.id.special_buy_button:
					tabs.setCurrentTabByTag(TAB_TJ);
					buttonbuy.setTextColor(0xffffffff);
					buttonspecial.setTextColor(0xffffffff);
					buttonspecialbuy.setTextColor(0xfff7a916);
					buttondirect.setTextColor(0xffffffff);
					break;
				case R.id.direct_market_button:
					tabs.setCurrentTabByTag(TAB_RANK);
					buttonbuy.setTextColor(0xffffffff);
					buttonspecial.setTextColor(0xffffffff);
					buttonspecialbuy.setTextColor(0xffffffff);
					buttondirect.setTextColor(0xfff7a916);
					break;
				}
			}
		});
	}

	
}
