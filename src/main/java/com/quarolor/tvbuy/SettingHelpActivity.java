/*
 * Builds the help screen from the fixed GUIDES array. The indicator is given the page count and
 * attached to the flow, and the adapter supplies one image page per entry.
 */
package com.quarolor.tvbuy;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mobclick.android.MobclickAgent;
import com.quarolor.Utils.AbstractActivity;
import com.quarolor.tvbuy.widget.CirclFlow;
import com.quarolor.tvbuy.widget.ViewFlow;

/**
 * Help guide: the pictures guide1 to guide4 in a flow with a dot indicator.
 */
public class SettingHelpActivity extends AbstractActivity {
	/**
	 * The order here is the page order. The indicator count and the adapter count both come from
	 * this length, so they stay equal when entries are added.
	 */
	private static final int[] GUIDES = { R.drawable.guide1,
			R.drawable.guide2, R.drawable.guide3, R.drawable.guide4 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_help_actvity);
		CirclFlow indicator = (CirclFlow) findViewById(R.id.settingcircle);
		ViewFlow viewflow = (ViewFlow) findViewById(R.id.setting_viewflow);
		indicator.setCount(GUIDES.length);
		viewflow.setFlowIndicator(indicator);
		viewflow.setAdapter(new GuideAdapter());
	}

	private class GuideAdapter extends BaseAdapter {
		public int getCount() {
			return GUIDES.length;
		}

		public Object getItem(int position) {
			return GUIDES[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row keeps its inflated layout, and only the image resource is swapped for
			// the position.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.setting_item,
						null);
			}
			ImageView image = (ImageView) convertView
					.findViewById(R.id.setting_image);
			image.setImageResource(GUIDES[position]);
			return convertView;
		}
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
