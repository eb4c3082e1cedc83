/*
 * Shows a pick list of trading areas, categories or merchants fetched from a server, and returns
 * the chosen entry to the calling activity. prepareView reads the "title" and "which" extras and
 * starts one of two request helpers. Each helper's handler parses the reply into a response field
 * in onSuccess. In onFinish it copies the entries into listitem as maps with "BCName" and "id"
 * keys, appends an "all" row with id "0" and hands the list to the adapter. onItemClick reads the
 * tapped map from that same listitem and finishes with a result whose code is the numeric "which"
 * extra.
 */
package com.quarolor.tvbuy;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.mobclick.android.MobclickAgent;
import com.quarolor.Utils.AbstractActivity;
import com.quarolor.Utils.BuyRestClient;
import com.quarolor.Utils.JSONUtils;
import com.quarolor.http.AsyncHttpResponseHandler;
import com.quarolor.http.RequestParams;
import com.quarolor.tvbuy.adapter.buychoose_adapter;
import com.quarolor.tvbuy.dialogs.DialogHelper;
import com.quarolor.tvbuy.entiy.tvgpbussesdata.getTVGPBussesData;
import com.quarolor.tvbuy.entiy.tvgpbussesdata.list;
import com.quarolor.tvbuy.entiy.tvgpordercontent.getTVGPOrderContent;
import com.quarolor.tvbuy.entiy.tvosbcList.TVOSBCList;
import com.quarolor.tvbuy.entiy.tvosmerchan.TVOSMerchantList;
import com.quarolor.tvbuy.entiy.tvossort.TVOSSortList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own list click listener and as the button listener of the offline error dialog.
 */
