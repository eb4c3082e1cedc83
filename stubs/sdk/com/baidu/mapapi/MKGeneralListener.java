// Stand-in for the map SDK's general listener: a plain replacement so the app's map screen runs here.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
