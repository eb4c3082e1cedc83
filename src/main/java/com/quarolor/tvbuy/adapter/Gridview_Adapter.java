/*
 * Fills a grid with special-offer goods from a list of string maps set through setGalleritem,
 * showing picture, name, prices, sold count and discount in each cell. A last item whose "name" is
 * "加载数据" is drawn as a blank cell with the placeholder background and all price and count views
 * hidden; every other cell turns those views back on, since a recycled cell may have hidden them.
 * Pictures come from ImageThreadLoader at once or later through ImageLoadListener, which finds the
 * on-screen cell by position. galleritem must be set before the grid asks for a count.
 */
package com.quarolor.tvbuy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.quarolor.tvbuy.R;
import com.quarolor.tvbuy.imageload.ImageThreadLoader;
import com.quarolor.tvbuy.imageload.ImageThreadLoader.ImageLoadedListener;

import java.util.List;
import java.util.Map;

public class Gridview_Adapter extends BaseAdapter {
    private static final String LOG_TAG = Gridview_Adapter.class.getName();
    Context context;
    private final ImageThreadLoader imageLoader;
    private LayoutInflater inflater;
    /**
     * Grid items keyed by "imageUrl", "name", "SPPrice", "formerlyPrice", "soldCount" and "agio";
     * null until setGalleritem.
     */
    private List<Map<String, String>> galleritem=null;
    public Gridview_Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageThreadLoader.getOnDiskInstance(context);
    }

    @Override
    public int getCount() {
        // Calls size directly, so setGalleritem must run first.
        return galleritem.size();
    }

    @Override
    public Object getItem(int position) {
        return galleritem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View contentview, ViewGroup parent) {
        ViewHolder viewholder=null;
        // A new cell inflates its layout and caches all eight child views in a ViewHolder on the
        // tag; recycled cells reuse it.
        if(contentview==null){
            viewholder=new ViewHolder();
            contentview=inflater.inflate(R.layout.gridview_item, null);
            viewholder.specialGridviewImage=(ImageView) contentview.findViewById(R.id.gridview_item_image);
            viewholder.specialGridviewName=(TextView) contentview.findViewById(R.id.girdview_item_name);
            viewholder.specialGridviewNewPrice=(TextView) contentview.findViewById(R.id.girdview_item_newprice);
            viewholder.specialGridviewPrice=(TextView) contentview.findViewById(R.id.girdview_item_price);
            viewholder.specialGridviewNum=(TextView) contentview.findViewById(R.id.girdview_item_num);
            viewholder.specialGridviewDiscount=(TextView) contentview.findViewById(R.id.girdview_item_discount);
            viewholder.girdview_item_num_name=(TextView) contentview.findViewById(R.id.girdview_item_num_name);
            viewholder.girdview_item_discount_name=(TextView) contentview.findViewById(R.id.girdview_item_discount_name);
            contentview.setTag(viewholder);
        }else{
            viewholder=(ViewHolder) contentview.getTag();
        }
        // A recycled view drops the picture of the item it showed before.
        viewholder.specialGridviewImage.setImageDrawable(null);
        // The name check runs only for the last position because && stops early; for example with
        // 10 items only position 9 compares its name. That item must have a "name" or equals
        // throws.
        if ((position + 1) == getCount() && galleritem.get(position).get("name").equals("加载数据")) {
            viewholder.specialGridviewImage.setBackgroundResource(R.drawable.vote_default);
            // setHeight takes pixels, so the emptied name view is 50 px tall.
            viewholder.specialGridviewName.setHeight(50);
            viewholder.specialGridviewName.setText("");
            viewholder.specialGridviewNewPrice.setVisibility(View.GONE);
            viewholder.specialGridviewPrice.setVisibility(View.GONE);
            viewholder.specialGridviewNum.setVisibility(View.GONE);
            viewholder.specialGridviewDiscount.setVisibility(View.GONE);
            viewholder.girdview_item_num_name.setVisibility(View.GONE);
            viewholder.girdview_item_discount_name.setVisibility(View.GONE);
        }else{
            // a recycled "load more" cell has these hidden
            viewholder.specialGridviewNewPrice.setVisibility(View.VISIBLE);
            viewholder.specialGridviewPrice.setVisibility(View.VISIBLE);
            viewholder.specialGridviewNum.setVisibility(View.VISIBLE);
            viewholder.specialGridviewDiscount.setVisibility(View.VISIBLE);
            viewholder.girdview_item_num_name.setVisibility(View.VISIBLE);
            viewholder.girdview_item_discount_name.setVisibility(View.VISIBLE);
            // The picture is only looked up for real items, never for the load-more cell.
            String imageurl=galleritem.get(position).get("imageUrl");
            if(imageurl!=null&&imageurl.length()>0){
                // The position is passed unshifted, so imageLoaded targets child position -
                // firstVisible. The parent must be an AdapterView for the cast.
                Drawable cachedImage = imageLoader.loadImage(imageurl,
                        new ImageLoadListener(position,
                                (AdapterView<?>) parent));
                if (cachedImage == null) {
                    // A placeholder background, which a picture set later as the image draws over.
                    viewholder.specialGridviewImage.setBackgroundResource(R.drawable.vote_default);
                } else {
                    viewholder.specialGridviewImage.setImageDrawable(cachedImage);
                    viewholder.specialGridviewImage.setScaleType(ScaleType.FIT_XY);
                }
            }else{
                viewholder.specialGridviewImage.setBackgroundResource(R.drawable.vote_default);
                viewholder.specialGridviewImage.setScaleType(ScaleType.FIT_XY);
            }
            viewholder.specialGridviewName.setText(galleritem.get(position).get("name"));
            // Prices, count and discount are shown as the raw map strings with no unit suffix,
            // except the "原价:" prefix on the original price.
            viewholder.specialGridviewNewPrice.setText(galleritem.get(position).get("SPPrice"));
            viewholder.specialGridviewPrice.setText("原价:"+galleritem.get(position).get("formerlyPrice"));
            viewholder.specialGridviewNum.setText(galleritem.get(position).get("soldCount"));
            viewholder.specialGridviewDiscount.setText(galleritem.get(position).get("agio"));
            viewholder.specialGridviewPrice.getPaint().setAntiAlias(true);//抗锯齿
            // setFlags replaces all paint flags with strikethrough and anti-alias, striking
            // through the original price.
            viewholder.specialGridviewPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);  //加上删除线
        }
        return contentview;
    }

    /**
     * Cached child views of a grid cell, including the two label views hidden for the load-more
     * cell.
     */
    final class ViewHolder{
        ImageView specialGridviewImage;//图片
        TextView specialGridviewName;//名字
        TextView specialGridviewNewPrice;//新价格
        TextView specialGridviewPrice;//原价格
        TextView specialGridviewNum;//购买数量
        TextView specialGridviewDiscount;//折扣
        TextView girdview_item_num_name;//购买数量的旁边的文字
        TextView girdview_item_discount_name;//商品折扣的旁边的文字
    }


    /**
     * Keeps the position and grid so a picture that arrives later can be drawn into the cell now
     * showing that position.
     */
    private class ImageLoadListener implements
            ImageLoadedListener {
        private int position;
        private AdapterView<?> parent;

        public ImageLoadListener(int position, AdapterView<?> parent) {
            this.position = position;
            this.parent = parent;

        }

        /**
         * Turns the position into a child index by subtracting the first visible position; when
         * the cell has scrolled away getChildAt returns null and the picture is dropped with a
         * warning.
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
                    .findViewById(R.id.gridview_item_image);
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

    public List<Map<String, String>> getGalleritem() {
        return galleritem;
    }

    /**
     * Stores the reference only; the caller must make the grid redraw.
     */
    public void setGalleritem(List<Map<String, String>> galleritem) {
        this.galleritem = galleritem;
    }
}
