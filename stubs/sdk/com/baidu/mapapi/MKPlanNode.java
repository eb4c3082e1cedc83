// Stand-in for the map SDK's route end point: a plain replacement so the app's map screen runs here.
package com.baidu.mapapi;

public class MKPlanNode {
	public GeoPoint pt;
}
