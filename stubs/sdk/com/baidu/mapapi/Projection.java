// Stand-in for the map SDK's projection: a plain replacement so the app's map screen runs here. A
// linear mapping around the map's centre: at zoom z a pixel spans 360E6 / (256 * 2^z) microdegrees.
package com.baidu.mapapi;

import android.graphics.Point;

public class Projection {

	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	private double microdegreesPerPixel() {
		return 360E6 / (256.0 * (1 << mapView.zoom));
	}

	public Point toPixels(GeoPoint point, Point out) {
		if (out == null) {
			out = new Point();
		}
		double scale = microdegreesPerPixel();
		GeoPoint center = mapView.center;
		out.x = mapView.getWidth() / 2
				+ (int) Math.round((point.getLongitudeE6() - center.getLongitudeE6()) / scale);
		out.y = mapView.getHeight() / 2
				- (int) Math.round((point.getLatitudeE6() - center.getLatitudeE6()) / scale);
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		double scale = microdegreesPerPixel();
		GeoPoint center = mapView.center;
		return new GeoPoint(
				center.getLatitudeE6() - (int) Math.round((y - mapView.getHeight() / 2) * scale),
				center.getLongitudeE6() + (int) Math.round((x - mapView.getWidth() / 2) * scale));
	}
}
