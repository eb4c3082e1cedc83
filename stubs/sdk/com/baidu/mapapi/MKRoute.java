// Stand-in for the map SDK's route: a plain replacement so the app's map screen runs here; no route
// is ever found (the licence is refused), so it has no content.
package com.baidu.mapapi;

public class MKRoute {
}
