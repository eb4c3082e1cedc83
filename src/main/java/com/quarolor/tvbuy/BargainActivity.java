/*
 * Shows a paged list of bargain products for the shop id in the launching intent, fetched 20 at a
 * time from getBargainShopList. Pull-to-refresh reloads from page 0, the footer loads the next
 * page while total allows, and tapping a row opens BargainDetailActivity with that row's fields.
 * Requests are asynchronous: onStart clears the parsed result, onSuccess parses it into shoplist,
 * and onFinish does all list, footer and dialog updates. The listeners and callbacks share
 * pageIndex, total, refresh and progressDismissed.
 */
package com.quarolor.tvbuy;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.mobclick.android.MobclickAgent;
import com.quarolor.Utils.AbstractActivity;
import com.quarolor.Utils.BuyRestClient;
import com.quarolor.Utils.JSONUtils;
import com.quarolor.http.AsyncHttpResponseHandler;
import com.quarolor.http.RequestParams;
import com.quarolor.tvbuy.adapter.Bargai_adapter;
import com.quarolor.tvbuy.dialogs.DialogHelper;
import com.quarolor.tvbuy.entiy.bargainshoplist.BargainShopList;
import com.quarolor.tvbuy.entiy.bargainshoplist.list;
import com.quarolor.tvbuy.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BargainActivity extends AbstractActivity implements
		AdapterView.OnItemClickListener {

	private MyListView listview;
	private Bargai_adapter bargaiadapter;
	private ProgressDialog progressb;
	private TextView moreTextView;
	private LinearLayout loadProgressBar;
	private BargainShopList shoplist;
	private Context m_context;
	private String shopid;
	private int pageSize = 20;
	private View view;
	/**
	 * Zero-based page number. onFinish moves it back if a later page brings no data.
	 */
	private int pageIndex = 0;
	/**
	 * Stays -1 until a response carries a total, so the footer cannot load more before then.
	 */
	private int total = -1;
	/**
	 * Set once onFinish has dismissed the dialog. After that, later loads show no dialog.
	 */
	private boolean progressDismissed = false;
	private boolean refresh = false;
	/**
	 * One map of string fields per product row. The adapter is given this same list.
	 */
	List<Map<String, String>> listitemview = new ArrayList<Map<String, String>>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bargain);
		m_context = this;
		SetTitle("砍价商品");
		prepareView();
	}

	private void prepareView() {
		listview = (MyListView) findViewById(R.id.bargain_listview);
		bargaiadapter = new Bargai_adapter(this);
		// Runs before the first request, so the footer is in place before onFinish sets the
		// adapter.
		addPageMore();
		listview.setOnItemClickListener(this);
		shopid = getIntent().getStringExtra("shopid");
		BargainShopList(shopid);
		listview.setonRefreshListener(new MyListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				refresh = true;
				pageIndex = 0;
				BargainShopList(shopid);

			}
		});
	}

	/**
	 * The size check also excludes the footer row. With 20 items the footer is at position 21, and
	 * 20 > 20 is false.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position 0 is the list header, so items start at 1
		if (position >= 1 && listitemview.size() > position - 1) {
			Intent intent = new Intent();
			intent.putExtra("wid", listitemview.get(position - 1).get("wid"));
			intent.putExtra("martPrice",
					listitemview.get(position - 1).get("martPrice"));
			intent.putExtra("agioPrice",
					listitemview.get(position - 1).get("agioPrice"));
			intent.putExtra("spec", listitemview.get(position - 1).get("spec"));
			intent.putExtra("GPPrice",
					listitemview.get(position - 1).get("GPPrice"));
			intent.putExtra("title", listitemview.get(position - 1)
					.get("title"));
			intent.setClass(this, BargainDetailActivity.class);
			startActivity(intent);
		}
	}

	private void addPageMore() {
		view = LayoutInflater.from(this).inflate(R.layout.list_page_load, null);
		moreTextView = (TextView) view.findViewById(R.id.more_id);
		loadProgressBar = (LinearLayout) view.findViewById(R.id.load_id);
		moreTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: with pageIndex 0 and total 35, 20 < 35 loads page 1. At pageIndex 1, 40
				// < 35 fails, so further taps do nothing. The progress bar replaces the text until
				// onFinish.
				if ((pageIndex + 1) * pageSize < total) {
					moreTextView.setVisibility(View.GONE);
					loadProgressBar.setVisibility(View.VISIBLE);
					pageIndex += 1;
					BargainShopList(shopid);
				}

			}
		});
		listview.addFooterView(view);// 添加底部视图 必须在setAdapter前
	}

	private void BargainShopList(String tid) {
		// When offline, only an error dialog appears and no request is sent.
		if (isNetworkAvailable() == false) {
			DialogHelper.getErrorDialog(this, null, "网络未连接，请设置网络").show();
		} else {
			RequestParams params = new RequestParams();
			params.put("tid", tid);
			// The range is 1-based and inclusive: pageIndex 1 asks for items 21 to 40.
			params.put("startNum", String.valueOf((pageIndex * pageSize) + 1));
			params.put("endNumber", String.valueOf((pageIndex + 1) * pageSize));
			params.put("appVersion", "1.0");

			BuyRestClient.post("getBargainShopList", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onStart() {
							shoplist = null;
							if (progressDismissed == false) {
								progressb = ProgressDialog.show(m_context,
										null, "正在加载，请稍候...");
							}
							Log.e("onStart", "onStart");
						}

						@Override
						public void onSuccess(String response) {
							Log.e("onSuccess", response);
							try {
								// onStart cleared shoplist, so a parse failure leaves it null.
								shoplist = JSONUtils.fromJson(response,
										new TypeToken<BargainShopList>() {
										});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable e, String response) {
							// progressDismissed stays false here, so the next load shows the
							// dialog again.
							if (progressb.isShowing()) {
								progressb.dismiss();
							}
							Log.e("onFailure", response);
						}

						public void onFinish() {
							// Ends a pull-to-refresh and restores the footer text, which may have
							// read "no more data".
							if (refresh == true) {
								listview.onRefreshComplete();
								moreTextView.setText("加载更多");
							}
							// The progress bar being visible means this was a footer page load, so
							// the footer goes back to its text.
							if (loadProgressBar.getVisibility() == View.VISIBLE) {
								listview.onRefreshComplete();
								moreTextView.setVisibility(View.VISIBLE);
								loadProgressBar.setVisibility(View.GONE);
							}
							if (shoplist != null) {
								List<list> itemlist = shoplist.getList();
								if (itemlist != null) {
									// Page 0, from the first load or a refresh, replaces the rows.
									// Later pages append to them.
									if (pageIndex == 0) {
										listitemview.clear();
									}
									for (list obj : itemlist) {
										Map<String, String> map = new HashMap<String, String>();
										map.put("title", obj.getTitle());
										map.put("GPPrice",
												String.valueOf(obj.getGPPrice()));
										map.put("martPrice",
												String.valueOf(obj
														.getMartPrice()));
										map.put("agioPrice",
												String.valueOf(obj
														.getAgioPrice()));
										map.put("spec", obj.getSpec());
										map.put("imageUrl", obj.getImageUrl());
										map.put("wid", obj.getWid());
										listitemview.add(map);
									}
									bargaiadapter.setListitem(listitemview);
									// Page 0 binds the adapter, which the footer must precede.
									// Later pages only notify it of the appended rows.
									if (pageIndex == 0) {
										listview.setAdapter(bargaiadapter);
									} else {
										bargaiadapter.notifyDataSetChanged();
									}
								}
							} else if (pageIndex > 0) {
								// Nothing arrived for this page, so the footer asks for it again.
								pageIndex -= 1;
							}
							if (shoplist != null && shoplist.getTotal() != null) {
								// Integer.valueOf throws NumberFormatException if the total is not
								// numeric.
								total = Integer.valueOf(shoplist.getTotal());
							}
							refresh = false;
							// Page 1 with total 35 gives 40 >= 35, which ends the list. While
							// total is -1, this always holds.
							if ((pageIndex + 1) * pageSize >= total) {
								moreTextView.setText("无更多数据");
							}
							if (progressb.isShowing()) {
								progressb.dismiss();
								progressDismissed = true;
							}
						}
					});
		}
	}

	/**
	 * The onResume and onPause overrides forward each lifecycle change to MobclickAgent.
	 */
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
