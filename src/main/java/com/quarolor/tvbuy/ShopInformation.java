/*
 * Shows one merchant's details. prepareView binds the views and reads the shopid extra, then
 * fetches either merchant detail or group-buy shop detail depending on whether the shopinform
 * extra equals "1". Both fetch methods keep the same flow. onStart shows a progress dialog,
 * onSuccess parses the JSON reply into the shared shopDetail field, and onFinish fills the views
 * from it. The loaded address, coordinates and name are also stored on the application object, and
 * onDestroy resets them. Tapping the address opens the map screen, and tapping the call button
 * dials the loaded number.
 */
package com.quarolor.tvbuy;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.mobclick.android.MobclickAgent;
import com.quarolor.Utils.AbstractActivity;
import com.quarolor.Utils.Base64;
import com.quarolor.Utils.BaseAppliction;
import com.quarolor.Utils.BuyRestClient;
import com.quarolor.Utils.JSONUtils;
import com.quarolor.http.AsyncHttpResponseHandler;
import com.quarolor.http.RequestParams;
import com.quarolor.tvbuy.dialogs.DialogHelper;
import com.quarolor.tvbuy.entiy.TVGPShopDetail;
import com.quarolor.tvbuy.imageload.ImageThreadLoader;

import java.io.IOException;

