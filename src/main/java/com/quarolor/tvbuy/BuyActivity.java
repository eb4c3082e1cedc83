/*
 * Lists TV group-buy deals page by page from the getTVGP call, filtered by district id bcid and
 * category id cfid, with banner images in a ViewFlow above a pull-to-refresh MyListView.
 * Pull-to-refresh, a filter chosen in BuyChooSesortActivity and the footer's "more" link each set
 * pageIndex and refresh, then call TVGPRequest. Its onFinish merges the parsed getTVGP into
 * listitemimage and listitemview, records total and updates the footer. On first launch a
 * SharedPreferences flag opens SettingHelpActivity once, and the back key and the no-network case
 * go through dialogs handled in onClick(DialogInterface, int).
 */
package com.quarolor.tvbuy;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.mobclick.android.MobclickAgent;
import com.mobclick.android.UmengUpdateListener;
import com.quarolor.Utils.AbstractActivity;
import com.quarolor.Utils.BuyRestClient;
import com.quarolor.Utils.CheckVersionUpdateUtils;
import com.quarolor.Utils.JSONUtils;
import com.quarolor.http.AsyncHttpResponseHandler;
import com.quarolor.http.RequestParams;
import com.quarolor.tvbuy.adapter.BuyImageAdapter;
import com.quarolor.tvbuy.adapter.buy_adapter;
import com.quarolor.tvbuy.dialogs.DialogHelper;
import com.quarolor.tvbuy.entiy.getTVGP;
import com.quarolor.tvbuy.entiy.list;
import com.quarolor.tvbuy.entiy.list2;
import com.quarolor.tvbuy.widget.CirclFlow;
import com.quarolor.tvbuy.widget.MyListView;
import com.quarolor.tvbuy.widget.ViewFlow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TV团购
 */
public class BuyActivity extends AbstractActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, DialogInterface.OnClickListener {

	private MyListView listview;
	private CirclFlow flowindicator;
	private ViewFlow viewflow;
	private buy_adapter buyadapter;
	private BuyImageAdapter buyimageAdapter;
	private View view;
	private TextView moreTextView;

	private ProgressDialog progressb;
	private Context mContext;
	/**
	 * Paging state: pageIndex is the zero-based page index and total is the server's total item
	 * count. total stays -1 until a response reports a total.
	 */
	private int pageSize = 20; // 设置默认每页显示的条目
	private int pageIndex = 0;
	private int total = -1;
	private final int pageType = 0x001;
	private final int endType = 0x002;
	/**
	 * Both filters start at "0" and are sent as "did" and "cid" until a picker returns an id;
	 * changing one keeps the other.
	 */
	String bcid = "0";
	String cfid = "0";
	private LinearLayout loadProgressBar;
	/**
	 * Set by pull-to-refresh and by a filter change; onFinish clears it only when a response
	 * parsed.
	 */
	private boolean refresh = false;
	private AlertDialog exitdialog;
	private AlertDialog closedialog;
	/**
	 * One map per deal row, appended page after page and cleared when page 0 loads; onItemClick
	 * reads "tid" and "name" from it.
	 */
	List<Map<String, String>> listitemview = new ArrayList<Map<String, String>>();
	/**
	 * Banner maps for the ViewFlow, rebuilt the same way as listitemview.
	 */
	List<Map<String, String>> listitemimage = new ArrayList<Map<String, String>>();
	getTVGP setlist = null;
	private TextView area_text;
	private TextView sort_text;
	/**
	 * False until the first load's dialog is dismissed in onFinish; after that onStart shows no
	 * dialog, and only a filter change in onActivityResult shows one.
	 */
	private boolean progressDismissed = false;

