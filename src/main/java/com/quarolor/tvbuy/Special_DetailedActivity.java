/*
 * Shows one discounted product from the extras of the Intent that started it. onCreate fills the
 * price, saving and sold-count views from those extras. It then uses the "shop" and "request"
 * extras to post one of three detail requests for the product id. Each request's onSuccess parses
 * the JSON into its own field. Its onFinish reads that field to load the image pages and the
 * decoded activity text, and to store the phone number and video address that onClick later needs.
 * All three requests share the single progressb dialog, which is shown in onStart and dismissed on
 * failure, on finish or in onDestroy.
 */
package com.quarolor.tvbuy;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.mobclick.android.MobclickAgent;
import com.quarolor.Utils.AbstractActivity;
import com.quarolor.Utils.Base64;
import com.quarolor.Utils.BuyRestClient;
import com.quarolor.Utils.JSONUtils;
import com.quarolor.http.AsyncHttpResponseHandler;
import com.quarolor.http.RequestParams;
import com.quarolor.tvbuy.adapter.detailImageAdapter;
import com.quarolor.tvbuy.dialogs.DialogHelper;
import com.quarolor.tvbuy.entiy.TVOSShopDetail;
import com.quarolor.tvbuy.entiy.TVSDShopDetail;
import com.quarolor.tvbuy.entiy.TVSPShopDetail;
import com.quarolor.tvbuy.entiy.tvgdpetailContent.list;
import com.quarolor.tvbuy.pay.MobileSecurePayHelper;
import com.quarolor.tvbuy.widget.CirclFlow;
import com.quarolor.tvbuy.widget.ViewFlow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

   public class Special_DetailedActivity extends  AbstractActivity implements View.OnClickListener{
	static String  TAG="Special_DetailedActivity";
	private ViewFlow viewflow;
	private detailImageAdapter detailadapter;
	/**
	 * Page indicator under the image ViewFlow. Its count is reset from the adapter each time a
	 * response brings images.
	 */
	private CirclFlow flowindicator;
	TextView title_name,timename,savetextview,time,pricetextview,oldtextview,agiotextview,
	count,activitycontent,save_title;
	private LinearLayout linearshop;
	private Context mContext;
	private RelativeLayout relativeshop;
	/**
	 * The three detail fields each hold the parsed response of their own request. A field stays
	 * null if its request was never sent or its JSON failed to parse, and onFinish then changes
	 * nothing.
	 */
	private TVOSShopDetail tvosshopdetail;
	private TVSPShopDetail tvspshopdetail;
	private TVSDShopDetail  tvsdshopdetail;
	/**
	 * Set only from a response. onClick checks both before use, so the call and play buttons do
	 * nothing until a response supplies a value.
	 */
	private String videoUrl,tel;
	/**
	 * price starts as the SPPrice extra and is replaced by the SP response. name comes from the
	 * "name" extra. Both are forwarded to BuyNumberActivity.
	 */
	private String price=null,name=null;
	/**
	 * Shared by every request. It stays null until the first onStart, and each later onStart
	 * replaces it with a new dialog.
	 */
	private ProgressDialog progressb = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.special_detailed);
		MobileSecurePayHelper mspHelper=new MobileSecurePayHelper(this);
		mspHelper.detectMobile_sp();
		mContext=this;
      name=getIntent().getStringExtra("name");
		SetTitle(name);
		prepareView();
	}
  
	private void prepareView(){		
		flowindicator=(CirclFlow)findViewById(R.id.buycircle_detailed);
		viewflow=(ViewFlow)findViewById(R.id.buy_detailed_viewflow);
		detailadapter=new detailImageAdapter(this);
		// One page is assumed until a response supplies the real image count.
		flowindicator.setCount(1);
		viewflow.setFlowIndicator(flowindicator);
	String shop=getIntent().getStringExtra("shop");
	String pid=getIntent().getStringExtra("pid");
 price=getIntent().getStringExtra("SPPrice");
	 String requestid=getIntent().getStringExtra("request");
	time=(TextView) findViewById(R.id.special_detailed_rema_time);
	timename=(TextView) findViewById(R.id.special_detailed_time_name);
	title_name=(TextView) findViewById(R.id.special_title_name);
	save_title=(TextView) findViewById(R.id.special_detailed_save_name);
	savetextview=(TextView) findViewById(R.id.special_detailed_save);
	// The "request" extra must be present, or equals throws. For ids "1" and "2" the time row is
	// relabelled to show the saving and the save row to show the discount. For example,
	// formerlyprice "300" and SPPrice "120" give "180.0元". Both extras must parse as numbers or
	// parseDouble throws.
	if(requestid.equals("2")||requestid.equals("1"))
	{
		timename.setText("节省: ");
		time.setText((Double.parseDouble(getIntent().getStringExtra("formerlyprice")) -Double.parseDouble(price))+"元");
		save_title.setText("折扣: ");	
		savetextview.setText(getIntent().getStringExtra("agio")+"折");
		title_name.setText("商品详情");
	}else
	{
	// For other ids the saving is shown only when formerlyprice is given, and price must then
	// parse as well.
	if(getIntent().getStringExtra("formerlyprice")!=null)
		savetextview.setText((Double.parseDouble(getIntent().getStringExtra("formerlyprice")) -Double.parseDouble(price))+"元");
	}
	pricetextview=(TextView) findViewById(R.id.special_detailed_newprice);
	pricetextview.setText("TV特供价："+price+"元");

	oldtextview=(TextView) findViewById(R.id.special_detailed_oldprice);
	oldtextview.setText(getIntent().getStringExtra("formerlyprice")+"元");
	agiotextview=(TextView) findViewById(R.id.special_detailed_rema);
	agiotextview.setText(getIntent().getStringExtra("agio")+"折");

	// Only id "0" makes the remaining-time label and the agio view visible. Other ids leave them
	// as the layout defines them.
	if(requestid.equals("0"))
	{
	TextView remainName=(TextView) findViewById(R.id.special_detailed_rema_name);
	remainName.setVisibility(View.VISIBLE);
	agiotextview.setVisibility(View.VISIBLE);
	}
	count=(TextView) findViewById(R.id.special_detailed_number);
	count.setText(getIntent().getStringExtra("soldCount"));
	activitycontent=(TextView) findViewById(R.id.special_detailed_content_textview);
	TextView playtext=(TextView) findViewById(R.id.special_detailed_void_button);
     playtext.setOnClickListener(this);
  	TextView teltext=(TextView) findViewById(R.id.special_detailed_tel_button);
   	teltext.setOnClickListener(this);
    Button buttonshop=(Button) findViewById(R.id.shop_buton);
    buttonshop.setOnClickListener(this);
    Button buttonbg=(Button) findViewById(R.id.special_detailed_buy);
    buttonbg.setOnClickListener(this);
    Button buttonqg=(Button) findViewById(R.id.special_detailed_getticket_button);
    buttonqg.setOnClickListener(this);
	relativeshop=(RelativeLayout) findViewById(R.id.specialbuy_detailed_content_relative);
	linearshop=(LinearLayout) findViewById(R.id.special_detailed_content_linear);
	// With shop "0", id "0" posts getTVSPShopDetail, id "2" posts getTVDSShopDetail, and any other
	// id sends nothing. Shop "1" always posts getTVOSShopDetail. Any other shop value sends no
	// request and leaves both content blocks as laid out.
	if(shop.equals("0"))
	{
		linearshop.setVisibility(View.VISIBLE);
		relativeshop.setVisibility(View.GONE);
		if(requestid.equals("0"))
		{
		TVSPShopDetailRequest(pid);
		}
		else if(requestid.equals("2"))
		{
			TVSDShopDetailRequest(pid);
		}
	}
	else  if(shop.equals("1"))
	{
		linearshop.setVisibility(View.GONE);
		relativeshop.setVisibility(View.VISIBLE);
		TVOSShopDetailRequest(pid);
	}
}
	
	@Override
		public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Passes the new configuration on so the ViewFlow can re-lay its pages.
		viewflow.onConfigurationChanged(newConfig);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
	// Buy and get-ticket open BuyNumberActivity with the same three extras. price is its latest
	// value, so after an SP response it is the server's price.
	case R.id.special_detailed_buy:
		Intent buyintent=new Intent();
		buyintent.putExtra("name", name);
		buyintent.putExtra("price", price);
		buyintent.putExtra("pid", getIntent().getStringExtra("pid"));
		buyintent.setClass(this, BuyNumberActivity.class);
		startActivity(buyintent);
		break;
	case R.id.shop_buton:
		// Only the OS path sets tvosshopdetail. On the SP and SD paths, or before the OS response
		// arrives, this button does nothing.
		if(tvosshopdetail!=null&&tvosshopdetail.getBid()!=null)
		{			
			Intent shopintent=new Intent();                
			shopintent.putExtra("shopinform", "1");
			shopintent.putExtra("shopid", tvosshopdetail.getBid());
			shopintent.setClass(this, ShopInformation.class);
			startActivity(shopintent);
		}

		break;
	case R.id.special_detailed_getticket_button:
		Intent tickintent=new Intent();
		tickintent.putExtra("name", name);
		tickintent.putExtra("price", price);
		tickintent.putExtra("pid", getIntent().getStringExtra("pid"));
		tickintent.setClass(this, BuyNumberActivity.class);
		startActivity(tickintent);
		break;
		 case R.id.special_detailed_tel_button:
        // ACTION_CALL dials directly and needs the CALL_PHONE permission to start.
        if(tel!=null&&tel.length()>0)
        {
    		Intent intent = new Intent(Intent.ACTION_CALL, Uri
    				.parse("tel:" + tel));
    				startActivity(intent);
        }
			break;
  case R.id.special_detailed_void_button:
	  if(videoUrl!=null)
		{
      // Asks an app that plays mp4 to open the address. If no app accepts it, startActivity
      // throws; the catch logs the error and keeps this screen open.
      Intent  intent = new Intent(Intent.ACTION_VIEW);
      String type = "video/mp4";                       
      final Uri  uri = Uri.parse(videoUrl);             
      intent.setDataAndType(uri,type);    
      try {
    	  startActivity(intent);
    	} catch (Exception e) {
    	  e.printStackTrace();
    	}		
		}
		break;
		
		}
	}
   private void TVSPShopDetailRequest(String pid) {
	   // Only the SP request checks connectivity first. When offline it shows an error dialog and
	   // sends nothing, so no dialog or handler runs.
	   if (!isNetworkAvailable()) {
			DialogHelper.getErrorDialog(this, null, "网络未连接，请设置网络").show();
		} else
		{
   	RequestParams params=new RequestParams();
   	params.put("pid", pid);
	   params.put("appVersion", "1.0");
   	BuyRestClient.tegongpost("getTVSPShopDetail", params, new AsyncHttpResponseHandler() {
   		   @Override
			public void onSuccess(String response) {
				Log.e("onSuccess", response);
							try {	 
								// On a parse error the field keeps its old value, which is null on
								// the first load, so onFinish skips every update.
								tvspshopdetail=JSONUtils.fromJson(response, new TypeToken< TVSPShopDetail>() {});
							} catch (Exception e1) {
								e1.printStackTrace();
							}
								
			}
			@Override
			public void onStart() {
				progressb = ProgressDialog.show(mContext, null, "正在加载，请稍候...");
				
				Log.e("onStart", "onStart");
			}

			@Override
			public void onFailure(Throwable error, String strMsg) {
				Log.e("onFailure", strMsg);
		    	   // Dismissed here and again checked in onFinish; the isShowing test keeps a
		    	   // second dismiss from running on an already closed dialog.
		    	   if (progressb.isShowing()){
						progressb.dismiss();
					}
			}
			@Override
			public void onFinish() {
				if (progressb.isShowing()){
					progressb.dismiss();
				}
				if(tvspshopdetail!=null)
				{
					// Each image becomes a map with the single key "url" for detailadapter. The
					// indicator count is then taken from the adapter so it matches the pages. A
					// missing or empty list keeps the current images.
					List<list> listimage=tvspshopdetail.getList();
               if(listimage!=null&&listimage.size()>0)
               {   
        	   List<Map<String,String>> image =new ArrayList<Map<String, String>>();
        	   for (list obj : listimage) {		            		
                 	Map<String,String> map=new HashMap<String, String>();
                 	map.put("url", obj.getImageUrl());
                 	image.add(map);
                }
			detailadapter.setListitem(image);
			flowindicator.setCount(detailadapter.getCount());
        	viewflow.setAdapter(detailadapter);
               } 
       if(tvspshopdetail.getActivityContent()!=null)
       {
           try {
   			// The activity text arrives Base64-encoded, and the decoded bytes become a String in
   			// the platform default charset. If decoding throws an IOException, the old text is
   			// kept.
   			activitycontent.setText(new String(Base64.decode(tvspshopdetail.getActivityContent())));
   		} catch (IOException e) {
   			e.printStackTrace();
   		}           
       } 
       // tel and videoUrl are only replaced by non-empty values, so an empty field keeps any
       // earlier value.
       if(tvspshopdetail.getTel()!=null&&tvspshopdetail.getTel().length()>0)
       {
    	   tel=tvspshopdetail.getTel();
       } 
       if(tvspshopdetail.getVideoUrl()!=null&&tvspshopdetail.getVideoUrl().length()>0)
       {
    	   videoUrl=tvspshopdetail.getVideoUrl();
       } 
      // The saving is recomputed from the response, e.g. FormerlyPrice "199" and SPPrice "99" show
      // "100.0元". A missing or non-numeric price throws here, after tel and videoUrl are already
      // stored but before the count and price fields below update.
      savetextview.setText((Double.parseDouble(tvspshopdetail.getFormerlyPrice()) -Double.parseDouble(tvspshopdetail.getSPPrice()))+"元"); 
      count.setText(tvspshopdetail.getSoldCount());
      oldtextview.setText(tvspshopdetail.getFormerlyPrice());
      agiotextview.setText(tvspshopdetail.getAgio()+"");
      // Later buy and ticket taps forward this server price instead of the Intent extra.
      price=tvspshopdetail.getSPPrice();
      pricetextview.setText("TV特供价："+tvspshopdetail.getSPPrice()+"元");
      // This path runs only for request id "0", where prepareView left the time view empty, so it
      // now shows the remaining time.
      time.setText(tvspshopdetail.getRemainTime());
		}
			}
		});
   }
	}
   
   /**
    * Posts the OS detail request with no connectivity check. Its onFinish updates only the images,
    * the activity text, tel and videoUrl, so the prices stay as prepareView set them from the
    * extras. Its parsed detail is the only one the shop button reads.
    */
   private void TVOSShopDetailRequest(String pid) {
   	RequestParams params=new RequestParams();
   	params.put("pid", pid);
 	   params.put("appVersion", "1.0");
   	BuyRestClient.teimaipost("getTVOSShopDetail", params, new AsyncHttpResponseHandler() {
		   @Override
			public void onSuccess(String response) {
				Log.e("onSuccess", response);
							try {	 
								tvosshopdetail=JSONUtils.fromJson(response, new TypeToken<TVOSShopDetail>() {});
							} catch (Exception e1) {
								e1.printStackTrace();
							}
			}
			@Override
			public void onStart() {
			 progressb = ProgressDialog.show(mContext, null, "正在加载，请稍候...");
				
				Log.e("onStart", "onStart");
			}
			@Override
			public void onFailure(Throwable error, String strMsg) {
		    	   if (progressb.isShowing()){
						progressb.dismiss();
					}
				Log.e("onFailure", strMsg);
			}
			@Override
			public void onFinish() {
			     	   if (progressb.isShowing()){
							progressb.dismiss();
						}
				   if(tvosshopdetail!=null)
				   {
					   List<list> listimage=tvosshopdetail.getList();
                if(listimage!=null&&listimage.size()>0)
                {   
          	   List<Map<String,String>> image =new ArrayList<Map<String, String>>();
          	   for (list obj : listimage) {		            		
                   	Map<String,String> map=new HashMap<String, String>();
                   	map.put("url", obj.getImageUrl());
                   	image.add(map);
                  }
			detailadapter.setListitem(image);
			flowindicator.setCount(detailadapter.getCount());
          	viewflow.setAdapter(detailadapter);
          } 
         if(tvosshopdetail.getActivityContent()!=null)
         {
             try {
     			activitycontent.setText(new String(Base64.decode(tvosshopdetail.getActivityContent())));
     		} catch (IOException e) {
     			e.printStackTrace();
     		}
         } 
         if(tvosshopdetail.getTel()!=null&&tvosshopdetail.getTel().length()>0)
         {
      	   tel=tvosshopdetail.getTel();
         } 
         if(tvosshopdetail.getVideoUrl()!=null&&tvosshopdetail.getVideoUrl().length()>0)
         {
      	   videoUrl=tvosshopdetail.getVideoUrl();
         } 
				   }
				}
			});
   }
   /**
    * Posts the SD detail request, used for shop "0" with request id "2". Handling matches the OS
    * request: no connectivity check, and no price or count updates, so the saving and discount
    * from the extras remain.
    */
   private void TVSDShopDetailRequest(String pid) {
    	RequestParams params=new RequestParams();
    	params.put("pid", pid);
    	   params.put("appVersion", "1.0");
    	BuyRestClient.zhixiaopost("getTVDSShopDetail", params, new AsyncHttpResponseHandler() {
    		   @Override
    			public void onSuccess(String response) {
    				Log.e("onSuccess", response);
    							try {	 
    								tvsdshopdetail=JSONUtils.fromJson(response, new TypeToken<TVSDShopDetail>() {});
    							} catch (Exception e1) {
    								e1.printStackTrace();
    							}
    								
    			}
    			@Override
    			public void onStart() {
    				progressb = ProgressDialog.show(mContext, null, "正在加载，请稍候...");
    				
    				Log.e("onStart", "onStart");
    			}

    			@Override
    			public void onFailure(Throwable error, String strMsg) {
    		    	   if (progressb.isShowing()){
    						progressb.dismiss();
    					}
    				Log.e("onFailure", strMsg);
    			}
    			@Override
    			public void onFinish() {
    				if (progressb.isShowing()){
						progressb.dismiss();
					}
    				if(tvsdshopdetail!=null)
    				{
    					List<list> listimage=tvsdshopdetail.getList();
                   if(listimage!=null&&listimage.size()>0)
                   {   
            	   List<Map<String,String>> image =new ArrayList<Map<String, String>>();
            	   for (list obj : listimage) {		            		
                     	Map<String,String> map=new HashMap<String, String>();
                     	map.put("url", obj.getImageUrl());
                     	image.add(map);
                    }
			detailadapter.setListitem(image);
			flowindicator.setCount(detailadapter.getCount());
            	viewflow.setAdapter(detailadapter);
                   } 
           if(tvsdshopdetail.getActivityContent()!=null)
           {
               try {
       			activitycontent.setText(new String(Base64.decode(tvsdshopdetail.getActivityContent())));
       		} catch (IOException e) {
       			e.printStackTrace();
       		}           
           } 
           if(tvsdshopdetail.getTel()!=null&&tvsdshopdetail.getTel().length()>0)
           {
        	   tel=tvsdshopdetail.getTel();
           } 
           if(tvsdshopdetail.getVideoUrl()!=null&&tvsdshopdetail.getVideoUrl().length()>0)
           {
        	   videoUrl=tvsdshopdetail.getVideoUrl();
           } 
    			}
    				
    			}
    		});
   }
   
	   
	@Override
	public void onResume()
	{
		super.onResume();
	 	// Paired with MobclickAgent.onPause in onPause so the agent can count time spent on this
	 	// screen.
	 	MobclickAgent.onResume(this);
	}

	 @Override
	 public void onPause() {
	  super.onPause();
	 MobclickAgent.onPause(this);
	 }

	@Override
	public void onDestroy() {
		// A request still loading would leave its dialog on this closed window.
		if (progressb != null && progressb.isShowing()) {
			progressb.dismiss();
		}
		super.onDestroy();
	}
}
