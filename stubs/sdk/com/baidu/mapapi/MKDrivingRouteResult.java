// Stand-in for the map SDK's driving route result: a plain replacement so the app's map screen runs
// here; no result is ever made (the licence is refused).
package com.baidu.mapapi;

public abstract class MKDrivingRouteResult {
	public abstract MKPlanNode getStart();

	public abstract MKPlan getPlan(int i);
}
