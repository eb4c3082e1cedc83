/*
 * Shows a special-offers page with a banner carousel (ViewFlow with a CirclFlow indicator) above a
 * pull-to-refresh product grid, both filled from one paged "getTVSP" POST. Each response's list
 * feeds the banner adapter whole, and list1 is flattened into string maps appended to gallerimage.
 * A trailing "加载数据" entry is appended while more rows remain; tapping it drops it and fetches the
 * next page, and any other tap opens Special_DetailedActivity. pageIndex, total, tvsp and
 * gallerimage are shared between the click handlers and the async callbacks, and onStart clears
 * tvsp so onFinish acts only on a response parsed for that request.
 */
package com.quarolor.tvbuy;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.reflect.TypeToken;
import com.mobclick.android.MobclickAgent;
import com.quarolor.Utils.AbstractActivity;
import com.quarolor.Utils.BuyRestClient;
import com.quarolor.Utils.JSONUtils;
import com.quarolor.http.AsyncHttpResponseHandler;
import com.quarolor.http.RequestParams;
import com.quarolor.tvbuy.adapter.BuyImageAdapter;
import com.quarolor.tvbuy.adapter.Gridview_Adapter;
import com.quarolor.tvbuy.dialogs.DialogHelper;
import com.quarolor.tvbuy.entiy.tvsp.TVSP;
import com.quarolor.tvbuy.entiy.tvsp.list;
import com.quarolor.tvbuy.entiy.tvsp.list2;
import com.quarolor.tvbuy.widget.CirclFlow;
import com.quarolor.tvbuy.widget.PullToRefreshBaseView;
import com.quarolor.tvbuy.widget.PullToRefreshGridView;
import com.quarolor.tvbuy.widget.ViewFlow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own grid item listener and as the button listener of the exit dialog.
 */
