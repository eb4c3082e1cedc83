/*
 * Hosts five child activities in a TabHost and switches between them with a RadioGroup instead of
 * the tab indicators. onCreate registers one tab per tag constant, each backed by an Intent, and
 * the buy tab starts selected. The checked-change listener maps each radio button id to its tab
 * tag, then recolors all five buttons: orange (0xFFf7a916) for the selected one and white
 * (0xFFffffff) for the rest.
 */
package com.quarolor.tvbuy;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

public class TvBuyActivity extends ActivityGroup {

    private TabHost tabs;
    /**
     * Static reference assigned in onCreate, so it points to the group of the most recently
     * created instance.
     */
    public static RadioGroup indexGroup;

    /**
     * Each tag string is also used as its tab's indicator label, and the radio listener selects
     * tabs by these same strings.
     */
    public static String TAB_BUY = "Tab_buy";
    private RadioButton buttonbuy;

    public static String TAB_SPECIAL = "Tab_special";
    private RadioButton buttonspecial;

    public static String TAB_SPECIALBUY = "Tab_specialbuy";
    private RadioButton buttonspecialbuy;

    public static String TAB_DIRECTBUY = "Tab_Directbuy";
    private RadioButton buttondirect;

    public static String TAB_BUYACTIVIY = "Tab_buyactivity";
    private RadioButton buttonactivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_tv_buy);

	tabs = (TabHost) findViewById(R.id.tv_buy_tabhost);
	// Passing the local activity manager is what allows tabs whose content is an Intent; TabHost
	// refuses intent content without it.
	tabs.setup(getLocalActivityManager());

	buttonbuy = (RadioButton) findViewById(R.id.buy_button);
	// The button is checked before the listener is attached, so onCheckedChanged does not fire
	// here; that is why its highlight color is set by hand.
	buttonbuy.setChecked(true);
	buttonbuy.setTextColor(0xFFf7a916);

	buttonspecial = (RadioButton) findViewById(R.id.special_for_button);
	buttonspecialbuy = (RadioButton) findViewById(R.id.special_buy_button);
	buttondirect = (RadioButton) findViewById(R.id.direct_market_button);
	buttonactivity = (RadioButton) findViewById(R.id.activity_button);

	// The first tab added becomes the current one, which matches the buy button being checked
	// above.
	TabSpec ts1 = tabs.newTabSpec(TAB_BUY).setIndicator(TAB_BUY);
	Intent buyIntent = new Intent(this, BuyActivity.class);
	ts1.setContent(buyIntent);
	tabs.addTab(ts1);

	TabSpec ts2 = tabs.newTabSpec(TAB_SPECIAL).setIndicator(TAB_SPECIAL);
	Intent specialIntent = new Intent(this, SpecialActivity.class);
	ts2.setContent(specialIntent);
	tabs.addTab(ts2);

	TabSpec ts3 = tabs.newTabSpec(TAB_SPECIALBUY).setIndicator(
		TAB_SPECIALBUY);
	Intent specialBuyIntent = new Intent(this, SpecialBuyActivity.class);
	ts3.setContent(specialBuyIntent);
	tabs.addTab(ts3);

	TabSpec ts4 = tabs.newTabSpec(TAB_DIRECTBUY).setIndicator(TAB_DIRECTBUY);
	Intent directBuyIntent = new Intent(this, DirectbuyActivity.class);
	ts4.setContent(directBuyIntent);
	tabs.addTab(ts4);

	TabSpec ts5 = tabs.newTabSpec(TAB_BUYACTIVIY).setIndicator(
		TAB_BUYACTIVIY);
	Intent showIntent = new Intent(this, DoingActivity.class);
	ts5.setContent(showIntent);
	tabs.addTab(ts5);

	// Until this listener is set, tapping a radio button changes neither the tab nor the colors.
	indexGroup = (RadioGroup) findViewById(R.id.tv_buy_radio);
	indexGroup
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		    @Override
		    public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Each case selects one tab and resets all five colors, so exactly one button is
			// orange afterwards; an id not listed changes nothing.
			switch (checkedId) {
			case R.id.buy_button:
			    TvBuyActivity.this.tabs
				    .setCurrentTabByTag(TAB_BUY);
			    buttonbuy.setTextColor(0xFFf7a916);
			    buttonspecial.setTextColor(0xFFffffff);
			    buttonspecialbuy.setTextColor(0xFFffffff);
			    buttondirect.setTextColor(0xFFffffff);
			    buttonactivity.setTextColor(0xFFffffff);

			    break;
			case R.id.special_for_button:

			    TvBuyActivity.this.tabs
				    .setCurrentTabByTag(TAB_SPECIAL);
			    buttonbuy.setTextColor(0xFFffffff);
			    buttonspecial.setTextColor(0xFFf7a916);
			    buttonspecialbuy.setTextColor(0xFFffffff);
			    buttondirect.setTextColor(0xFFffffff);
			    buttonactivity.setTextColor(0xFFffffff);
			    break;
			case R.id.special_buy_button:
			    TvBuyActivity.this.tabs
				    .setCurrentTabByTag(TAB_SPECIALBUY);
			    buttonbuy.setTextColor(0xFFffffff);
			    buttonspecial.setTextColor(0xFFffffff);
			    buttonspecialbuy.setTextColor(0xFFf7a916);
			    buttondirect.setTextColor(0xFFffffff);
			    buttonactivity.setTextColor(0xFFffffff);
			    break;
			case R.id.direct_market_button:

			    TvBuyActivity.this.tabs
				    .setCurrentTabByTag(TAB_DIRECTBUY);
			    buttonbuy.setTextColor(0xFFffffff);
			    buttonspecial.setTextColor(0xFFffffff);
			    buttonspecialbuy.setTextColor(0xFFffffff);
			    buttondirect.setTextColor(0xFFf7a916);
			    buttonactivity.setTextColor(0xFFffffff);
			    break;

			case R.id.activity_button:
			    TvBuyActivity.this.tabs
				    .setCurrentTabByTag(TAB_BUYACTIVIY);
			    buttonbuy.setTextColor(0xFFffffff);
			    buttonspecial.setTextColor(0xFFffffff);
			    buttonspecialbuy.setTextColor(0xFFffffff);
			    buttondirect.setTextColor(0xFFffffff);
			    buttonactivity.setTextColor(0xFFf7a916);
			    break;

			}
		    }

		});

    }

}
