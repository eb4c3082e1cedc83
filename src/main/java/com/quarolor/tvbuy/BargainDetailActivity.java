/*
 * Shows one bargain deal. The title, prices, discount and spec come straight from the launching
 * Intent extras, while the images and spec content come from a getBargainDetail call keyed by the
 * "wid" extra. The response is parsed into bargaindeital in onSuccess and applied in onFinish,
 * which fills detailImageAdapter, sizes the CirclFlow indicator and attaches the adapter to the
 * ViewFlow. Both buttons start BuyNumberActivity with the name, the price and the wid (as "pid")
 * taken from the Intent.
 */
package com.quarolor.tvbuy;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.mobclick.android.MobclickAgent;
import com.quarolor.Utils.AbstractActivity;
import com.quarolor.Utils.BuyRestClient;
import com.quarolor.Utils.JSONUtils;
import com.quarolor.http.AsyncHttpResponseHandler;
import com.quarolor.http.RequestParams;
import com.quarolor.tvbuy.adapter.detailImageAdapter;
import com.quarolor.tvbuy.dialogs.DialogHelper;
import com.quarolor.tvbuy.entiy.BargainDeital;
import com.quarolor.tvbuy.entiy.tvgdpetailContent.list;
import com.quarolor.tvbuy.widget.CirclFlow;
import com.quarolor.tvbuy.widget.ViewFlow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 砍价详情
 */
public class BargainDetailActivity extends AbstractActivity implements View.OnClickListener {

	private detailImageAdapter detailadapter;
	private CirclFlow flowindicator;

	private ViewFlow viewflow;
	private ProgressDialog progressb;
	private TextView contexttextview;
	private BargainDeital bargaindeital;
	private Context m_context;
	private List<Map<String, String>> listimage =new ArrayList<Map<String,String>>();

    private String name=null;
    private String price=null;
	
	private ProgressDialog mProgress = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bargaindetail);
		// Kept in a field because onClick forwards it as the "name" extra.
		name = getIntent().getStringExtra("title");
		SetTitle(name);
		m_context=this;
		prepareView();
	}

	private void prepareView() {

		String wid = this.getIntent().getStringExtra("wid");
		flowindicator = (CirclFlow) this.findViewById(R.id.buycircle_detailed);
		viewflow = (ViewFlow) findViewById(R.id.buy_detailed_viewflow);

		// One dot until the response arrives; onFinish resets the count to the number of images.
		flowindicator.setCount(1);
		viewflow.setFlowIndicator(flowindicator);

		detailadapter = new detailImageAdapter(this);

		// The prices and spec below are filled from Intent extras, so they do not depend on this
		// request.
		BargainDeital(wid);

		// Stored for onClick, which forwards it as the "price" extra.
		price = getIntent().getStringExtra("GPPrice");
		TextView spprice = (TextView) findViewById(R.id.bargain__detailed_newprice);
		spprice.setText("TV团购价: ￥" + price);

		TextView martprice = (TextView) findViewById(R.id.bargain__detailed_price);
		martprice.setText("￥" + getIntent().getStringExtra("martPrice"));

		TextView discount = (TextView) findViewById(R.id.bargain__detailed_discount_num);
		discount.setText(getIntent().getStringExtra("agioPrice") + "折");

		TextView rule = (TextView) findViewById(R.id.bargain__detailed_rule);
		rule.setText(getIntent().getStringExtra("spec"));

		contexttextview = (TextView) findViewById(R.id.bargain__detailed_content_textview);

		Button qg = (Button) findViewById(R.id.bargain__detailed_getticket_button);
		qg.setOnClickListener(this);

		Button qbsmall = (Button) findViewById(R.id.bargain__detailed_buy);
		qbsmall.setOnClickListener(this);

	}	

	/**
	 * 砍价详情接口调用
	 * @param wid
	 */
	private void BargainDeital(String wid) {

		// Without a network only the error dialog appears and no request is made, so the pager and
		// the content text stay empty.
		if (!isNetworkAvailable()) {
			DialogHelper.getErrorDialog(this, null, "网络未连接，请设置网络").show();
		} else {
			RequestParams params = new RequestParams();
			params.put("wid", wid);
			params.put("type", "bargain");
			params.put("appVersion", "1.0");
			BuyRestClient.post("getBargainDetail", params,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String response) {
							Log.d("onSuccess", response);
							try {
								// If parsing throws, bargaindeital keeps its earlier value, which
								// is null on a fresh screen, and onFinish then skips the view
								// update.
								bargaindeital = JSONUtils
										.fromJson(
												response,
												new TypeToken<BargainDeital>() {
												});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onStart() {
							// The dialog is stored in progressb so onFinish can dismiss it.
							progressb = ProgressDialog.show(m_context, null, "正在加载，请稍候...");
						}

						@Override
						public void onFailure(Throwable e, String response) {
							Log.d("onFailure", response);
						}

						@Override
						public void onFinish() {

							if (progressb.isShowing()) {
								progressb.dismiss();
							}
							if (bargaindeital != null) {

								// Each image entry becomes a one-key map under "url", the row
								// shape detailImageAdapter takes; three images give three maps and
								// three indicator dots.
								List<list> imagelist = bargaindeital.getList();

								if (imagelist != null) {
									List<Map<String, String>> image = new ArrayList<Map<String, String>>();
									for (list obj : imagelist) {
										Map<String, String> map = new HashMap<String, String>();
										map.put("url", obj.getImageUrl());
										image.add(map);
									}
									detailadapter.setListitem(image);
									// The count comes from the adapter after setListitem, so it
									// matches the images just loaded.
									flowindicator.setCount(detailadapter.getCount());
									viewflow.setAdapter(detailadapter);

								}

								contexttextview.setText(bargaindeital.getSpecContent());

							}

						}

					});
		}

	}

	@Override
	public void onClick(View v) {
		// Both cases start BuyNumberActivity with the same three extras; "pid" is the "wid" this
		// screen was opened with.
		switch (v.getId()) {
		
		//团购券
		case R.id.bargain__detailed_buy:
			
			Intent tickintent=new Intent();
			tickintent.putExtra("name", name);
			tickintent.putExtra("price", price);
			tickintent.putExtra("pid", this.getIntent().getStringExtra("wid"));
			tickintent.setClass(this, BuyNumberActivity.class);
			startActivity(tickintent);		
			
			break;

		//领取折扣券	
		case R.id.bargain__detailed_getticket_button:
			
			Intent buyintent=new Intent();
			buyintent.putExtra("name", name);
			buyintent.putExtra("price", price);
			buyintent.putExtra("pid", this.getIntent().getStringExtra("wid"));
			buyintent.setClass(this, BuyNumberActivity.class);
			startActivity(buyintent);
			
			break;
		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause in onPause, bracketing each visible period of this
		// screen for the analytics agent.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
