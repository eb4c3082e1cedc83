package com.quarolor.Utils;

import android.app.Application;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKEvent;
import com.baidu.mapapi.MKGeneralListener;

/**
 * Holds the map manager for the map screen and the shop that ShopInformation last showed
 * (address, coordinates, name), which the map screen reads.
 */
public class BaseAppliction extends Application {

	private static BaseAppliction mInstance;

	public BMapManager mBMapMan = null;
	// 地图 SDK 授权 Key：未申请，为空
	public String mStrKey = "";

	private String shopAdder;
	private double shoplat;
	private double shoplng;
	private String shoptitle;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
	}

	/**
	 * Tells the user when the map SDK reports a network error or refuses the key.
	 */
	public static class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError) {
			if (iError == MKEvent.ERROR_NETWORK_CONNECT) {
				Toast.makeText(mInstance, "您的网络出错啦！", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onGetPermissionState(int iError) {
			if (iError == MKEvent.ERROR_PERMISSION_DENIED) {
				Toast.makeText(mInstance, "地图授权失败，请检查Key", Toast.LENGTH_LONG).show();
			}
		}
	}

	public String getShopAdder() {
		return shopAdder;
	}

	public void setShopAdder(String shopAdder) {
		this.shopAdder = shopAdder;
	}

	public double getShoplat() {
		return shoplat;
	}

	public void setShoplat(double shoplat) {
		this.shoplat = shoplat;
	}

	public double getShoplng() {
		return shoplng;
	}

	public void setShoplng(double shoplng) {
		this.shoplng = shoplng;
	}

	public void setShoptitle(String shoptitle) {
		this.shoptitle = shoptitle;
	}
}
