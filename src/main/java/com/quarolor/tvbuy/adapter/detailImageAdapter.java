/*
 * Shows a list of pictures, one string map per row whose "url" entry names the image, in
 * detail_image_item rows that hold a single image view. getView reuses rows through ViewHolder
 * tags and asks the shared on-disk ImageThreadLoader for the picture. A cached drawable appears at
 * once; otherwise a default background stays until ImageLoadListener sets the fetched image on the
 * matching visible child. getCount and getView read the list given to setListitem, which starts
 * null.
 */
package com.quarolor.tvbuy.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.quarolor.tvbuy.R;
import com.quarolor.tvbuy.imageload.ImageThreadLoader;
import com.quarolor.tvbuy.imageload.ImageThreadLoader.ImageLoadedListener;

import java.util.List;
import java.util.Map;

public class detailImageAdapter extends BaseAdapter {
	private final ImageThreadLoader imageLoader;

	private static final String LOG_TAG = detailImageAdapter.class.getName();
	Context mContext;
	private LayoutInflater mInflater;
	List<Map<String, String>> listitem = null;

	public detailImageAdapter(Context c) {
		mContext = c;
		// Gets the inflater from the layout inflater system service of the given context.
		mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = ImageThreadLoader.getOnDiskInstance(c);
	}

	public int getCount() {
		return listitem.size();
	}

	public Object getItem(int position) {
		return listitem.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A new row is inflated once and its image view kept in the tag; reused rows read the
		// holder back.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.detail_image_item, null);

			holder.imageview = (ImageView) convertView.findViewById(R.id.image_detail_item);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String imageUrl = listitem.get(position).get("url");
		// A recycled view drops the picture of the item it showed before.
		holder.imageview.setImageDrawable(null);
		// When url is null or empty, nothing more is set on the recycled row's image view. The
		// listener gets the position unchanged, and parent is only cast to AdapterView<?>.
		if (imageUrl != null && imageUrl.length() > 0) {
			/**
			 * 实例化一个回调 给图片下载完成后提供回调方法
			 */
			Drawable cachedImage = imageLoader.loadImage(
					imageUrl,
					new ImageLoadListener(position, (AdapterView<?>) parent));
			// 缓存中没有图片时先显示默认图片
			if (cachedImage == null) {
				// A cache miss sets only the background; the image drawable the listener sets
				// later is drawn over it.
				holder.imageview.setBackgroundResource(R.drawable.vote_default);
			} else {
				// 否则就执行 加载图片的动作
				holder.imageview.setImageDrawable(cachedImage);

				holder.imageview.setScaleType(ScaleType.FIT_XY);
			}
		}

		return convertView;
	}

	/**
	 * 图片加载完成后的回调，把图片设置到对应的列表项上
	 */
	private class ImageLoadListener implements ImageLoadedListener {

		private int position;
		private AdapterView<?> parent;

		public ImageLoadListener(int position, AdapterView<?> parent) {
			this.position = position;
			this.parent = parent;
		}

		/**
		 * Turns the adapter position into an on-screen child index: position 4 with first visible
		 * 2 gives child 2. Null means the row is off screen, and only a warning is logged.
		 */
		public void imageLoaded(Drawable imageBitmap) {
			// 获取对应位置的列表项
			View itemView = parent.getChildAt(position
					- parent.getFirstVisiblePosition());
			// 如果没找到就记录警告
			if (itemView == null) {
				Log.w(LOG_TAG, "Could not find list item at position "
						+ position);
			} else { // 获取到了的话就设置图片
				// Found by layout id inside the row rather than through the ViewHolder.
				ImageView img = (ImageView) itemView.findViewById(R.id.image_detail_item);

				if (img == null) {
					Log.w(LOG_TAG, "Could not find image for list item at position "
									+ position);
				} else {
					// Logged at error level under its own tag, unlike the warnings above, which
					// use LOG_TAG.
					Log.e("Drawing image at position", "Drawing image at position "
									+ position);
					img.setImageDrawable(imageBitmap);
					img.setScaleType(ScaleType.FIT_XY);
				}
			}
		}
	}

	/**
	 * Holds the row's image view in the row's tag.
	 */
	class ViewHolder {
		ImageView imageview;
	}

	public List<Map<String, String>> getListitem() {
		return listitem;
	}

	/**
	 * Stores the reference only; no change notification is sent from here.
	 */
	public void setListitem(List<Map<String, String>> listitem) {
		this.listitem = listitem;
	}

}
