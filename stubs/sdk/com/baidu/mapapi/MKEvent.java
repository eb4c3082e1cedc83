// Stand-in for the map SDK's error codes: a plain replacement so the app's map screen runs here.
package com.baidu.mapapi;

public class MKEvent {
	public static final int ERROR_NETWORK_CONNECT = 2;
	public static final int ERROR_PERMISSION_DENIED = 300;
}
