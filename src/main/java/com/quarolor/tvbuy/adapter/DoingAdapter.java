package com.quarolor.tvbuy.adapter;

/**
 * Adapter type of DoingActivity's field; the TV show page is a WebView, so nothing uses it yet.
 */
public class DoingAdapter {
}
