// Stand-in for the map SDK's location manager: a plain replacement so the app's map screen runs
// here; it hands on Android's own location updates.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MKLocationManager {

	private final LocationManager manager;
	private final Map<LocationListener, android.location.LocationListener> listeners =
			new HashMap<LocationListener, android.location.LocationListener>();

	MKLocationManager(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void requestLocationUpdates(final LocationListener listener) {
		if (listeners.containsKey(listener)) {
			return;
		}
		android.location.LocationListener relay = new android.location.LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(location);
			}
		};
		listeners.put(listener, relay);
		for (String provider : manager.getProviders(true)) {
			try {
				manager.requestLocationUpdates(provider, 1000, 0, relay);
			} catch (SecurityException e) {
				Log.e("MKLocationManager", "no location permission", e);
			} catch (IllegalArgumentException e) {
				Log.e("MKLocationManager", "no provider " + provider, e);
			}
		}
	}

	public void removeUpdates(LocationListener listener) {
		android.location.LocationListener relay = listeners.remove(listener);
		if (relay != null) {
			manager.removeUpdates(relay);
		}
	}
}
