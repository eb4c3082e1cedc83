// Stand-in for the map SDK's address result: a plain replacement so the app's map screen runs here; the app
// never asks for one.
package com.baidu.mapapi;

public class MKAddrInfo {
}
