/*
 * Supplies gallery cells that each show one banner picture from a list of string maps, loaded
 * through ImageThreadLoader with a placeholder background until ImageLoadListener draws a picture
 * that arrives later. Tapping a cell opens a screen chosen by both the hosting context and the
 * item's "type": type "1" opens WebActiviy with title and desc. Any other type opens Buy_Detailed
 * from a BuyActivity or Special_DetailedActivity from a SpecialActivity, with desc passed as the
 * item's id. Under any other context the tap does nothing. setListitem must run before the gallery
 * queries the adapter, since getCount and getView read listitem directly.
 */
package com.quarolor.tvbuy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.quarolor.tvbuy.BuyActivity;
import com.quarolor.tvbuy.Buy_Detailed;
import com.quarolor.tvbuy.R;
import com.quarolor.tvbuy.SpecialActivity;
import com.quarolor.tvbuy.Special_DetailedActivity;
import com.quarolor.tvbuy.WebActiviy;
import com.quarolor.tvbuy.imageload.ImageThreadLoader;
import com.quarolor.tvbuy.imageload.ImageThreadLoader.ImageLoadedListener;

import java.util.List;
import java.util.Map;

public class BuyImageAdapter extends BaseAdapter {
    private static final String LOG_TAG = BuyImageAdapter.class.getName();
    private LayoutInflater mInflater;
    Context mContext;
    /**
     * Banner items keyed by "url", "type", "title" and "desc"; null until setListitem.
     */
    List<Map<String, String>> listitem=null;
    private final ImageThreadLoader imageLoader;
    public BuyImageAdapter(Context context) {
        mContext     = context;
        // Gets the inflater as a system service, which gives the same kind of LayoutInflater as
        // LayoutInflater.from.
        mInflater	= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageThreadLoader.getOnDiskInstance(context);
    }

    /*
     *
     * 返回画廊图片的数目
     */
    public int getCount() {
        // Precondition: setListitem has been called, otherwise size is called on null.
        return listitem.size();
    }

    public Object getItem(int position) {
        return listitem.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Builds the cell and its holder once; recycled cells reuse the holder stored in the tag.
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.gallery_item, null);
            viewHolder=new ViewHolder();
            viewHolder.imageview= (ImageView) convertView.findViewById(R.id.buy_gallery_img);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();
        }
        String imageurl=listitem.get(position).get("url");
        // A recycled view drops the picture of the item it showed before.
        viewHolder.imageview.setImageDrawable(null);
        // With an empty or missing url no placeholder is set here, so the cell keeps whatever
        // background it already had.
        if(imageurl!=null&&imageurl.length()>0){
            // Unlike the list adapters, the position is passed unshifted, so the child index is
            // position - firstVisible.
            Drawable cachedImage = imageLoader.loadImage(imageurl, new ImageLoadListener(position,
                    (AdapterView<?>) parent));
            if (cachedImage == null) {
                viewHolder.imageview.setBackgroundResource(R.drawable.vote_default);
            } else {
                viewHolder.imageview.setImageDrawable(cachedImage);
                viewHolder.imageview.setScaleType(ScaleType.FIT_XY);
            }
        }
        // Rebound on every getView so the click uses the position last bound to this cell.
        viewHolder.imageview.setOnClickListener(new View.OnClickListener() {
            /**
             *  1跳转至网页, 其他跳转至商品详情
             */
            public void onClick(View v) {
                Log.e("imageview", "imageview"+position);
                Intent intent=new Intent();
                if (mContext instanceof BuyActivity) {
                    // Calls equals on the map value, so every item must carry a "type" or the tap
                    // throws.
                    if(listitem.get(position).get("type").equals("1")){
                        intent.putExtra("title", listitem.get(position).get("title"));
                        intent.putExtra("desc", listitem.get(position).get("desc"));
                        intent.setClass(mContext, WebActiviy.class);
                        mContext.startActivity(intent);
                    }else{
                        // For non-web banners desc holds the id, passed under "tid" with title as
                        // "name".
                        intent.putExtra("tid",listitem.get(position).get("desc"));
                        intent.putExtra("name",listitem.get(position).get("title"));
                        intent.setClass(mContext, Buy_Detailed.class);
                        mContext.startActivity(intent);
                    }
                } else if(mContext instanceof SpecialActivity ){
                    if(listitem.get(position).get("type").equals("1")){
                        intent.putExtra("title", listitem.get(position).get("title"));
                        intent.putExtra("desc", listitem.get(position).get("desc"));
                        intent.setClass(mContext, WebActiviy.class);
                        mContext.startActivity(intent);
                    }else{
                        // desc is passed as "pid", and "request" and "shop" are both fixed at "0"
                        // for this entry point.
                        intent.putExtra("pid", listitem.get(position).get("desc"));
                        intent.putExtra("name", listitem.get(position).get("title"));
                        intent.putExtra("request", "0");
                        intent.putExtra("shop", "0");
                        intent.setClass(mContext, Special_DetailedActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        return convertView;
    }

    class ViewHolder{
        ImageView imageview;
    }


    private class ImageLoadListener implements
            ImageLoadedListener {
        private int position;
        private AdapterView<?> parent;

        public ImageLoadListener(int position, AdapterView<?> parent) {
            this.position = position;
            this.parent = parent;

        }

        /**
         * Finds the cell now showing the position by subtracting the first visible position; when
         * it is off screen the picture is dropped with a warning.
         */
        public void imageLoaded(Drawable imageBitmap) {
            View itemView = parent.getChildAt(position
                    - parent.getFirstVisiblePosition());
            if (itemView == null) {
                Log.w(LOG_TAG, "Could not find list item at position "
                        + position);
                return;
            }
            ImageView img = (ImageView) itemView
                    .findViewById(R.id.buy_gallery_img);
            if (img == null) {
                Log.w(LOG_TAG, "Could not find image for list item at position "
                        + position);
                return;
            }
            // Logs each draw at error level under a tag equal to its message prefix.
            Log.e("Drawing image at position", "Drawing image at position " + position);
            img.setImageDrawable(imageBitmap);
            img.setScaleType(ScaleType.FIT_XY);
        }
    }

    public List<Map<String, String>> getListitem() {
        return listitem;
    }

    /**
     * Stores the reference only; the caller must make the gallery redraw.
     */
    public void setListitem(List<Map<String, String>> listitem) {
        this.listitem = listitem;
    }

}
