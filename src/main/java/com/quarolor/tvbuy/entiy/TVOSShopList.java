/*
 * A page of sale list entries with the total count held as a String; both stay null when absent.
 */
package com.quarolor.tvbuy.entiy;

import java.util.List;

public class TVOSShopList {
	private List<TVOSShopListlist> list = null;
	private String total = null;

	public List<TVOSShopListlist> getList() {
		return list;
	}

	public String getTotal() {
		return total;
	}
}
