// Stand-in for the map SDK's overlay item: a plain replacement so the app's map screen runs here.
package com.baidu.mapapi;

public class OverlayItem {

	private final GeoPoint point;

	// Title and snippet are not shown by this stand-in.
	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
	}

	public GeoPoint getPoint() {
		return point;
	}
}
