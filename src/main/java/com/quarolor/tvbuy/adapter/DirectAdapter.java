/*
 * Feeds a list with goods sold directly at a set price, one row per string map handed in through
 * setListitem. getView binds name, prices, discount and buyer count into a recycled row and shows
 * a picture from ImageThreadLoader, or a placeholder until ImageLoadListener draws a picture that
 * arrives later. The detail button starts Special_DetailedActivity and renames fields on the way,
 * so the detail screen gets "SPPrice", "formerlyprice", "agio" and "soldCount" where the map holds
 * "GPPrice", "martPrice", "agioPrice" and "buyTotal". listitem must be set before the list first
 * asks for a count.
 */
package com.quarolor.tvbuy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * @see: 直接购买适配器
 *
 */
public class DirectAdapter extends BaseAdapter {
    private static final String LOG_TAG = DirectAdapter.class.getName();
    Context context;
    private final ImageThreadLoader imageLoader;
    private final LayoutInflater inflater;
    /**
     * Items keyed by "imageUrl", "name", "GPPrice", "martPrice", "agioPrice", "buyTotal" and
     * "pid"; null until setListitem.
     */
    List<Map<String, String>> listitem=null;

    public DirectAdapter(Context context) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageThreadLoader.getOnDiskInstance(context);

    }

    @Override
    public int getCount() {
        // Calls size directly, so setListitem must have been called first.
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
    public View getView(final int position, View contentview, ViewGroup parent) {
        ViewHolder viewholder=null;
        // The row's child views are looked up once and cached in a ViewHolder on the tag, so
        // recycled rows skip findViewById.
        if(contentview==null){
            viewholder=new ViewHolder();
            contentview=inflater.inflate(R.layout.direct_item, null);
            viewholder.directImageView=(ImageView) contentview.findViewById(R.id.direct_item_imageview);
            viewholder.directName=(TextView) contentview.findViewById(R.id.direct_item_name_textview);
            viewholder.directNewPrice=(TextView) contentview.findViewById(R.id.direct_item_newprice_textview);
            viewholder.directPrice=(TextView) contentview.findViewById(R.id.direct_item_price_textview);
            viewholder.directTime=(TextView) contentview.findViewById(R.id.direct_item_time_textview);
            viewholder.directPerson=(TextView) contentview.findViewById(R.id.direct_item_preson_textview);
            viewholder.directDetail=(Button) contentview.findViewById(R.id.direct_item_preson_detailed_button);
            contentview.setTag(viewholder);
        }else{
            viewholder=(ViewHolder) contentview.getTag();
        }
        String imageurl=listitem.get(position).get("imageUrl");
        // A recycled view drops the picture of the item it showed before.
        viewholder.directImageView.setImageDrawable(null);
        if(imageurl!=null&&imageurl.length()>0){
            // The listener gets position + 1, so the picture is drawn into child position + 1 -
            // firstVisible; for example row 5 with first visible position 2 targets child 4. The
            // parent must be a ListView for the cast.
            Drawable cachedImage = imageLoader.loadImage(imageurl,
                    new ImageLoadListener(position + 1,
                            (ListView) parent));
            if (cachedImage == null) {
                // The placeholder is set as a background, so a picture set later as the image
                // draws on top of it.
                viewholder.directImageView.setBackgroundResource(R.drawable.vote_default);
            } else {
                viewholder.directImageView.setImageDrawable(cachedImage);
                viewholder.directImageView.setScaleType(ScaleType.FIT_XY);
            }
        }else{
            viewholder.directImageView.setScaleType(ScaleType.FIT_XY);
            viewholder.directImageView.setBackgroundResource(R.drawable.vote_default);
        }
        viewholder.directName.setText(listitem.get(position).get("name"));
        viewholder.directNewPrice.setText(listitem.get(position).get("GPPrice")+"元");
        viewholder.directPrice.setText(listitem.get(position).get("martPrice")+"元");
        // directTime holds the discount, shown with the "折" suffix.
        viewholder.directTime.setText(listitem.get(position).get("agioPrice")+"折");
        viewholder.directPerson.setText(listitem.get(position).get("buyTotal"));

        viewholder.directPrice.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces all paint flags, leaving just strikethrough and anti-alias on the
        // original price.
        viewholder.directPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);  //加上删除线

        viewholder.directDetail.setOnClickListener(new View.OnClickListener()  {
            public void onClick(View v) {
                Intent intent=new Intent();
                // request "2" and shop "0" are fixed for this entry point; the price fields follow
                // under the detail screen's own key names.
                intent.putExtra("shop", "0");
                intent.putExtra("request", "2");
                intent.putExtra("pid",listitem.get(position).get("pid"));
                intent.putExtra("SPPrice",listitem.get(position).get("GPPrice"));
                intent.putExtra("formerlyprice", listitem.get(position).get("martPrice"));
                intent.putExtra("agio",listitem.get(position).get("agioPrice"));
                intent.putExtra("soldCount", listitem.get(position).get("buyTotal"));
                intent.putExtra("name", listitem.get(position).get("name"));
                intent.setClass(context, Special_DetailedActivity.class);
                context.startActivity(intent);
            }
        });
        return contentview;
    }
    /**
     * Cached child views of a row; directTime shows the discount and directPerson the buyer count.
     */
    final class ViewHolder{
        ImageView directImageView;
        TextView directName;//名字
        TextView directNewPrice;//新价格
        TextView directPrice;//原价格
        TextView directTime;//折扣
        TextView directPerson;//已支付人数
        Button directDetail;//详情
    }


    /**
     * Remembers the target position and list so a picture that arrives later can be placed into
     * the row showing that position.
     */
    private class ImageLoadListener implements
            ImageLoadedListener {
        private int position;
        private ListView parent;

        public ImageLoadListener(int position, ListView parent) {
            this.position = position;
            this.parent = parent;

        }

        /**
         * Subtracts the first visible position to get a child index; if that row is off screen
         * getChildAt returns null and the picture is dropped with a warning.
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
                    .findViewById(R.id.direct_item_imageview);
            if (img == null) {
                Log.w(LOG_TAG, "Could not find image for list item at position "
                        + position);
                return;
            }
            Log.d(LOG_TAG, "Drawing image at position " + position);
            img.setImageDrawable(imageBitmap);
            img.setScaleType(ScaleType.FIT_XY);
        }
    }

    public List<Map<String, String>> getListitem() {
        return listitem;
    }

    /**
     * Only replaces the reference; nothing here tells the list to redraw.
     */
    public void setListitem(List<Map<String, String>> listitem) {
        this.listitem = listitem;
    }
}
