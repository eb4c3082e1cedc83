package com.quarolor.tvbuy.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets the real TabHost run, so each tab's activity is started inside its ActivityGroup. */
@Implements(TabHost.class)
public class ShadowTabHostReal extends ShadowViewGroup {
}
