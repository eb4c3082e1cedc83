// Stand-in for the map SDK's route overlay: a plain replacement so the app's map screen runs here.
package com.baidu.mapapi;

import android.app.Activity;

public class RouteOverlay extends Overlay {

	public RouteOverlay(Activity activity, MapView mapView) {
	}

	// The licence is refused, so no route is ever found and there is nothing to draw.
	public void setData(MKRoute route) {
	}
}
