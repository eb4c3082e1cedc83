/*
 * Shows a paged product list. Each request asks the server for a 1-based item range taken from
 * pageIndex and pageSize, and the parsed rows are added to listitemview, which backs both the
 * adapter and the item click handler. The first load starts in prepareView. A tap on the footer
 * text asks for the next page, and pull-to-refresh goes back to page 0, whose reply replaces the
 * old rows. The total from the reply decides whether the footer may load more and when it says
 * nothing is left. The back key asks for confirmation before the activity finishes.
 */
package com.quarolor.tvbuy;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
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
import com.quarolor.tvbuy.adapter.DirectAdapter;
import com.quarolor.tvbuy.dialogs.DialogHelper;
import com.quarolor.tvbuy.entiy.TVDSShopList;
import com.quarolor.tvbuy.entiy.TVOSShopListlist;
import com.quarolor.tvbuy.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirectbuyActivity extends AbstractActivity implements
		AdapterView.OnItemClickListener, DialogInterface.OnClickListener {
	private MyListView listview;
	private Context mContext;
	private TextView moreTextView;
	private LinearLayout loadProgressBar;
	private View view;
	private ProgressDialog progressb;
	private DirectAdapter directadapter;
	/**
	 * pageIndex is the zero-based page index. Each request asks for items pageIndex*pageSize+1
	 * through (pageIndex+1)*pageSize, so page 2 gives items 41 to 60.
	 */
	private int pageSize = 20;
	private int pageIndex = 0;
	/**
	 * -1 until a reply gives a total; while it is -1 the footer check (pageIndex+1)*pageSize <
	 * total is false, so no further page can be requested.
	 */
	private int total = -1;
	private TVDSShopList tvdsshoplist;
	/**
	 * Set once the blocking dialog has been dismissed after a load; later loads, such as refresh
	 * or next page, show no dialog and rely on the list header or footer progress.
	 */
	private boolean progressDismissed = false;
	/**
	 * True from a pull-to-refresh until a reply with items is processed; while true, onFinish ends
	 * the refresh animation and resets the footer text.
	 */
	private boolean refresh = false;
	/**
	 * Rows collected across pages; list position p maps to row p-1 because of the header.
	 */
	private List<Map<String, String>> listitemview = new ArrayList<Map<String, String>>();
	private AlertDialog closedialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.direct);
		mContext = this;
		this.SetTitle("TV直销");
		prepareView();
	}

	private void prepareView() {
		listview = (MyListView) this.findViewById(R.id.direct_listview);
		directadapter = new DirectAdapter(this);
		listview.setOnItemClickListener(this);
		// The footer is added here, before the first reply sets the adapter, since older ListView
		// versions reject addFooterView after setAdapter.
		addPageMore();
		TVDSShopListPRequest();
		listview.setonRefreshListener(new MyListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				refresh = true;
				// Resetting to page 0 makes the reply clear the old rows and attach the adapter
				// afresh.
				pageIndex = 0;
				TVDSShopListPRequest();

			}
		});

	}

	private void addPageMore() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.list_page_load, null);
		moreTextView = (TextView) view.findViewById(R.id.more_id);
		loadProgressBar = (LinearLayout) view.findViewById(R.id.load_id);
		moreTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Example: pageSize 20, pageIndex 0, total 45 gives 20 < 45, so page 1 (items 21
				// to 40) loads; at pageIndex 2, 60 < 45 fails and taps are ignored.
				if ((pageIndex + 1) * pageSize < total) {
					Log.e("pageIndex", "pageIndex");
					// The text is swapped for the progress row, and onFinish swaps them back when
					// it finds that row visible.
					moreTextView.setVisibility(View.GONE);
					loadProgressBar.setVisibility(View.VISIBLE);
					pageIndex += 1;
					TVDSShopListPRequest();
				}

			}
		});
		listview.addFooterView(view);
	}

	private void removeMore() {
		listview.removeFooterView(view); // 删除底部视图
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position 0 is the list header, items start at 1
		if (listitemview != null && listitemview.size() > 0
				&& listitemview.size() > position - 1 && position >= 1) {
			// Row keys go out under other extra names: GPPrice as SPPrice, martPrice as
			// formerlyprice, agioPrice as agio, buyTotal as soldCount.
			Intent intent = new Intent();
			intent.putExtra("shop", "0");
			intent.putExtra("request", "2");
			intent.putExtra("pid", listitemview.get(position - 1).get("pid"));
			intent.putExtra("SPPrice", listitemview.get(position - 1).get(
					"GPPrice"));
			intent.putExtra("formerlyprice",
					listitemview.get(position - 1).get("martPrice"));
			intent.putExtra("agio",
					listitemview.get(position - 1).get("agioPrice"));
			intent.putExtra("soldCount",
					listitemview.get(position - 1).get("buyTotal"));
			intent.putExtra("name", listitemview.get(position - 1).get("name"));
			intent.setClass(this, Special_DetailedActivity.class);
			startActivity(intent);
		}
	}

	private void TVDSShopListPRequest() {
		if (!isNetworkAvailable()) {
			DialogHelper
					.getErrorDialog(this, null, "网络未连接，请设置网络")
					.show();
		} else {
			RequestParams params = new RequestParams();
			params.put("startNumber", String.valueOf(pageIndex * pageSize + 1));
			params.put("endNumber", String.valueOf((pageIndex + 1) * pageSize));
			BuyRestClient.zhixiaopost("getTVDSShopList", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(String response) {
							Log.e("onSuccess", response);
							try {
								tvdsshoplist = JSONUtils.fromJson(response,
										new TypeToken<TVDSShopList>() {
										});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onStart() {
							// Clearing the previous reply first means a failed or unparsable
							// response leaves tvdsshoplist null, which onFinish reads as nothing
							// arrived.
							tvdsshoplist = null;
							if (!progressDismissed)
								progressb = ProgressDialog.show(mContext,
										null, "正在加载，请稍候...");
							Log.e("onStart", "onStart");
						}

						@Override
						public void onFailure(Throwable error, String content) {
							Log.e("onFailure", content);
							if (progressb.isShowing())
								progressb.dismiss();// 取消
						}

						@Override
						public void onFinish() {
							// progressDismissed is set only when a dialog was really open, so the
							// first dismissal switches every later load to the dialog-free mode.
							if (progressb.isShowing()) {
								progressb.dismiss();// 取消
								progressDismissed = true;
							}
							if (refresh) {
								listview.onRefreshComplete();
								moreTextView.setText("加载更多");
							}

							// A visible progress row means this load came from the footer, so the
							// tappable text is restored whether the load worked or not.
							if (loadProgressBar.getVisibility() == View.VISIBLE) {
								listview.onRefreshComplete();
								moreTextView.setVisibility(View.VISIBLE);
								loadProgressBar.setVisibility(View.GONE);
							}
							if (tvdsshoplist != null) {
								// Clearing happens only after a reply has parsed, so a failed
								// refresh keeps the old rows on screen.
								if (pageIndex == 0) {
									listitemview.clear();
								}
								List<TVOSShopListlist> itemlist = tvdsshoplist
										.getList();
								// When a page has no items, total, the footer text and the refresh
								// flag are all left as they were.
								if (itemlist != null && itemlist.size() > 0) {
									for (TVOSShopListlist obj : itemlist) {
										HashMap<String, String> map = new HashMap<String, String>();
										map.put("name", obj.getName());
										map.put("GPPrice", obj.getGPPrice());
										map.put("martPrice",
												obj.getMartPrice());
										map.put("agioPrice",
												obj.getAgioPrice());
										map.put("pid", obj.getPid());
										map.put("spareTime",
												obj.getSpareTime());
										map.put("buyTotal",
												obj.getBuyTotal());
										map.put("imageUrl",
												obj.getImageUrl());
										listitemview.add(map);
									}
									directadapter
											.setListitem(listitemview);
									// The first page attaches the adapter; later pages reuse the
									// one already attached and only notify it of the new rows.
									if (pageIndex == 0) {

										listview.setAdapter(directadapter);
									} else {
										directadapter
												.notifyDataSetChanged();
									}

									// total arrives as a string and is parsed here; when the reply
									// has none, the previous total is kept.
									if (tvdsshoplist.getTotal() != null) {
										total = Integer.parseInt(tvdsshoplist
												.getTotal());
									}
									// Example: total 45 at pageIndex 2 gives 60 >= 45, so the
									// footer reads as exhausted; total 60 also ends it there,
									// since items 41 to 60 were the last.
									if ((pageIndex + 1) * pageSize >= total) {
										moreTextView.setText("无更多数据");
									}
									refresh = false;
								}

							} else if (pageIndex > 0) {
								// Nothing arrived for this page, so the footer asks for it again.
								pageIndex -= 1;
							}
						}
					});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a fresh back press opens the exit dialog and is consumed; other keys and repeated
		// back events go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			// The activity is passed as both context and button listener, so the user's choice
			// comes back through onClick below.
			closedialog = DialogHelper.getConfirmExitCreate(this,
					this, "您确认退出TV购?");
			closedialog.show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the confirm button of the exit dialog closes the activity.
		if (dialog == closedialog && which == DialogInterface.BUTTON_POSITIVE) {

			this.finish();
		}

	}
}
