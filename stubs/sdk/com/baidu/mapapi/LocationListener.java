// Stand-in for the map SDK's location listener: a plain replacement so the app's map screen runs here.
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {
	void onLocationChanged(Location location);
}
