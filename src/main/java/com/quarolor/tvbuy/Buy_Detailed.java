/*
 * Shows one item's detail screen. It reads "name" and "tid" from the launching intent, posts a
 * detail request for that tid, and fills an image pager, a Base64-decoded text, the remaining time
 * and a count from the parsed reply. The response handler parses in onSuccess and touches views
 * only in onFinish. tvgpdetail is the state shared by those callbacks and by onClick. Every click
 * action waits until the data it needs has arrived.
 */
package com.quarolor.tvbuy;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.quarolor.tvbuy.entiy.tvgdpetailContent.TVGPDetailContent;
import com.quarolor.tvbuy.entiy.tvgdpetailContent.list;
import com.quarolor.tvbuy.widget.CirclFlow;
import com.quarolor.tvbuy.widget.ViewFlow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Buy_Detailed extends AbstractActivity implements
		View.OnClickListener {
	private Button ticketbutton;
	private Context mcontext;
	private detailImageAdapter detailadapter;
	private List<Map<String, String>> listimage = new ArrayList<Map<String, String>>();
	private ProgressDialog progressb;
	private ViewFlow viewflow;
	private CirclFlow flowindicator;
	private TextView textcontent;
	private Button getticket;
	private TextView remtime;
	private TextView tel;
	/**
	 * Parsed reply; stays null until a response parses, and it is what the shop, phone and rebate
	 * clicks test before acting.
	 */
	private TVGPDetailContent tvgpdetail;
	private TextView tick;
	/**
	 * Starts at -1 and is replaced only from the reply, so both ticket buttons do nothing until a
	 * reply with state 1 is applied.
	 */
	private int m_state = -1; // 卷标志为

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_detailed);
		mcontext = this;
		// The same "name" extra is passed on again as the shop screen's title in onClick.
		this.SetTitle(getIntent().getStringExtra("name"));
		prepareView();
	}

	/**
	 * 布局
	 */
	private void prepareView() {
		Button shopbutton = (Button) findViewById(R.id.buy_detialed_shop_button);
		ticketbutton = (Button) findViewById(R.id.buy_detialed_ticket_button);
		tel = (TextView) findViewById(R.id.buy_detialed_tel_button);
		flowindicator = (CirclFlow) findViewById(R.id.buycircle_detailed);
		viewflow = (ViewFlow) findViewById(R.id.buy_detailed_viewflow);
		// Starts with one indicator dot before any images exist; the count is reset to the
		// adapter's size once the reply supplies images.
		flowindicator.setCount(1);
		viewflow.setFlowIndicator(flowindicator);
		detailadapter = new detailImageAdapter(this);
		textcontent = (TextView) findViewById(R.id.buy_detailed_content_textview);
		TextView reb = (TextView) findViewById(R.id.buy_detialed_rebate_button);
		getticket = (Button) findViewById(R.id.buy_detialed_getticket_button);
		remtime = (TextView) findViewById(R.id.buy_detialed_rema_time);
		tick = (TextView) findViewById(R.id.buy_detialed_ticket);

		shopbutton.setOnClickListener(this);
		ticketbutton.setOnClickListener(this);
		tel.setOnClickListener(this);
		reb.setOnClickListener(this);
		getticket.setOnClickListener(this);
		String tid = getIntent().getStringExtra("tid");
		// The request is sent last, after every view and listener above is in place, because its
		// callbacks write into those fields.
		TVGPDetailContent(tid);
	}

	/**
	 * 数据请求
	 */
	private void TVGPDetailContent(String tid) {

		// Without a network only an error dialog is shown and no request is sent, so tvgpdetail
		// stays null and all click cases are skipped.
		if (!isNetworkAvailable()) {
			DialogHelper
					.getErrorDialog(this, null, "网络未连接，请设置网络")
					.show();
		} else {
			RequestParams params = new RequestParams();
			params.put("type", "TVGP");
			params.put("tid", tid);
			params.put("appVersion", "1.0");
			BuyRestClient.post("getTVGPDetailContent", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(String response) {
							Log.e("onSuccess", response);
							try {
								// If parsing throws, the exception is only logged and tvgpdetail
								// keeps its previous value, which is null on the first load.
								tvgpdetail = JSONUtils.fromJson(response,
										new TypeToken<TVGPDetailContent>() {
										});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onStart() {
							// The dialog is created when the request starts; both onFailure and
							// onFinish may dismiss it, and the isShowing checks keep a second
							// dismiss from running.
							progressb = ProgressDialog.show(mcontext, null,
									"正在加载，请稍候...");
						}

						@Override
						public void onFailure(Throwable error, String content) {
							if (progressb.isShowing())
								progressb.dismiss();// 取消
						}

						@Override
						public void onFinish() {
							if (progressb.isShowing())
								progressb.dismiss();// 取消
							if (tvgpdetail != null) {
								List<list> imagelist = tvgpdetail.getList();
								if (imagelist != null && imagelist.size() > 0) {
									List<Map<String, String>> image = new ArrayList<Map<String, String>>();
									// Each image entry becomes a one-key map under "url", the
									// shape handed to the adapter; three entries give three pages
									// and three indicator dots.
									for (list obj : imagelist) {
										HashMap<String, String> map = new HashMap<String, String>();
										map.put("url", obj.getImageUrl());
										image.add(map);
									}
									detailadapter.setListitem(image);
									flowindicator.setCount(detailadapter
											.getCount());
									viewflow.setAdapter(detailadapter);
								}

								// Text, state, remaining time and count are applied only when
								// activity content is present; without it m_state stays -1.
								if (tvgpdetail.getActivityContent() != null) {
									try {
										// The decoded bytes become a String in the platform
										// default charset; a decode error leaves the text view
										// unchanged, but the state and times below are still set.
										textcontent.setText(new String(Base64
												.decode(tvgpdetail
														.getActivityContent())));
									} catch (IOException e) {
										e.printStackTrace();
									}
									m_state = tvgpdetail.getState();
									// Any state other than 1, including 0, swaps in the _on
									// backgrounds for both ticket buttons; state 1 keeps the
									// layout's own backgrounds.
									if (m_state != 1) {
										ticketbutton
												.setBackgroundResource(R.drawable.shopinf_button_on);
										getticket
												.setBackgroundResource(R.drawable.ticke_button_on);
									}
									remtime.setText(tvgpdetail.getSurplusTime());
									tick.setText(tvgpdetail.getRvTotal());
								}
							}
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// m_state can only become 1 after tvgpdetail has been parsed, so tvgpdetail is non-null
		// whenever this branch opens the ticket screen.
		case R.id.buy_detialed_ticket_button:
			if (m_state == 1) {
				intent.setClass(this, TicketActivity.class);
				intent.putExtra("tid", tvgpdetail.getTid());
				startActivity(intent);
			}
			break;
		case R.id.buy_detialed_shop_button:
			if (tvgpdetail != null) {
				intent.setClass(Buy_Detailed.this, ShopInformation.class);
				// The shop screen gets the flag "0", the shop id from the reply and this screen's
				// title.
				intent.putExtra("shopinform", "0");
				intent.putExtra("shopid", tvgpdetail.getBid());
				intent.putExtra("title", getIntent().getStringExtra("name"));
				startActivity(intent);
			}
			break;
		case R.id.buy_detialed_tel_button:
			if (tvgpdetail != null && tvgpdetail.getTel() != null
					&& tvgpdetail.getTel().length() > 0) {
				// ACTION_CALL starts the call at once instead of opening the dialer, and it needs
				// the call permission declared in the manifest; an empty or missing number skips
				// it.
				intent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + tvgpdetail.getTel()));
				startActivity(intent);
			}
			break;
		case R.id.buy_detialed_rebate_button:
			if (tvgpdetail != null && tvgpdetail.getTid() != null) {
				intent.setClass(this, BargainActivity.class);
				// The bargain screen receives this item's tid under the key "shopid".
				intent.putExtra("shopid", tvgpdetail.getTid());
				startActivity(intent);
			}
			break;
		// Same rule and target as the ticket button above.
		case R.id.buy_detialed_getticket_button:
			if (m_state == 1) {
				intent.setClass(this, TicketActivity.class);
				intent.putExtra("tid", tvgpdetail.getTid());
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The analytics calls come in a pair, so onPause below must keep its call to match this
		// one.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
