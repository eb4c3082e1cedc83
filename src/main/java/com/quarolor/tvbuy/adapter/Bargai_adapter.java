/*
 * Feeds a list with bargain-priced goods, one row per string map handed in through setListitem,
 * and getView fills a new or recycled row from that map. Pictures go through an ImageThreadLoader:
 * a drawable returned at once is drawn straight away, otherwise a placeholder background is shown
 * and ImageLoadListener later finds the on-screen row and draws the picture into it. The row's
 * detail button starts BargainDetailActivity with the item's fields as extras. setListitem must be
 * called before the list first asks for a count, because listitem starts as null and getCount
 * calls size on it.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.TextView;

import com.quarolor.tvbuy.BargainDetailActivity;
import com.quarolor.tvbuy.R;
import com.quarolor.tvbuy.imageload.ImageThreadLoader;
import com.quarolor.tvbuy.imageload.ImageThreadLoader.ImageLoadedListener;

import java.util.List;
import java.util.Map;

/**
 * @see: 讲价商品适配器
 *
 */
public class Bargai_adapter extends BaseAdapter  {
    private static final String LOG_TAG = Bargai_adapter.class.getName();
    Context context;
    private final ImageThreadLoader imageLoader;
    private LayoutInflater inflater;
    /**
     * Rows to show, each a map read by key in getView ("imageUrl", "title", "GPPrice",
     * "martPrice", "agioPrice", "spec", "wid"); null until setListitem is called.
     */
    List<Map<String, String>> listitem=null;
    public Bargai_adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The loader is obtained once per adapter and used for every row's picture.
        imageLoader = ImageThreadLoader.getOnDiskInstance(context);
    }

    @Override
    public int getCount() {
        // Calls size directly, so the list must have been set before the view asks for a count.
        return listitem.size();
    }

    @Override
    public Object getItem(int position) {
        return listitem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change meaning whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View contentview, ViewGroup parent) {
        ViewHolder viewholder=null;
        // Inflates and looks up child views only for a brand-new row; the ViewHolder stored as the
        // view's tag lets recycled rows skip findViewById.
        if(contentview==null){
            viewholder= new ViewHolder();
            contentview=inflater.inflate(R.layout.bargai_item, null);
            viewholder.bargaiImageView=(ImageView) contentview.findViewById(R.id.bargai_item_imageview);
            viewholder.bargaiName=(TextView) contentview.findViewById(R.id.bargai_item_name_textview);
            viewholder.bargaiNewPrice=(TextView) contentview.findViewById(R.id.bargai_item_newprice_textview);
            viewholder.bargaiPrice=(TextView) contentview.findViewById(R.id.bargai_item_price_textview);
            viewholder.bargaiDiscount=(TextView) contentview.findViewById(R.id.bargai_item_discount_textview);
            viewholder.bargaiRule=(TextView) contentview.findViewById(R.id.bargai_item_rule_textview);
            viewholder.detailbutton=(Button) contentview.findViewById(R.id.buy_commodity_detailed_button);
            contentview.setTag(viewholder);
        }else{
            viewholder=(ViewHolder) contentview.getTag();
        }
        String imageurl = listitem.get(position).get("imageUrl");
        // A recycled view drops the picture of the item it showed before.
        viewholder.bargaiImageView.setImageDrawable(null);
        if (imageurl != null && imageurl.length() > 0) {
            // The listener gets position + 1, so imageLoaded looks for child index position + 1 -
            // firstVisible; for example row 3 with the first visible position 0 is drawn into
            // child 4. The cast requires the parent to be a ListView.
            Drawable cachedImage = imageLoader.loadImage(imageurl,
                    new ImageLoadListener(position + 1,
                            (ListView) parent));
            if (cachedImage == null) {
                // The placeholder is a background, so a picture set later as the image draws over
                // it without clearing it.
                viewholder.bargaiImageView.setBackgroundResource(R.drawable.vote_default);
            } else {
                viewholder.bargaiImageView.setImageDrawable(cachedImage);
                viewholder.bargaiImageView.setScaleType(ScaleType.FIT_XY);
            }
        }else{
            viewholder.bargaiImageView.setBackgroundResource(R.drawable.vote_default);
            viewholder.bargaiImageView.setScaleType(ScaleType.FIT_XY);
        }
        viewholder.bargaiName.setText(listitem.get(position).get("title"));
        // Plain string concatenation, so a missing key shows as "null元".
        viewholder.bargaiNewPrice.setText(listitem.get(position).get("GPPrice")+"元");
        viewholder.bargaiPrice.setText("市价:"+listitem.get(position).get("martPrice")+"元");
        viewholder.bargaiPrice.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces every paint flag with just strikethrough and anti-alias, so the market
        // price always shows struck through.
        viewholder.bargaiPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);  //加上删除线
        viewholder.bargaiDiscount.setText(listitem.get(position).get("agioPrice")+"折");
        viewholder.bargaiRule.setText(listitem.get(position).get("spec"));
        // A new listener is set on every bind because the row may be recycled; it captures this
        // call's position, so the click opens the item last bound to the row.
        viewholder.detailbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent=new Intent();
                // Extras use the same key names as the item map, so the detail screen reads the
                // fields under those names.
                intent.putExtra("wid",listitem.get(position).get("wid"));
                intent.putExtra("martPrice", listitem.get(position).get("martPrice"));
                intent.putExtra("agioPrice", listitem.get(position).get("agioPrice"));
                intent.putExtra("spec",listitem.get(position).get("spec"));
                intent.putExtra("GPPrice",listitem.get(position).get("GPPrice"));
                intent.putExtra("title",listitem.get(position).get("title"));
                intent.setClass(context, BargainDetailActivity.class);
                context.startActivity(intent);
                //这里设置对应商品详情的点击事件
            }
        });
        return contentview;
    }
    /**
     * Row child views cached on the row's tag; detailbutton is typed as TextView but holds the
     * Button looked up by id.
     */
    final class ViewHolder{
        ImageView bargaiImageView;//商品图片
        TextView bargaiName;//商品名字
        TextView bargaiNewPrice;//商品新价格
        TextView bargaiPrice;//商品原价
        TextView bargaiDiscount;//商品折扣
        TextView bargaiRule;//商品规格
        TextView detailbutton;//详情按钮
    }

    /**
     * Holds the target position and the list so a picture that arrives after getView returns can
     * be drawn into whichever row currently sits at that position.
     */
    private class ImageLoadListener implements
            ImageLoadedListener {
        private int position;
        private AdapterView<?> parent;

        public ImageLoadListener(int position, ListView parent) {
            this.position = position;
            this.parent = parent;

        }

        /**
         * Maps the adapter position to a child index by subtracting the first visible position;
         * when that row has scrolled out, getChildAt returns null and the picture is dropped with
         * a warning.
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
                    .findViewById(R.id.bargai_item_imageview);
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
     * Only stores the reference; nothing here tells the list to redraw.
     */
    public void setListitem(List<Map<String, String>> listitem) {
        this.listitem = listitem;
    }
}
