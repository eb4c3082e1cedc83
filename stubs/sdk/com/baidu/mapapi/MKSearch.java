// Stand-in for the map SDK's search: a plain replacement so the app's map screen runs here; no
// servers. The licence is refused, so each route search answers, later on the main looper, with no
// result and MKEvent.ERROR_PERMISSION_DENIED.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

public class MKSearch {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;

	public void init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
	}

	// No route server here, so the policies have nothing to steer.
	public void setDrivingPolicy(int policy) {
	}

	public void setTransitPolicy(int policy) {
	}

	public void drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetDrivingRouteResult(null, MKEvent.ERROR_PERMISSION_DENIED);
			}
		});
	}

	public void transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetTransitRouteResult(null, MKEvent.ERROR_PERMISSION_DENIED);
			}
		});
	}

	public void walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetWalkingRouteResult(null, MKEvent.ERROR_PERMISSION_DENIED);
			}
		});
	}
}
