// Stand-in for the map SDK's transit overlay: a plain replacement so the app's map screen runs here.
package com.baidu.mapapi;

import android.app.Activity;

public class TransitOverlay extends Overlay {

	public TransitOverlay(Activity activity, MapView mapView) {
	}

	// The licence is refused, so no plan is ever found and there is nothing to draw.
	public void setData(MKPlan plan) {
	}
}