public class BuyChooSesortActivity extends AbstractActivity implements
		AdapterView.OnItemClickListener, DialogInterface.OnClickListener {
	/**
	 * Kept so the anonymous response handlers can give the activity as the ProgressDialog context,
	 * since this inside them refers to the handler.
	 */
	private Context mContext;
	/**
	 * The "title" extra; besides labelling the header, it selects which response type onSuccess
	 * parses and which branch onFinish fills from.
	 */
	String name = null;
	private ListView listview;// 选项列表
	private buychoose_adapter buychooseadapter;
	/**
	 * Created in each handler's onStart and dismissed in onFinish, so onFinish depends on onStart
	 * having run first.
	 */
	private ProgressDialog progressb;
	/**
	 * Shown when there is no network; onClick finishes the activity only for a click on this
	 * dialog.
	 */
	private AlertDialog exitdialog;
	/**
	 * Response fields stay null until onSuccess parses a reply; a failed parse leaves them null
	 * and adds no rows.
	 */
	private getTVGPBussesData TVGPBussesDatalist = null;// 商圈list
	private getTVGPOrderContent tvgpOrderContent = null;// 分类list
	private TVOSBCList tvosbclist = null;// 我爱商圈list
	private TVOSSortList tvossort = null;// 我爱分类list
	private TVOSMerchantList merchantlist = null;// 我爱商家list
	/**
	 * The "which" extra; onItemClick passes it through Integer.valueOf as the result code, so it
	 * must hold a whole number such as "1" to "5".
	 */
	private String which = null;// 判断是哪个标题栏
	/**
	 * Rows shown by the adapter and read back by position in onItemClick; each map holds a display
	 * name under "BCName" and an id under "id".
	 */
	private List<Map<String, String>> listitem = new ArrayList<Map<String, String>>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before prepareView so that its findViewById calls find the header text
		// and the list view.
		setContentView(R.layout.buy_choose_sort);
		mContext = this;
		SetTitle("TV团购");
		prepareView();
	}

	private void prepareView() {
		name = getIntent().getStringExtra("title");
		which = getIntent().getStringExtra("which");
		TextView name_text = (TextView) findViewById(R.id.buy_choose_name_textview);
		listview = (ListView) findViewById(R.id.buy_choose_listview);
		listview.setOnItemClickListener(this);
		name_text.setText(name);
		buychooseadapter = new buychoose_adapter(this);
		// Only five title/which pairs start a request: 商圈 with 1 and 分类 with 2 use the TVGP
		// helper, while 商家 with 3, 商圈 with 4 and 分类 with 5 use the TVOS helper with types
		// merchant, BC and sort. Any other pair leaves the list empty. Both extras must be present
		// because equals is called on them.
		if (name.equals("商圈") && which.equals("1")) {
			TVGPBussesDataRequest("getTVGPBussesData");
		} else if (name.equals("分类") && which.equals("2")) {
			TVGPBussesDataRequest("getTVGPOrderContent");
		} else if (name.equals("商家") && which.equals("3")) {
			TVOSBussesDataRequest("getTVOSMerchantList", "merchant");
		} else if (name.equals("商圈") && which.equals("4")) {
			TVOSBussesDataRequest("getTVOSBCList", "BC");
		} else if (name.equals("分类") && which.equals("5")) {
			TVOSBussesDataRequest("getTVOSSortList", "sort");
		}
	}

	// TVGP商圈/分类
	private void TVGPBussesDataRequest(String method) {
		// With no network no request is sent; the error dialog's button returns through onClick,
		// which finishes the activity.
		if (this.isNetworkAvailable() == false) {
			exitdialog = DialogHelper.getErrorDialog(this, this, "网络未连接");
			exitdialog.show();
		} else {
			RequestParams params = new RequestParams();
			params.put("city", "苏州");
			// The type sent is always "TVGP" here, while the method name passed in picks the data
			// set.
			params.put("type", "TVGP");
			params.put("appVersion", "1.0");
			BuyRestClient.post(method, params, new AsyncHttpResponseHandler() {

						public void onSuccess(String content) {
							Log.e("onSuccess", content);
							try {
								// The response class is chosen from name, not from method, so the
								// two must agree as prepareView arranges.
								if (name.equals("商圈")) {
									TVGPBussesDatalist = JSONUtils
											.fromJson(
													content,
													new TypeToken<getTVGPBussesData>() {
													});
								} else if (name.equals("分类")) {
									tvgpOrderContent = JSONUtils
											.fromJson(
													content,
													new TypeToken<getTVGPOrderContent>() {
													});
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						};

						@Override
						public void onFailure(Throwable error, String content) {
							Log.e("onFailure", content);
							if (progressb.isShowing())
								progressb.dismiss();
						}

						@Override
						public void onStart() {
							progressb = ProgressDialog.show(mContext, null,
									"正在加载，请稍候...");
						}

						@Override
						public void onFinish() {
							if (progressb.isShowing())
								progressb.dismiss();
							// Example: a reply with areas A and B gives rows A, B and 全部商圈 with id
							// "0". An empty or missing list adds no rows, so no "all" row either.
							if (name.equals("商圈")) {
								if (TVGPBussesDatalist != null) {
									List<list> listName = TVGPBussesDatalist
											.getList();
									if (listName != null && listName.size() > 0) {
										for (list obj : listName) {
											Map<String, String> map = new HashMap<String, String>();
											map.put("BCName", obj.getName());
											map.put("id", obj.getDid());
											listitem.add(map);
										}
									}
									if (listitem != null && listitem.size() > 0) {
										Map<String, String> map = new HashMap<String, String>();
										map.put("BCName", "全部商圈");
										map.put("id", "0");
										listitem.add(map);
									}
								}
							} else if (name.equals("分类")) {
								if (tvgpOrderContent != null) {
									List<com.quarolor.tvbuy.entiy.tvgpordercontent.list> listName = tvgpOrderContent
											.getList();
									if (listName != null && listName.size() > 0) {
										for (com.quarolor.tvbuy.entiy.tvgpordercontent.list obj : listName) {
											Map<String, String> map = new HashMap<String, String>();
											map.put("BCName", obj.getName());
											map.put("id", obj.getCid());
											listitem.add(map);
										}
									}
								}
								// This "all" row check sits outside the null check on
								// tvgpOrderContent, but it still needs at least one row already in
								// listitem.
								if (listitem != null && listitem.size() > 0) {
									Map<String, String> map = new HashMap<String, String>();
									map.put("BCName", "全部分类");
									map.put("id", "0");
									listitem.add(map);
								}
							}
							// The adapter is attached here even when listitem is empty.
							buychooseadapter.setListitem(listitem);
							listview.setAdapter(buychooseadapter);
							buychooseadapter.notifyDataSetChanged();

						}
					});
		}
	}

	// 我爱商家
	private void TVOSBussesDataRequest(String method, final String type) {
		if (this.isNetworkAvailable() == false) {
			exitdialog = DialogHelper.getErrorDialog(this, this, "网络未连接");
			exitdialog.show();
		} else {
			RequestParams params = new RequestParams();
			params.put("city", "苏州");
			// Unlike the TVGP helper, this sends the caller's type string (merchant, BC or sort)
			// and goes through teimaipost.
			params.put("type", type);
			params.put("appVersion", "1.0");
			BuyRestClient.teimaipost(method, params,
					new AsyncHttpResponseHandler() {

						public void onSuccess(String content) {
							Log.e("onSuccess", content);
							try {
								if (name.equals("商家")) {
									merchantlist = JSONUtils
											.fromJson(
													content,
													new TypeToken<TVOSMerchantList>() {
													});
								} else if (name.equals("商圈")) {
									tvosbclist = JSONUtils
											.fromJson(
													content,
													new TypeToken<TVOSBCList>() {
													});
								} else if (name.equals("分类")) {
									tvossort = JSONUtils.fromJson(content,
											new TypeToken<TVOSSortList>() {
											});
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						};

						@Override
						public void onFailure(Throwable error, String content) {
							// Only logs here; dismissing the progress dialog is left to onFinish.
							Log.e("onFailure", content);
						}

						@Override
						public void onStart() {
							progressb = ProgressDialog.show(mContext, null,
									"正在加载，请稍候...");
						}

						@Override
						public void onFinish() {
							if (name.equals("商圈")) {
								if (tvosbclist != null) {
									List<com.quarolor.tvbuy.entiy.tvosbcList.list> listName = tvosbclist
											.getList();
									if (listName != null && listName.size() > 0) {
										for (com.quarolor.tvbuy.entiy.tvosbcList.list obj : listName) {
											Map<String, String> map = new HashMap<String, String>();
											map.put("BCName", obj.getBCName());
											map.put("id", obj.getBCId());
											listitem.add(map);
										}
									}
									if (listitem != null && listitem.size() > 0) {
										Map<String, String> map = new HashMap<String, String>();
										map.put("BCName", "全部商圈");
										map.put("id", "0");
										listitem.add(map);
									}
								}
							} else if (name.equals("分类")) {
								if (tvossort != null) {
									List<com.quarolor.tvbuy.entiy.tvossort.list> listName = tvossort
											.getList();
									if (listName != null && listName.size() > 0) {
										for (com.quarolor.tvbuy.entiy.tvossort.list obj : listName) {
											Map<String, String> map = new HashMap<String, String>();
											map.put("BCName", obj.getName());
											map.put("id", obj.getCid());
											listitem.add(map);
										}
									}
									if (listitem != null && listitem.size() > 0) {
										Map<String, String> map = new HashMap<String, String>();
										map.put("BCName", "全部分类");
										map.put("id", "0");
										listitem.add(map);
									}
								}
							} else if (name.equals("商家")) {
								if (merchantlist != null) {
									List<com.quarolor.tvbuy.entiy.tvosmerchan.list> listName = merchantlist
											.getLsit();
									if (listName != null && listName.size() > 0) {
										for (com.quarolor.tvbuy.entiy.tvosmerchan.list obj : listName) {
											Map<String, String> map = new HashMap<String, String>();
											map.put("BCName", obj.getName());
											map.put("id", obj.getBid());
											listitem.add(map);
										}
									}
									// Example: merchants X and Y give rows X, Y and 全部商家 with id
									// "0".
									if (listitem != null && listitem.size() > 0) {
										Map<String, String> map = new HashMap<String, String>();
										map.put("BCName", "全部商家");
										map.put("id", "0");
										listitem.add(map);
									}
								}
							}
							// The adapter is attached only when at least one row exists, so an
							// empty or unparsed reply leaves the list view without an adapter.
							if(listitem!=null&&listitem.size()>0){
							buychooseadapter.setListitem(listitem);
							listview.setAdapter(buychooseadapter);
							buychooseadapter.notifyDataSetChanged();}
							if (progressb.isShowing())
								progressb.dismiss();
						}
					});
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// position indexes listitem directly because the adapter was given this same list.
		intent.putExtra("id", listitem.get(position).get("id"));

		// Example: tapping 全部商圈 returns id "0" with nametitle 商圈, and tapping area A returns A's
		// id with nametitle A.
		if (listitem.get(position).get("BCName").equals("全部商圈"))
			intent.putExtra("nametitle", "商圈");
		else if (listitem.get(position).get("BCName").equals("全部商家"))
			intent.putExtra("nametitle", "商家");
		else if (listitem.get(position).get("BCName").equals("全部分类"))
			intent.putExtra("nametitle", "分类");
		else
			intent.putExtra("nametitle", listitem.get(position).get("BCName"));
		// With which "4" the result code is 4, which lets the caller tell which header the choice
		// belongs to.
		setResult(Integer.valueOf(which), intent);
		this.finish();

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Here which is the clicked button index from DialogInterface, which shadows the field of
		// the same name.
		if (dialog == exitdialog) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MobclickAgent is told of each resume here and of each pause in onPause, paired with the
		// lifecycle calls.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
