/*
 * Lists sale items in a MyListView, filtered by merchant, business district, category and search
 * text, and fetched in 20-row pages from "getTVOSShopList". Three filter buttons open
 * BuyChooSesortActivity for a result, and onActivityResult stores the picked id, updates its label
 * and reloads from page 0. Pull-to-refresh and search also restart at page 0, while a footer "load
 * more" link moves to the next page while total exceeds the rows already requested. onFinish
 * resets the header and footer state, merges rows into listitemview, updates total and marks the
 * footer when no data remains. Tapping a row opens Special_DetailedActivity with the row's fields.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.mobclick.android.MobclickAgent;
import com.quarolor.Utils.AbstractActivity;
import com.quarolor.Utils.BuyRestClient;
import com.quarolor.Utils.JSONUtils;
import com.quarolor.http.AsyncHttpResponseHandler;
import com.quarolor.http.RequestParams;
import com.quarolor.tvbuy.adapter.specialbuyAdapter;
import com.quarolor.tvbuy.dialogs.DialogHelper;
import com.quarolor.tvbuy.entiy.TVOSShopList;
import com.quarolor.tvbuy.entiy.TVOSShopListlist;
import com.quarolor.tvbuy.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements three listener interfaces; onClick is overloaded, once for views and once for the
 * exit dialog's buttons.
 */
public class SpecialBuyActivity extends AbstractActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, DialogInterface.OnClickListener {

