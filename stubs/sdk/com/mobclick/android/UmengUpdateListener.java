// Stand-in for the analytics SDK's update listener: a plain replacement so the app's update check runs here.
package com.mobclick.android;

public interface UmengUpdateListener {
	void onUpdateReturned(int status);
}
