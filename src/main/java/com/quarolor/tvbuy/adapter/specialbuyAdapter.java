/*
 * Binds special-offer items, one string map per row, into specialbuy_item rows. Each row shows a
 * picture, name, offer price, struck-through market price, discount and bought count. Rows reuse
 * child views through ViewHolder tags, and pictures come from the shared on-disk
 * ImageThreadLoader: a cached drawable at once, otherwise a default background until
 * ImageLoadListener draws into the matching visible row. The detail button opens
 * Special_DetailedActivity with the item's fields under new extra names plus fixed shop and
 * request values. setListitem must be called before the adapter is read, because the list starts
 * null.
 */
package com.quarolor.tvbuy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.TextView;

import com.quarolor.tvbuy.R;
import com.quarolor.tvbuy.Special_DetailedActivity;
import com.quarolor.tvbuy.imageload.ImageThreadLoader;
import com.quarolor.tvbuy.imageload.ImageThreadLoader.ImageLoadedListener;

import java.util.List;
import java.util.Map;

public class specialbuyAdapter extends BaseAdapter {
	/**
	 * Taken once from getOnDiskInstance; loadImage returns a cached drawable, or null while it
	 * loads and later calls the listener.
	 */
	private final ImageThreadLoader imageLoader;
	private static final String LOG_TAG = specialbuyAdapter.class.getName();
	Context context;
	private LayoutInflater inflater;
	List<Map<String, String>> listitem = null;

	public specialbuyAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		imageLoader = ImageThreadLoader.getOnDiskInstance(context);
	}

	@Override
	public int getCount() {
		// Reads the list directly, so it needs setListitem to have been called.
		return listitem.size();
	}

	@Override
	public Object getItem(int position) {
		return listitem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows are inflated once and their seven child views kept in the tag for reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.specialbuy_item, null);
			holder.specialbuyImageView = (ImageView) convertView.findViewById(R.id.specialbuy_item_image);
			holder.specialbuyName = (TextView) convertView.findViewById(R.id.specialbuy_item_name);

			holder.specialbuyNewPrice = (TextView) convertView.findViewById(R.id.specialbuy_item_newprice);

			holder.specialbuyPrice = (TextView) convertView.findViewById(R.id.specialbuy_item_price);

			holder.specialbuyTime = (TextView) convertView.findViewById(R.id.specialbuy_item_time);

			holder.specialbuyButton = (Button) convertView.findViewById(R.id.specialbuy_detailed_button);

			holder.specialcount = (TextView)convertView.findViewById(R.id.specialbuy_count_text);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String imageurl = listitem.get(position).get("imageUrl");
		// A recycled view drops the picture of the item it showed before.
		holder.specialbuyImageView.setImageDrawable(null);
		// Null or empty URLs skip loading. The listener gets position + 1, and parent is cast to
		// ListView, so the parent must be a ListView.
		if (imageurl != null && imageurl.length() > 0) {
			Drawable cachedImage = imageLoader.loadImage(imageurl,new ImageLoadListener(position + 1, (ListView) parent));

			if (cachedImage == null) {
				// A cache miss sets only the background; the listener's image drawable later draws
				// on top of it.
				holder.specialbuyImageView.setBackgroundResource(R.drawable.vote_default);
			} else {
				holder.specialbuyImageView.setImageDrawable(cachedImage);
				holder.specialbuyImageView.setScaleType(ScaleType.FIT_XY);
			}
		} else {
			// With no URL the row keeps the default background and FIT_XY scaling.
			holder.specialbuyImageView.setScaleType(ScaleType.FIT_XY);
			holder.specialbuyImageView.setBackgroundResource(R.drawable.vote_default);
		}
		holder.specialbuyName.setText(listitem.get(position).get("name"));
		// GPPrice is shown as the offer price and martPrice as the market price, each followed by
		// 元.
		holder.specialbuyNewPrice.setText(listitem.get(position).get("GPPrice")+"元");
		holder.specialbuyPrice.setText(listitem.get(position).get("martPrice")+"元");
		holder.specialbuyPrice.getPaint().setAntiAlias(true);//抗锯齿
		// setFlags replaces the paint's whole flag set with strike-through plus anti-alias, so
		// anti-aliasing is kept. Because it runs on every bind, reused rows stay struck through.
		holder.specialbuyPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// The agioPrice value goes into the view held as specialbuyTime, followed by 折; buyTotal
		// is shown without a suffix.
		holder.specialbuyTime.setText(listitem.get(position).get("agioPrice")+"折");
		holder.specialcount.setText(listitem.get(position).get("buyTotal"));
		// Each bind sets a new listener that captures this position and reads the list only when
		// clicked.
		holder.specialbuyButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// shop and request are always sent as "1", whatever the item holds.
				intent.putExtra("shop", "1");
				intent.putExtra("request", "1");
				// Keys are renamed for the detail screen: GPPrice becomes SPPrice, martPrice
				// becomes formerlyprice, agioPrice becomes agio and buyTotal becomes soldCount.
				intent.putExtra("pid", listitem.get(position).get("pid"));
				intent.putExtra("SPPrice", listitem.get(position).get("GPPrice"));
				intent.putExtra("formerlyprice", listitem.get(position).get("martPrice"));
				intent.putExtra("agio", listitem.get(position).get("agioPrice"));
				intent.putExtra("soldCount", listitem.get(position).get("buyTotal"));
				intent.putExtra("name", listitem.get(position).get("name"));
				intent.setClass(context, Special_DetailedActivity.class);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * 图片加载完成后的回调，把图片设置到对应的列表项上
	 */
	private class ImageLoadListener implements ImageLoadedListener {

		/**
		 * The position from getView, already shifted by one.
		 */
		private int position;
		private AdapterView<?> parent;

		public ImageLoadListener(int position, ListView parent) {
			this.position = position;
			this.parent = parent;
		}

		/**
		 * getChildAt indexes only on-screen rows, so the first visible position is subtracted:
		 * position 6 with first visible 4 gives child 2. An off-screen row gives null, and only a
		 * warning is logged.
		 */
		@Override
		public void imageLoaded(Drawable imageBitmap) {
			// 获取对应位置的列表项
			View itemView = parent.getChildAt(position- parent.getFirstVisiblePosition());
			if (itemView == null) {
				Log.w(LOG_TAG, "Could not find list item at position " + position);
			} else {
				// Looked up by layout id in the row, not through the ViewHolder.
				ImageView img = (ImageView) itemView.findViewById(R.id.specialbuy_item_image);
				if (img == null) {
					Log.w(LOG_TAG, "Could not find image for list item at position " + position);
				} else {
					Log.d(LOG_TAG, "Drawing image at position " + position);
					img.setImageDrawable(imageBitmap);
					img.setScaleType(ScaleType.FIT_XY);
				}
			}
		}
	}

	/**
	 * Child views of one row, kept in the row's tag.
	 */
	class ViewHolder {
		ImageView specialbuyImageView;
		TextView specialbuyName;
		TextView specialbuyNewPrice;
		TextView specialbuyPrice;
		TextView specialbuyTime;
		TextView specialcount;
		Button specialbuyButton;
	}

	public List<Map<String, String>> getListitem() {
		return listitem;
	}

	/**
	 * Stores the reference only; callers handle any refresh of the list view.
	 */
	public void setListitem(List<Map<String, String>> listitem) {
		this.listitem = listitem;
	}

}