	private SharedPreferences share;
	private static final String TVLOGIN_COUNT = "TVlogin_count";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tuangou);
		mContext = this;

		SetTitle("TV团购");
		// readData gives "0" when the count key was never written, which marks the first launch.
		String logCount = readData();

		prepareView();

		update();
		if (logCount.equals("0")) {

			// Writing "1" before opening the help screen means later launches read "1" and skip
			// it.
			saveData();
			Intent intent = new Intent(this, SettingHelpActivity.class);
			startActivity(intent);

		}

	}

	// 把数据写入到SharedPreferences文件中
	public void saveData() {
		// commit writes synchronously, so the flag is stored before the help screen starts.
		getSharedPreferences(TVLOGIN_COUNT, MODE_PRIVATE).edit()
				.putString("count", "1").commit();

	}

	// 从SharedPreferences文件中读取数据
	public String readData() {
		return getSharedPreferences(TVLOGIN_COUNT, MODE_PRIVATE)
				.getString("count", "0");

	}

	/**
	 * Only message pageType is handled. It ends the refresh and swaps the footer spinner back to the
	 * "more" text.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case pageType:
				buyimageAdapter.notifyDataSetChanged();
				listview.onRefreshComplete();
				moreTextView.setVisibility(View.VISIBLE);
				loadProgressBar.setVisibility(View.GONE);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void prepareView() {

		listview = (MyListView) this.findViewById(R.id.buy_listview);

		buyadapter = new buy_adapter(this);

		flowindicator = (CirclFlow) this.findViewById(R.id.buycircle);
		buyimageAdapter = new BuyImageAdapter(this);
		viewflow = (ViewFlow) findViewById(R.id.buy_viewflow);
		// Four dots until the first response resets the count from buyimageAdapter.
		flowindicator.setCount(4);
		
		area_text=(TextView) this.findViewById(R.id.area_buy);
		sort_text=(TextView) this.findViewById(R.id.sort_buy);
		viewflow.setFlowIndicator(flowindicator);
		
		
		LinearLayout tuangou_linear_district = (LinearLayout) findViewById(R.id.tuangou_linear_district);
		LinearLayout tuangou_linear_category = (LinearLayout) findViewById(R.id.tuangou_linear_category);

		// The footer is added here, before onFinish first calls setAdapter, which older ListView
		// versions require for footers to appear.
		addPageMore();

		tuangou_linear_district.setOnClickListener(this);
		tuangou_linear_category.setOnClickListener(this);

		listview.setOnItemClickListener(this);
		listview.setonRefreshListener(new MyListView.OnRefreshListener() {
			public void onRefresh() {
				// Back to page 0, so onFinish clears both lists and sets the adapter again instead
				// of appending.
				refresh = true;
				pageIndex = 0;
				TVGPRequest();
			}
		});
		
		TVGPRequest();
	}

	
	// 退出消息框
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a first press (repeat count 0) opens the confirm dialog and consumes the key; any
		// other key event goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			closedialog = DialogHelper.getConfirmExitCreate(this, this, "您确认退出TV购?");
			closedialog.show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwarded so the banner pager can adjust to the new configuration.
		viewflow.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each resume asks CheckVersionUpdateUtils to delete the APK file at this fixed path
		// inside the app's files directory.
		String apkFileStr = "/data/data/com.quarolor.tvbuy/files/sztv.apk";
		CheckVersionUpdateUtils checkVersionUpdateUtils = new CheckVersionUpdateUtils(
				this, 0);
		checkVersionUpdateUtils.delFile(apkFileStr);

		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Moves the indicator's selected dot to the given banner index.
	 */
	public void setButton(int mCurrentBufferIndex) {
		flowindicator.setSelection(mCurrentBufferIndex);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 商圈
		case R.id.tuangou_linear_district:
			Intent intent = new Intent();
			intent.putExtra("title", "商圈");
			intent.putExtra("which", "1");
			intent.setClass(this, BuyChooSesortActivity.class);
			// onActivityResult switches on the result code, not on this request code, so the
			// picker must return result 1 for district and 2 for category.
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.down_up, R.anim.up_down);
			break;
		// 分类
		case R.id.tuangou_linear_category:
			Intent intentother = new Intent();
			intentother.putExtra("title", "分类");
			intentother.putExtra("which", "2");
			intentother.setClass(this, BuyChooSesortActivity.class);
			startActivityForResult(intentother, 2);
			overridePendingTransition(R.anim.down_up, R.anim.up_down);

			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any other result code, including a cancel, changes nothing, and data is read only inside
		// these cases.
		switch (resultCode) {

		// After the first load onStart shows no dialog, so the spinner for a filter change is
		// shown here, and only when a network exists.
		case 1:
			// 商圈
			if (progressDismissed && isNetworkAvailable())
				progressb = ProgressDialog.show(mContext, null, "正在加载，请稍候...");
			// Only the district id changes; cfid keeps its value, so the two filters combine in
			// the next request.
			bcid = data.getStringExtra("id");
			refresh = true;
			area_text.setText(data.getStringExtra("nametitle"));
			pageIndex = 0;
			TVGPRequest();
			break;

		case 2:
			// 分类
			if (progressDismissed && isNetworkAvailable())
				progressb = ProgressDialog.show(mContext, null, "正在加载，请稍候...");
			// Same as the district case, replacing cfid and keeping bcid.
			cfid = data.getStringExtra("id");
			refresh = true;
			sort_text.setText(data.getStringExtra("nametitle"));
			pageIndex = 0;
			TVGPRequest();
			break;

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (listitemview != null && listitemview.size() > 0) {
			// position 0 is the list header, so items start at 1
			if (position >= 1 && position - 1 < listitemview.size()) {

				// The deal's "tid" and "name" go to Buy_Detailed; the bounds check above drops
				// clicks on the header and footer rows.
				Intent intent = new Intent();
				intent.putExtra("tid", listitemview.get(position - 1)
						.get("tid"));
				intent.putExtra("name", listitemview.get(position - 1)
						.get("name"));
				intent.setClass(this, Buy_Detailed.class);
				startActivity(intent);
			}
		}
	}
	
	
	/**
	 * 获取团购接口调用
	 */
	private void TVGPRequest() {

		if (!isNetworkAvailable()) {
			// exitdialog ends the activity on any button, through onClick(DialogInterface, int).
			exitdialog = DialogHelper.getErrorDialog(this, this, "网络未连接，退出软件");
			exitdialog.show();
		} else {
			RequestParams params = new RequestParams();
			params.put("did", bcid);
			params.put("cid", cfid);
			params.put("appVersion", "1.0");
			// Bounds are 1-based and inclusive: page 0 asks for 1 to 20, page 2 for 41 to 60.
			params.put("startNumber", String.valueOf(pageIndex * pageSize + 1));
			params.put("endNumber", String.valueOf((pageIndex + 1) * pageSize));

			BuyRestClient.post("getTVGP", params,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String response) {
							try {
								// onStart cleared setlist, so if parsing throws it stays null.
								setlist = JSONUtils
										.fromJson(
												response,
												new TypeToken<getTVGP>() {
												});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onStart() {
							setlist = null;
							if (!progressDismissed) {
								progressb = ProgressDialog.show(mContext,
										null, "正在加载，请稍候...");
							}
						}

						@Override
						public void onFailure(Throwable e, String response) {
							// progressDismissed is left unchanged here, so when a first load
							// fails, the next onStart shows a dialog again.
							if (progressb.isShowing()) {
								progressb.dismiss();
							}
						}

						@Override
						public void onFinish() {

							// After a refresh the footer text goes back to the "more" label, in
							// case an earlier page set the no-more-data text.
							if (refresh) {
								listview.onRefreshComplete();
								moreTextView.setText("加载更多");
							}
							// A visible spinner means this load came from the footer, so the
							// spinner is swapped back to the text.
							if (loadProgressBar.getVisibility() == View.VISIBLE) {
								listview.onRefreshComplete();
								moreTextView.setVisibility(View.VISIBLE);
								loadProgressBar.setVisibility(View.GONE);
							}

							if (setlist != null) {

								// Page 0 replaces both lists; later pages append to them.
								if (pageIndex == 0) {
									listitemimage.clear();
									listitemview.clear();
								}
								List<list> listimage = setlist.getList();
								List<list2> listtg = setlist.getList2();

								if (listimage != null && listimage.size() > 0) {

									// Each banner becomes a map with url, urlid, title, desc and
									// type (as a string); the indicator count then follows the
									// adapter's count.
									for (list obj : listimage) {
										Map<String, String> map = new HashMap<String, String>();
										map.put("url", obj.getImageUrl());
										map.put("urlid", obj.getTvGPId());
										map.put("title", obj.getTitle());
										map.put("desc", obj.getDesc());
										map.put("type", String.valueOf(obj
												.getType()));
										listitemimage.add(map);

									}

									buyimageAdapter.setListitem(listitemimage);
									flowindicator.setCount(buyimageAdapter
											.getCount());
									viewflow.setAdapter(buyimageAdapter);
								}

								if (listtg != null && listtg.size() > 0) {
									for (list2 obj : listtg) {
										Map<String, String> map = new HashMap<String, String>();
										map.put("tid", obj.getTid());
										map.put("name", obj.getName());
										map.put("barGainTime",
												obj.getBarGainTime());
										map.put("mdTotal", obj.getMdTotal());
										map.put("rvTotal", obj.getRvTotal());
										map.put("surplusTime",
												obj.getSurplusTime());
										map.put("imageUrl", obj.getImageUrl());
										map.put("state", String.valueOf(obj
												.getState()));
										listitemview.add(map);
									}

								}

								// Page 0 attaches the adapter afresh, which also returns the list
								// to its top; later pages only notify, so the scroll position
								// stays.
								buyadapter.setListitem(listitemview);
								if (pageIndex == 0) {
									listview.setAdapter(buyadapter);
								} else {
									buyadapter.notifyDataSetChanged();
								}
								// The total arrives as a string. When it is absent, total keeps
								// its last value.
								if (setlist.getTotal() != null) {
									total = Integer
											.parseInt(setlist.getTotal());
								}
								// refresh is cleared only here, so after a failed parse the next
								// onFinish still restores the footer text.
								refresh = false;

								// With a total of 45, page 1 gives 40 < 45, so more remains. Page
								// 2 gives 60 >= 45, so "no more data" is shown. If total is still
								// -1, this text is shown at once.
								if ((pageIndex + 1) * pageSize >= total) {
									moreTextView.setText("无更多数据");
								}
							} else if (pageIndex > 0) {
								// Nothing arrived for this page, so the footer asks for it again.
								pageIndex -= 1;
							}

							// The first dismissal sets progressDismissed, which stops onStart from
							// showing the dialog on later loads.
							if (progressb.isShowing()) {
								progressb.dismiss();
								progressDismissed = true;
							}
						}

					});
		}

	}

	private void addPageMore() {
		view = LayoutInflater.from(this).inflate(R.layout.list_page_load, null);
		moreTextView = (TextView) view.findViewById(R.id.more_id);
		loadProgressBar = (LinearLayout) view.findViewById(R.id.load_id);
		moreTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Inverse of the onFinish test: with total 45 and pageIndex 1, 40 < 45 loads page
				// 2; while total is -1, clicks do nothing.
				if ((pageIndex + 1) * pageSize < total) {
					Log.e("pageIndex", "pageIndex");
					moreTextView.setVisibility(View.GONE);
					loadProgressBar.setVisibility(View.VISIBLE);
					pageIndex = pageIndex + 1;

					TVGPRequest();
				}

			}
		});
		listview.addFooterView(view);

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// exitdialog closes the activity on any button; closedialog only on the positive one.
		if (dialog == exitdialog) {
			finish();
		} else if (dialog == closedialog) {

			if (which == DialogInterface.BUTTON_POSITIVE) {
				finish();
			}

		}
	}

	/**
	 * 更新功能
	 */
	public void update() {
		// Starts a check only when the agent reports no APK download in progress; otherwise a
		// toast says a download is running.
		if (!MobclickAgent.isDownloadingAPK()) {

			final ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("正在检测，请稍候...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			MobclickAgent.setUpdateOnlyWifi(false); // 参数为false代表在2G/3G及Wi-Fi下都会自动更新
			MobclickAgent.update(this);
			MobclickAgent.updateAutoPopup = true;
			// The listener dismisses progressDialog if it is showing and toasts for results 2 and
			// 3; other results show nothing here.
			MobclickAgent.setUpdateListener(new UmengUpdateListener() {
				@Override
				public void onUpdateReturned(int arg) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					switch (arg) {
					case 2: // none wifi
						Toast.makeText(mContext, "wifi 不可用", Toast.LENGTH_SHORT)
								.show();
						break;
					case 3: // time out
						Toast.makeText(mContext, "操作超时，请重试",
								Toast.LENGTH_SHORT).show();
						break;

					}
				}
			});

		} else {

			Toast.makeText(mContext, "正在下载中，请稍候……", Toast.LENGTH_SHORT)
					.show();
		}
	}


}
