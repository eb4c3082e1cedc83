// Stand-in for the map SDK's route plan: a plain replacement so the app's map screen runs here; no
// plan is ever found (the licence is refused).
package com.baidu.mapapi;

public abstract class MKPlan {
	public abstract MKRoute getRoute(int i);
}