	private MyListView listview;
	private specialbuyAdapter specialbuy_adapter;
	private ProgressDialog progressb;
	private TextView shop_text;
	private TextView area_text;
	private TextView sort_text;
	private Context mContext;
	/**
	 * Each filter id starts as "0", the value sent when nothing has been chosen; onActivityResult
	 * replaces it with the picked id.
	 */
	private String merchantId = "0"; // 商家id
	private String BCId = "0";// 商圈id
	private String sortId = "0";// 分类id
	/**
	 * Read on every request, and empty text is sent as search "0".
	 */
	EditText editview; // 搜索输入栏
	/**
	 * Footer view, kept so it can be removed from the list later.
	 */
	View view;
	private TextView moreTextView;
	private LinearLayout loadProgressBar;
	private TVOSShopList tvoshoplist;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.specialbuy);
		mContext = this;
		SetTitle("TV特卖");
		prepareView();
	}

	private void prepareView() {
		listview = (MyListView) findViewById(R.id.specialbuy_listview);
		LinearLayout district = (LinearLayout) findViewById(R.id.specialbuy_district_button);
		LinearLayout category = (LinearLayout) findViewById(R.id.specialbuy_category_button);
		LinearLayout other = (LinearLayout) findViewById(R.id.specialbuy_other_button);
		shop_text = (TextView) findViewById(R.id.shop_special);
		area_text = (TextView) findViewById(R.id.area_special);
		sort_text = (TextView) findViewById(R.id.sort_special);
		specialbuy_adapter = new specialbuyAdapter(this);
		listview.setOnItemClickListener(this);
		district.setOnClickListener(this);
		category.setOnClickListener(this);
		other.setOnClickListener(this);
		ImageButton serach = (ImageButton) findViewById(R.id.specialbuy_search_go_button);
		editview = (EditText) findViewById(R.id.specialbuy_SearchText);
		serach.setOnClickListener(this);
		// onFinish reads moreTextView and loadProgressBar, which addPageMore creates on the next
		// line.
		TVOSShopListRequest();
		addPageMore();
		listview.setonRefreshListener(new MyListView.OnRefreshListener() {

			public void onRefresh() {
				// refresh tells onFinish to end the header animation and reset the footer label.
				refresh = true;
				pageIndex = 0;
				TVOSShopListRequest();
			}
		});
	}

	/**
	 * 添加加载更多
	 */
	private void addPageMore() {
		// Inflated without a parent because it is attached as a list footer below.
		view = LayoutInflater.from(this).inflate(R.layout.list_page_load, null);
		moreTextView = (TextView) view.findViewById(R.id.more_id);
		loadProgressBar = (LinearLayout) view.findViewById(R.id.load_id);
		moreTextView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// More rows are fetched only while the server total exceeds the rows already
				// requested. With a total of 45, page 1 (40 rows) advances to page 2. total starts
				// at -1, so nothing loads before the first response sets it.
				if ((pageIndex + 1) * pageSize < total) {
					// Swaps the link for a progress bar; onFinish swaps them back when it finds
					// the progress bar visible.
					moreTextView.setVisibility(View.GONE);
					Log.e("pageIndex", "pageIndex");
					loadProgressBar.setVisibility(View.VISIBLE);
					pageIndex++;
					TVOSShopListRequest();
				}
			}
		});

		// Added here, before onFinish first calls setAdapter, which older ListView versions
		// require for footers.
		listview.addFooterView(view);
	}

	private void removeMore() {
		listview.removeFooterView(view);
	}
	/**
	 * 加载更多 End
	 */

	public void onClick(View view) {
		switch (view.getId()) {
		// Each filter button opens the same chooser with a "which" code equal to its request code,
		// 3, 4 or 5.
		case R.id.specialbuy_district_button:
			// 商家
			Intent intent = new Intent();
			intent.putExtra("title", "商家");
			intent.putExtra("which", "3");
			intent.setClass(this, BuyChooSesortActivity.class);
			startActivityForResult(intent, 3);
			// Plays a vertical slide animation for the chooser.
			overridePendingTransition(R.anim.down_up, R.anim.up_down);
			break;
		case R.id.specialbuy_category_button:
			// 商圈
			Intent intentcategory = new Intent();
			intentcategory.putExtra("title", "商圈");
			intentcategory.putExtra("which", "4");
			intentcategory.setClass(this, BuyChooSesortActivity.class);
			startActivityForResult(intentcategory, 4);
			overridePendingTransition(R.anim.down_up, R.anim.up_down);
			break;
		case R.id.specialbuy_other_button:
			// 分类
			Intent intentother = new Intent();
			intentother.putExtra("title", "分类");
			intentother.putExtra("which", "5");
			intentother.setClass(this, BuyChooSesortActivity.class);
			startActivityForResult(intentother, 5);
			overridePendingTransition(R.anim.down_up, R.anim.up_down);
			break;
		case R.id.specialbuy_search_go_button:
			// A search keeps the current filters and restarts at page 0 with the typed text.
			refresh = true;
			pageIndex = 0;
			TVOSShopListRequest();
			break;
		default:
			break;
		}

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on resultCode, not requestCode, so the chooser must return 3, 4 or 5. Any other
		// code, including a cancel, leaves the filters as they were.
		switch (resultCode) {
		case 3:
			// The dialog is shown here only where onStart skips it (progressDismissed is true after the
			// first load) and a request goes out.
			if (progressDismissed && isNetworkAvailable())
				progressb = ProgressDialog.show(mContext, null, "正在加载，请稍候...");
			refresh = true;
			// The chosen name becomes the button label and the id becomes the filter; the other
			// two filters stay, so choices combine.
			shop_text.setText(data.getStringExtra("nametitle"));
			pageIndex = 0;
			merchantId = data.getStringExtra("id");
			TVOSShopListRequest();
			break;
		case 4:
			if (progressDismissed && isNetworkAvailable())
				progressb = ProgressDialog.show(mContext, null, "正在加载，请稍候...");
			area_text.setText(data.getStringExtra("nametitle"));
			refresh = true;
			pageIndex = 0;
			BCId = data.getStringExtra("id");
			TVOSShopListRequest();
			break;
		case 5:
			if (progressDismissed && isNetworkAvailable())
				progressb = ProgressDialog.show(mContext, null, "正在加载，请稍候...");
			sort_text.setText(data.getStringExtra("nametitle"));
			refresh = true;
			pageIndex = 0;
			sortId = data.getStringExtra("id");
			TVOSShopListRequest();
			break;
		default:
			break;
		}
	}

	List<Map<String, String>> listitemview = new ArrayList<Map<String, String>>();

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Item clicks map to listitemview at position - 1. With 3 items, positions 1 to 3 map to
		// indexes 0 to 2, while position 0 (header) and position 4 (footer) are skipped.
		if (listitemview != null) {
			// position 0 is the list header, so items are offset by one
			if (listitemview.size() > position - 1) {
				if (listitemview.size() > 0) {
					if(position>=1){
					Log.e("11111", "listitemview.size()" + listitemview.size()
							+ "position" + position);
					Intent intent = new Intent();
					// The list's own keys are renamed to the extras that SpecialActivity sends,
					// for example GPPrice to SPPrice and buyTotal to soldCount.
					intent.putExtra("shop", "1");
					intent.putExtra("request", "1");
					intent.putExtra("pid", listitemview.get(position - 1)
							.get("pid"));
					intent.putExtra("SPPrice",
							listitemview.get(position - 1).get("GPPrice"));
					intent.putExtra("formerlyprice",
							listitemview.get(position - 1).get("martPrice"));
					intent.putExtra("agio",
							listitemview.get(position - 1).get("agioPrice"));
					intent.putExtra("soldCount",
							listitemview.get(position - 1).get("buyTotal"));
					intent.putExtra("name",
							listitemview.get(position - 1).get("name"));
					intent.setClass(this, Special_DetailedActivity.class);
					startActivity(intent);
					}
				}
			}

		}

	}

	private int pageSize = 20;// 每页显示行数
	private int pageIndex = 0; // 页数，记录刷了几次
	private int total = -1; // 总行数
	private boolean refresh = false;// 是刷新吗？
	private boolean progressDismissed = false;// ProgressDialog是否关闭，如果为true，则关闭了，为false，则没关闭。
	private AlertDialog closedialog;

	// 连接网络请求数据
	private void TVOSShopListRequest() {
		if (!isNetworkAvailable()) {
			DialogHelper.getErrorDialog(SpecialBuyActivity.this, null, "网络未连接，请设置网络")
					.show();
		} else {
			RequestParams params = new RequestParams();
			params.put("bid", merchantId);
			params.put("did", BCId);
			params.put("cid", sortId);
			// Empty search text becomes "0", the same placeholder the filters use.
			if (editview.getText().toString() != null) {
				if (editview.getText().toString().length() > 0) {
					params.put("search", editview.getText().toString());
				} else {
					params.put("search", "0");
				}
			} else {
				params.put("search", "0");
			}
			// Same 1-based inclusive range as SpecialActivity; pageIndex 1 requests rows 21 to 40.
			params.put("startNumber", String.valueOf(pageIndex * pageSize + 1));
			params.put("endNumber", String.valueOf((pageIndex + 1) * pageSize));
			params.put("appVersion", "1.0");

			BuyRestClient.teimaipost("getTVOSShopList", params,
					new AsyncHttpResponseHandler() {
						public void onSuccess(String response) {
							Log.e("onSuccess", response);
							try {
								tvoshoplist = JSONUtils
										.fromJson(
												response,
												new TypeToken<TVOSShopList>() {
												});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						public void onStart() {
							// Cleared so onFinish acts only on a body parsed by this request's
							// onSuccess.
							tvoshoplist = null;
							// After the first completed load this is skipped, and the filter paths
							// in onActivityResult show the dialog themselves.
							if (!progressDismissed) {
								progressb = ProgressDialog.show(mContext,
										null, "正在加载，请稍候...");
							}
						}

						public void onFailure(Throwable error, String content) {
							if (progressb.isShowing()) {
								progressb.dismiss();
							}
							Log.e("onFailure", content);
						}

						public void onFinish() {

							// A pull, search or filter change resets the footer label, since a new
							// result set may have more rows than the last one.
							if (refresh) {
								listview
										.onRefreshComplete();
								moreTextView.setText("加载更多");
							}
							// A load-more was running, so the link comes back and the progress bar
							// hides.
							if (loadProgressBar.getVisibility() == View.VISIBLE) {
								listview.onRefreshComplete();
								moreTextView.setVisibility(View.VISIBLE);
								loadProgressBar.setVisibility(View.GONE);
							}
							if (tvoshoplist != null) {

								// Page 0 replaces the rows; later pages append to them.
								if (pageIndex == 0) {
									listitemview.clear();

								}
								List<TVOSShopListlist> listName = tvoshoplist
										.getList();
								if (listName != null && listName.size() > 0) {
									/**
									 * 把返回过来的数据放到List集中起到
									 */
									for (TVOSShopListlist obj : listName) {
										HashMap<String, String> map = new HashMap<String, String>();
										map.put("name", obj.getName());
										map.put("GPPrice", obj.getGPPrice());
										map
												.put("martPrice", obj
														.getMartPrice());
										map.put("agioPrice", obj
														.getAgioPrice());
										map.put("pid", obj
												.getPid());
										map.put("spareTime", obj
												.getSpareTime());
										map.put("buyTotal", obj.getBuyTotal());
										map
												.put("imageUrl", obj.getImageUrl());
										listitemview.add(map);
									}

								}
								specialbuy_adapter
										.setListitem(listitemview);
								// Page 0 attaches the adapter again, which resets the list, while
								// later pages only notify it so the scroll position stays.
								if (pageIndex == 0) {
									listview
											.setAdapter(specialbuy_adapter);
								} else {
									specialbuy_adapter.notifyDataSetChanged();
								}
							} else if (pageIndex > 0) {
								// Nothing arrived for this page, so the footer asks for it again.
								pageIndex -= 1;
							}
							// total changes only when the response carries it; otherwise the last
							// value stays.
							if (tvoshoplist != null && tvoshoplist.getTotal() != null) {
								total = Integer.parseInt(tvoshoplist.getTotal());
							}
							refresh = false;
							// With total 45 and pageIndex 2, 60 >= 45 marks the footer "无更多数据".
							// While total is still -1 the footer gets this mark too.
							if ((pageIndex + 1) * pageSize >= total) {
								moreTextView.setText("无更多数据");
							}
							if (progressb.isShowing()) {

								progressb.dismiss();
								// From now on onStart skips the dialog for every later request.
								progressDismissed = true;
							}

						}
					});

		}
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// Kept in closedialog so the dialog onClick below can tell it apart.
			closedialog = DialogHelper.getConfirmExitCreate(
					SpecialBuyActivity.this, this, "您确认退出TV购?");
			closedialog.show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button of the exit dialog finishes the activity.
		if (dialog == closedialog) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				finish();
				break;
			default:
				break;
			}
		}

	}

}