public class SpecialActivity extends AbstractActivity implements
		 AdapterView.OnItemClickListener, DialogInterface.OnClickListener {
    
	private ViewFlow viewflow;
	private CirclFlow flowindicator;
	private  GridView myGridView;
	/**
	 * Null from onStart until onSuccess parses a body; onFinish skips the data update while it is
	 * null.
	 */
	private TVSP tvsp;  //特供返回的参数
	private  BuyImageAdapter buyimageAdapter;
	private  Gridview_Adapter gridviewAdapter;
	/**
	 * Created in onStart only while progressDismissed is false, then checked in onFailure and
	 * onFinish.
	 */
	private ProgressDialog progressb;

	private Context mContext;
	private PullToRefreshGridView mPullToRefreshGridView;  
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.special);
		mContext = this;
		SetTitle("TV特供");
		prepareView();
	}
	private void prepareView() {
		flowindicator = (CirclFlow) findViewById(R.id.special_circlfow);
		viewflow = (ViewFlow) findViewById(R.id.special_viewflow);
		buyimageAdapter = new BuyImageAdapter(this);
		mPullToRefreshGridView = (PullToRefreshGridView) findViewById(R.id.sepecial_gridview);
		// The adapter and the click listener go on this inner grid, not on the pull-to-refresh
		// wrapper.
		myGridView = mPullToRefreshGridView.getRefreshableView();  
	    gridviewAdapter = new Gridview_Adapter(this);
	    myGridView.setOnItemClickListener(this);
	    viewflow.setFlowIndicator(flowindicator);
	    mPullToRefreshGridView.setOnRefreshListener(new PullToRefreshBaseView.OnRefreshListener() {
	        @Override
			public void onRefresh() {
	        	refresh=true;
				// Page 0 makes onFinish clear gallerimage, so a pull replaces the grid with the
				// first page instead of appending.
				pageIndex = 0;
				TVSPRequest();
			}
		});
		// First load, page 0 (rows 1 to 20).
		TVSPRequest();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Passed on so the carousel can lay out again for the new configuration.
		viewflow.onConfigurationChanged(newConfig);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void setButton(int mCurrentBufferIndex) {
		// Moves the indicator dot to the given carousel index.
		flowindicator.setSelection(mCurrentBufferIndex);
	}
	
	/**
	 * Grid data: one map per product with keys pid, name, SPPrice, soldCount, agio, formerlyPrice
	 * and imageUrl, plus the trailing "加载数据" entry when more pages exist.
	 */
	List<Map<String, String>> gallerimage = new ArrayList<Map<String, String>>();
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		// The grid has no header, so position indexes gallerimage directly. The sentinel is
		// removed before the request so the next page's products follow the last real one, and
		// onFinish adds a new sentinel if rows still remain.
		if(gallerimage.get(position).get("name").equals("加载数据")){
			gallerimage.remove(position);
			gridviewAdapter.notifyDataSetChanged();
			pageIndex++;
			TVSPRequest();
			
		}else{
			Intent intent = new Intent();
			intent.putExtra("name", gallerimage.get(position).get("name"));
			intent.putExtra("pid", gallerimage.get(position).get("pid"));
			intent.putExtra("SPPrice", gallerimage.get(position).get("SPPrice"));
			// The map key formerlyPrice travels under the extra name formerlyprice, the name
			// SpecialBuyActivity also uses.
			intent.putExtra("formerlyprice", gallerimage.get(position).get("formerlyPrice"));
			intent.putExtra("agio", gallerimage.get(position).get("agio"));
			intent.putExtra("soldCount", gallerimage.get(position).get("soldCount"));
			// "0" for shop and request marks this screen as the source; SpecialBuyActivity sends
			// "1".
			intent.putExtra("shop", "0");
			intent.putExtra("request", "0");
			intent.setClass(this, Special_DetailedActivity.class);
			startActivity(intent);
		}
		
	}

	private int pageSize = 20;//每页显示行数
	private int pageIndex = 0; //页数，记录刷了几次
	private int total = -1; //总行数
	private boolean refresh = false;//是刷新吗？
	private boolean progressDismissed=false;//ProgressDialog是否关闭，如果为true，则关闭了，为false，则没关闭。
	private AlertDialog closedialog;
	private void TVSPRequest(){
		// With no connection nothing is sent and only an error dialog appears.
		if (!isNetworkAvailable()) {
			DialogHelper.getErrorDialog(SpecialActivity.this, null, "网络未连接，请设置网络").show();
		}else{
			RequestParams params = new RequestParams();
			// This is a 1-based inclusive row range. For example, pageIndex 0 requests rows 1 to
			// 20 and pageIndex 2 requests rows 41 to 60.
			params.put("startNumber",String.valueOf(pageIndex*pageSize+1));
			params.put("endNumber",String.valueOf((pageIndex+1)*pageSize));
			params.put("appVersion", "1.0");
			
			BuyRestClient.tegongpost("getTVSP",params,new AsyncHttpResponseHandler() {
				public void onSuccess(String response) {
					Log.e("onSuccess", response);
					try {
						// A parse failure leaves tvsp null, so onFinish still stops the refresh
						// and closes the dialog but keeps the old data.
						tvsp = JSONUtils.fromJson(response, new TypeToken<TVSP>(){});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				public void onStart() {
					tvsp = null;
					// The modal dialog appears only until one load has finished and dismissed it.
					// Later loads rely on the pull-to-refresh indicator. A failure does not set
					// progressDismissed, so the next request shows the dialog again.
					if (!progressDismissed) {
						progressb = ProgressDialog.show(mContext,
								null, "正在加载，请稍候...");
					}
				    Log.e("onStart", "onStart");
				}
				public void onFailure(Throwable error,String content) {
					if (progressb.isShowing()) {
						progressb.dismiss();
					}
					Log.e("onFailure", content);
				}
				public void onFinish() {
                  if(tvsp!=null){
                		// total comes from every response and drives the sentinel check below.
                		total=Integer.valueOf(tvsp.getTotal());//每次获取返回的Total值
        				// Page 0 (first load or pull) replaces the grid rows; later pages append
        				// to them.
        				if (pageIndex==0) {
        					gallerimage.clear();
        				}
                		List<list> listimage=tvsp.getList();
                		List<list2> listtg=tvsp.getList1();
                		// The banner is rebuilt from each response, and the indicator count is set
                		// to match before the adapter is attached.
                		if(listimage!=null&&listimage.size()>0){
                			/**
                		     * 把返回过来的数据放到List集中起到
                		     */
               
                	    	List<Map<String, String>> image = new ArrayList<Map<String, String>>();
                	    	for (list obj : listimage) {
                	    		HashMap<String, String> map = new HashMap<String, String>();
                	    	    map.put("url", obj.getImageUrl());
                	    	    map.put("title", obj.getTitle());
                	    	    map.put("desc", obj.getDesc());
                	    	    // Number fields are concatenated into strings because every map
                	    	    // holds only strings.
                	    	    map.put("type",obj.getType()+"");
                	    	    image.add(map);
                			}
                	    	buyimageAdapter.setListitem(image);
                	    	flowindicator.setCount(buyimageAdapter.getCount());
                	    	viewflow.setAdapter(buyimageAdapter);
                		}
                		if(listtg!=null&&listtg.size()>0){
                			for (list2 obj : listtg) {
                	    		HashMap<String, String> map = new HashMap<String, String>();
                	    	    map.put("pid", obj.getPid());
                	    	    map.put("name", obj.getName());
                	    	    map.put("SPPrice", obj.getSPPrice()+"");
                	    	    map.put("soldCount", obj.getSoldCount()+"");
                	    	    map.put("agio", obj.getAgio()+"");
                	    	    map.put("formerlyPrice", obj.getFormerlyPrice()+"");
                	    	    map.put("imageUrl", obj.getImageUrl());
                	    	    gallerimage.add(map);
                			}
                			// With total 45: at pageIndex 0, 45 > 20 adds the sentinel; at
                			// pageIndex 2, 45 > 60 is false, so no sentinel appears and loading
                			// stops.
                			if(total>(pageIndex+1)*pageSize){
              					HashMap<String, String> map = new HashMap<String, String>();
              					map.put("pid", "加载数据");
          	    	    	    map.put("name", "加载数据");
          	    	    	 gallerimage.add(map);
          					}
                			gridviewAdapter.setGalleritem(gallerimage);
                  	    	// The adapter is attached again after each load instead of being
                  	    	// notified of the change.
                  	    	myGridView.setAdapter(gridviewAdapter);
                	    	
                		}
                }
                // Runs whether or not data arrived, so the pull indicator always stops.
                mPullToRefreshGridView.onRefreshComplete();
				// Setting progressDismissed once the dialog is dismissed stops onStart from showing the
				// modal dialog again.
				if(progressb.isShowing()){
					progressb.dismiss();
					progressDismissed=true;
				}
                
                
            }});
			
		}
	}
	
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			// The dialog is kept in closedialog so onClick can tell it apart; this activity is
			// passed as its button listener.
			closedialog = DialogHelper.getConfirmExitCreate(SpecialActivity.this,
					this, "您确认退出TV购?");
			closedialog.show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button of the exit dialog finishes the activity; the other buttons
		// only close the dialog.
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
