/*
 * Lists the maps handed to setListitem as buy_choose_item rows, reusing recycled rows. The
 * position serves both as the item id and as the index into the list.
 */
package com.quarolor.tvbuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarolor.tvbuy.R;

import java.util.List;
import java.util.Map;

/**
 * Picker rows: one row per entry, showing its "BCName".
 */
public class buychoose_adapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Must be set through setListitem before the adapter is attached.
	 */
	private List<Map<String, String>> listitem = null;

	public buychoose_adapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// Until setListitem is called the list is null and this call fails; an empty list gives no
		// rows.
		return listitem.size();
	}

	public Object getItem(int position) {
		return listitem.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.buy_choose_item, null);
		}
		TextView name = (TextView) convertView
				.findViewById(R.id.buy_choose_item_name);
		// Map.get returns null for an entry without a "BCName" key.
		name.setText(listitem.get(position).get("BCName"));
		return convertView;
	}

	/**
	 * The list is kept by reference, not copied.
	 */
	public void setListitem(List<Map<String, String>> listitem) {
		this.listitem = listitem;
	}
}
