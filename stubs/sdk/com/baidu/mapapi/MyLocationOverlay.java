// Stand-in for the map SDK's my-location overlay: a plain replacement so the app's map screen runs
// here. While enabled it follows Android's location updates and draws a dot at the latest fix.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;

public class MyLocationOverlay extends Overlay implements LocationListener {

	private final MKLocationManager locationManager;
	private final MapView mapView;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Location fix;

	public MyLocationOverlay(Context context, MapView mapView) {
		locationManager = new MKLocationManager(context);
		this.mapView = mapView;
		paint.setColor(Color.BLUE);
	}

	public void enableMyLocation() {
		locationManager.requestLocationUpdates(this);
	}

	public void disableMyLocation() {
		locationManager.removeUpdates(this);
	}

	// No compass is read here, so there is no bearing to show.
	public void enableCompass() {
	}

	public void disableCompass() {
	}

	@Override
	public void onLocationChanged(Location location) {
		fix = location;
		mapView.invalidate();
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (fix != null) {
			Point p = mapView.getProjection().toPixels(new GeoPoint((int) (fix.getLatitude() * 1E6),
					(int) (fix.getLongitude() * 1E6)), null);
			canvas.drawCircle(p.x, p.y, 8, paint);
		}
	}
}