public class ShopInformation extends AbstractActivity implements
		View.OnClickListener {
	/**
	 * Created in onStart of whichever request runs, and dismissed in onFailure, onFinish or
	 * onDestroy.
	 */
	private ProgressDialog progressb;// 显示提示对话框
	private Context m_context;
	private TextView shopname;
	private TextView shopcredit;
	private TextView shoptime;
	private TextView shopadd;
	private TextView shopcontent;
	private ImageView shopimage;
	private BaseAppliction app;
	/**
	 * Parsed reply of the request. It stays null when parsing throws, and in that case onFinish
	 * leaves the views unfilled.
	 */
	private TVGPShopDetail shopDetail;
	private ImageThreadLoader imageLoader;
	/**
	 * Set only from a non-empty shop number, so the call button does nothing until details with a
	 * number have loaded.
	 */
	private String telphone;
	private Button tel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.shop_inf);
		app = (BaseAppliction) this.getApplication();
		m_context = this;
		this.SetTitle("商户信息");
		prepareView();
	}

	@Override
	public void onDestroy() {
		// Clears the shop values this screen placed on the application object, so no stale
		// address, coordinates or title of this shop remain there.
		app.setShopAdder(null);
		app.setShoplat(0);
		app.setShoplng(0);
		app.setShoptitle(null);
		// A request still loading would leave its dialog on this closed window.
		if (progressb != null && progressb.isShowing()) {
			progressb.dismiss();
		}
		super.onDestroy();
	}

	private void prepareView() {
		shopimage = (ImageView) findViewById(R.id.shop_inf_imageview);
		shopname = (TextView) findViewById(R.id.shop_inf_name);
		shopcredit = (TextView) findViewById(R.id.shop_inf_credit);
		shoptime = (TextView) findViewById(R.id.shop_inf_time);
		shopadd = (TextView) findViewById(R.id.shop_inf_adder);
		shopadd.setOnClickListener(this);
		tel = (Button) findViewById(R.id.shop_inf_tel);
		tel.setOnClickListener(this);
		shopcontent = (TextView) findViewById(R.id.shop_inf_content);
		Intent intent = getIntent();
		String shopid = intent.getStringExtra("shopid");
		// shopinform 为 1 时查询商户详情，否则查询团购商家详情
		if(getIntent().getStringExtra("shopinform").equals("1")){
			TVOSMerchantDetail(shopid);
		}else{
			TVGPShopDetail(shopid);
		}
		
		imageLoader = ImageThreadLoader.getOnDiskInstance(m_context);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_inf_adder:
			startActivity(new Intent(this, shopmap.class));
			break;
		case R.id.shop_inf_tel:
			if (telphone != null && telphone.length() > 0) {
				// ACTION_CALL places the call directly rather than opening the dialer with the
				// number filled in.
				Intent phone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ telphone));
				startActivity(phone);
			}
			break;

		}
	}

	/**
	 * Sends bid plus a fixed appVersion to getTVGPShopDetail. With no network it only shows an
	 * error dialog and sends nothing, which leaves the views empty.
	 */
	private void TVGPShopDetail(String shopid) {
		if (!isNetworkAvailable()) {
			DialogHelper.getErrorDialog(this, null, "网络未连接，请设置网络").show();
		} else {
			RequestParams params = new RequestParams();
			params.put("bid", shopid);
			params.put("appVersion", "1.0");
			BuyRestClient.post("getTVGPShopDetail", params,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String response) {
							Log.e("onSuccess", response);
							try {
								// The anonymous TypeToken subclass carries the TVGPShopDetail type
								// to JSONUtils. A reply that fails to parse is only logged.
								shopDetail = JSONUtils.fromJson(response,
										new TypeToken<TVGPShopDetail>() {
										});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						@Override
						public void onStart() {
							progressb = ProgressDialog.show(m_context, null,
									"正在加载，请稍候...");
							Log.e("onStart", "onStart");
						}

						@Override
						public void onFailure(Throwable e, String response) {
							if (progressb.isShowing()) {
								progressb.dismiss();
							}
							Log.e("onFailure", response);
						}

						@Override
						public void onFinish() {
							if (progressb.isShowing()) {
								progressb.dismiss();
							}
							// Rendering is skipped when no detail was parsed.
							if (shopDetail != null) {
								if (shopDetail.getImageUrl() != null
										&& shopDetail.getImageUrl().length() > 0) {
									// A non-null return is shown at once. Otherwise the image is
									// left for ImageLoadListener to set.
									Drawable cachedImage = imageLoader
											.loadImage(
													shopDetail.getImageUrl(),
													new ImageLoadListener());
									if (cachedImage != null) {
										shopimage.setImageDrawable(cachedImage);
									}
								}
								shopname.setText(shopDetail.getShopName());
								// Maps rate to five stars, filled ones first. For example, 3 gives
								// three filled and two empty, and any value outside 0 to 4, such
								// as 7 or -1, shows all five filled.
								if (shopDetail.getRate() == 0) {
									shopcredit.setText("信誉等级:☆☆☆☆☆");
								} else if (shopDetail.getRate() == 1) {
									shopcredit.setText("信誉等级:★☆☆☆☆");
								} else if (shopDetail.getRate() == 2) {
									shopcredit.setText("信誉等级:★★☆☆☆");
								} else if (shopDetail.getRate() == 3) {
									shopcredit.setText("信誉等级:★★★☆☆");
								} else if (shopDetail.getRate() == 4) {
									shopcredit.setText("信誉等级:★★★★☆");
								} else {
									shopcredit.setText("信誉等级:★★★★★");
								}
								shoptime.setText("营业时间:"
										+ shopDetail.getBsTime());
								shopadd.setText("地址:"
										+ shopDetail.getShopAddress());
								// Address, coordinates and title go onto the application object
								// here and are cleared again in onDestroy.
								app.setShopAdder(shopDetail.getShopAddress());
								if (shopDetail.getShopDesc() != null) {
									try {
										// The description arrives Base64-encoded. The decoded
										// bytes become text using the platform default charset,
										// and an IOException from decoding leaves the description
										// blank.
										shopcontent.setText(new String(Base64
												.decode(shopDetail
														.getShopDesc())));
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
								if (shopDetail.getShopTel() != null
										&& shopDetail.getShopTel().length() > 0) {
									telphone = shopDetail.getShopTel();
								}
								app.setShoplat(shopDetail.getShopLat());
								app.setShoplng(shopDetail.getShopLng());
								// The title is replaced only with a non-empty name, so an empty
								// name keeps whatever title the application already holds.
								if (shopDetail.getShopName() != null
										&& shopDetail.getShopName().length() > 0) {
									app.setShoptitle(shopDetail.getShopName());
								}

							}
						}
					});
		}
	}
	
	/**
	 * Same flow as TVGPShopDetail, but it posts to getTVOSMerchantDetail through teimaipost. The
	 * reply is parsed into the same TVGPShopDetail type and rendered the same way, so any
	 * rendering change must be made in both methods.
	 */
	private void TVOSMerchantDetail(String shopid) {
		if (!isNetworkAvailable()) {
			DialogHelper.getErrorDialog(this, null, "网络未连接，请设置网络").show();
		} else {
			RequestParams params = new RequestParams();
			params.put("bid", shopid);
			params.put("appVersion", "1.0");
			BuyRestClient.teimaipost("getTVOSMerchantDetail", params,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String response) {
							Log.e("onSuccess", response);
							try {
								shopDetail = JSONUtils.fromJson(response,
										new TypeToken<TVGPShopDetail>() {
										});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						@Override
						public void onStart() {
							progressb = ProgressDialog.show(m_context, null,
									"正在加载，请稍候...");
							Log.e("onStart", "onStart");
						}

						@Override
						public void onFailure(Throwable e, String response) {
							if (progressb.isShowing()) {
								progressb.dismiss();
							}
							Log.e("onFailure", response);
						}

						@Override
						public void onFinish() {
							if (progressb.isShowing()) {
								progressb.dismiss();
							}
							if (shopDetail != null) {
								if (shopDetail.getImageUrl() != null
										&& shopDetail.getImageUrl().length() > 0) {
									Drawable cachedImage = imageLoader
											.loadImage(
													shopDetail.getImageUrl(),
													new ImageLoadListener());
									if (cachedImage != null) {
										shopimage.setImageDrawable(cachedImage);
									}
								}
								shopname.setText(shopDetail.getShopName());
								if (shopDetail.getRate() == 0) {
									shopcredit.setText("信誉等级:☆☆☆☆☆");
								} else if (shopDetail.getRate() == 1) {
									shopcredit.setText("信誉等级:★☆☆☆☆");
								} else if (shopDetail.getRate() == 2) {
									shopcredit.setText("信誉等级:★★☆☆☆");
								} else if (shopDetail.getRate() == 3) {
									shopcredit.setText("信誉等级:★★★☆☆");
								} else if (shopDetail.getRate() == 4) {
									shopcredit.setText("信誉等级:★★★★☆");
								} else {
									shopcredit.setText("信誉等级:★★★★★");
								}
								shoptime.setText("营业时间:"
										+ shopDetail.getBsTime());
								shopadd.setText("地址:"
										+ shopDetail.getShopAddress());
								app.setShopAdder(shopDetail.getShopAddress());
								if (shopDetail.getShopDesc() != null) {
									try {
										shopcontent.setText(new String(Base64
												.decode(shopDetail
														.getShopDesc())));
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
								if (shopDetail.getShopTel() != null
										&& shopDetail.getShopTel().length() > 0) {
									telphone = shopDetail.getShopTel();
								}
								app.setShoplat(shopDetail.getShopLat());
								app.setShoplng(shopDetail.getShopLng());
								if (shopDetail.getShopName() != null
										&& shopDetail.getShopName().length() > 0) {
									app.setShoptitle(shopDetail.getShopName());
								}

							}
						}
					});
		}
	}

	/**
	 * Receives images that were not returned directly by loadImage, and stretches them to fill the
	 * view with FIT_XY.
	 */
	private class ImageLoadListener implements
			ImageThreadLoader.ImageLoadedListener {

		@Override
		public void imageLoaded(Drawable imageBitmap) {
			shopimage.setImageDrawable(imageBitmap);
			shopimage.setScaleType(ImageView.ScaleType.FIT_XY);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below, so the analytics agent sees when this screen
		// enters and leaves the foreground.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
