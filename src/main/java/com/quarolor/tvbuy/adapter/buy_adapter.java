/*
 * Binds a list of string maps to buy_listview rows, one map per row, and shows the picture, name,
 * time, two counts and a detail button. getView reuses rows through ViewHolder tags and asks the
 * shared on-disk ImageThreadLoader for the picture. A cached drawable is shown at once; otherwise
 * a default background stays until an ImageLoadListener draws the fetched image into whichever
 * matching row is then on screen. The button's background follows the item's state, and a click
 * starts Buy_Detailed with the item's tid and name.
 */
package com.quarolor.tvbuy.adapter;

import android.content.Context;
import android.content.Intent;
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

import com.quarolor.tvbuy.Buy_Detailed;
import com.quarolor.tvbuy.R;
import com.quarolor.tvbuy.imageload.ImageThreadLoader;
import com.quarolor.tvbuy.imageload.ImageThreadLoader.ImageLoadedListener;

import java.util.List;
import java.util.Map;

public class buy_adapter extends BaseAdapter {
	/**
	 * Taken once in the constructor; loadImage either returns a cached drawable or returns null
	 * and later calls the given listener.
	 */
	private final ImageThreadLoader imageLoader;
	private static final String LOG_TAG = buy_adapter.class.getName();
	Context context;
	private LayoutInflater inflater;
	/**
	 * Stays null until setListitem is called. getCount, getItem and getView use it directly, so
	 * the list must be set before the adapter is attached to a view.
	 */
	List<Map<String, String>> listitem = null;

	public buy_adapter(Context context) {
		this.context = context;
		// 给context赋值过后需要及时给inflater赋值，否则会报空指针异常
		this.inflater = LayoutInflater.from(context);
		imageLoader = ImageThreadLoader.getOnDiskInstance(context);
	}

	@Override
	public int getCount() {
		return listitem.size();
	}

	@Override
	public Object getItem(int position) {
		return listitem.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an item's id changes when it moves in the list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A fresh row is inflated and its child views are looked up once and kept in the tag, so a
		// reused row skips findViewById on every bind.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.buy_listview, null);
			holder.buyCommodityImageView = (ImageView) convertView.findViewById(R.id.buy_commodity_list_mageview);
			holder.buyCommodityName = (TextView) convertView.findViewById(R.id.buy_commodity_name_textview);
			holder.buyCommodityTime = (TextView) convertView.findViewById(R.id.buy_commodity_tiem_textview);
			holder.buyCommodityPerson = (TextView) convertView.findViewById(R.id.buy_commodity_preson_textview);
			holder.buyCommoditySurplus = (TextView) convertView.findViewById(R.id.buy_commodity_surplus_textview);
			holder.buyDetailed = (Button) convertView.findViewById(R.id.buy_commodity_detailed_button);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String imageUrl = listitem.get(position).get("imageUrl");
		// A recycled view drops the picture of the item it showed before.
		holder.buyCommodityImageView.setImageDrawable(null);
		// Null or empty URLs take the default branch. The listener receives position + 1 and
		// parent cast to ListView, so parent must be a ListView.
		if (imageUrl != null && imageUrl.length() > 0) {
			/**
			 * 实例化一个回调 给图片下载完成后提供回调方法
			 */
			Drawable cachedImage = imageLoader.loadImage(
					imageUrl,
					new ImageLoadListener(position + 1, (ListView) parent));
			// 缓存中没有图片时先显示默认图片
			if (cachedImage == null) {
				// On a cache miss only the background is set; an image drawable set later by the
				// listener draws on top of it.
				holder.buyCommodityImageView.setBackgroundResource(R.drawable.vote_default);
			} else {
				// 否则就执行 加载图片的动作
				holder.buyCommodityImageView.setImageDrawable(cachedImage);

				// FIT_XY stretches the picture to the view's bounds without keeping its aspect
				// ratio.
				holder.buyCommodityImageView.setScaleType(ScaleType.FIT_XY);
			}
		} else {
			// 默认的图片
			holder.buyCommodityImageView.setBackgroundResource(R.drawable.vote_default);
			holder.buyCommodityImageView.setScaleType(ScaleType.FIT_XY);
		}
		// Reads the keys name, barGainTime, mdTotal and rvTotal; the two counts get 人 appended.
		holder.buyCommodityName.setText(listitem.get(position).get("name"));
		holder.buyCommodityTime.setText(listitem.get(position).get("barGainTime"));
		holder.buyCommodityPerson.setText(listitem.get(position).get("mdTotal") + "人");
		holder.buyCommoditySurplus.setText(listitem.get(position).get("rvTotal") + "人");
		// A state of "1" selects look_button and any other value selects look_end_button; the map
		// must hold a state entry, since equals is called on it.
		if (listitem.get(position).get("state").equals("1")) {
			holder.buyDetailed.setBackgroundResource(R.drawable.look_button);
		} else {
			holder.buyDetailed.setBackgroundResource(R.drawable.look_end_button);
		}
		// Each bind sets a new listener that replaces the old one on a reused button; it captures
		// the final position and reads the list when clicked.
		holder.buyDetailed.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("tid",listitem.get(position).get("tid"));
				intent.putExtra("name",listitem.get(position).get("name"));
				intent.setClass(context, Buy_Detailed.class);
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
		 * Adapter position carried to the callback, here the value passed by getView.
		 */
		private int position;
		private AdapterView<?> parent;

		public ImageLoadListener(int position, ListView parent) {
			this.position = position;
			this.parent = parent;
		}

		/**
		 * getChildAt counts only rows on screen, so the first visible position is subtracted:
		 * position 7 with first visible 5 gives child 2. A row scrolled away gives null, and only
		 * a warning is logged.
		 */
		@Override
		public void imageLoaded(Drawable imageBitmap) {
			// 获取对应位置的列表项
			View itemView = parent.getChildAt(position
					- parent.getFirstVisiblePosition());
			// 如果没找到就记录警告
			if (itemView == null) {
				Log.w(LOG_TAG, "Could not find list item at position "
						+ position);
			} else { // 获取到了的话就设置图片
				// The image view is found by its layout id rather than through the row's
				// ViewHolder.
				ImageView img = (ImageView) itemView.findViewById(R.id.buy_commodity_list_mageview);

				if (img == null) {
					Log.w(LOG_TAG, "Could not find image for list item at position "
									+ position);
				} else {
					Log.d(LOG_TAG, "Drawing image at position " + position);
					img.setImageDrawable(imageBitmap);
					img.setScaleType(ScaleType.FIT_XY);
				}
			}
		}
	}

	/**
	 * Child views of one row, stored in that row's tag by getView.
	 */
	class ViewHolder {
		ImageView buyCommodityImageView;
		TextView buyCommodityName;
		TextView buyCommodityTime;
		TextView buyCommodityPerson;
		TextView buyCommoditySurplus;
		Button buyDetailed;
	}

	/**
	 * Returns the list reference the adapter holds.
	 */
	public List<Map<String, String>> getListitem() {
		return listitem;
	}

	/**
	 * Only stores the reference; this adapter does not call notifyDataSetChanged itself.
	 */
	public void setListitem(List<Map<String, String>> listitem) {
		this.listitem = listitem;
	}

}
