package com.quarolor.tvbuy.entiy;

/**
 * The sale detail answer: the direct-sale detail plus the merchant's id.
 */
public class TVOSShopDetail extends TVSDShopDetail {
	private String bid = null;

	public String getBid() {
		return bid;
	}
}
