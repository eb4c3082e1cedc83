// Stand-in for the map SDK's map activity: a plain replacement so the app's map screen runs here;
// no map tiles, no servers.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	// The map views here fetch nothing, so they need nothing from the manager.
	public void initMapActivity(BMapManager manager) {
	}

	protected abstract boolean isRouteDisplayed();
}
