// Stand-in for the map SDK's manager: a plain replacement so the app's map screen runs here; no map
// tiles, no servers. Its licence check always refuses the key.
package com.baidu.mapapi;

import android.app.Application;

public class BMapManager {

	private final MKLocationManager locationManager;

	public BMapManager(Application application) {
		locationManager = new MKLocationManager(application);
	}

	// The licence server refuses every key.
	public boolean init(String key, MKGeneralListener listener) {
		listener.onGetPermissionState(MKEvent.ERROR_PERMISSION_DENIED);
		return false;
	}

	// Nothing runs in the background here, so there is nothing to start or stop.
	public void start() {
	}

	public void stop() {
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}
}
