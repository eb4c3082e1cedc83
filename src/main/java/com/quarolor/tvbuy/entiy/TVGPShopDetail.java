/*
 * Only getters exist, so every value comes from the JSON reader. A field keeps its default when
 * the answer leaves it out.
 */
package com.quarolor.tvbuy.entiy;

/**
 * A shop, for a group-buy or a merchant. shopDesc arrives Base64-encoded.
 */
public class TVGPShopDetail {
	private String imageUrl = null;
	private String shopName = null;
	/**
	 * -1 stays when no rating is sent, which tells a missing rate apart from a real one.
	 */
	private int rate = -1;
	private String bsTime = null;
	private String shopAddress = null;
	private String shopDesc = null;
	private String shopTel = null;
	/**
	 * Both coordinates default to 0.0, which is a real point, and no flag marks them as missing.
	 */
	private double shopLat = 0.00;
	private double shopLng = 0.00;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getShopName() {
		return shopName;
	}

	public int getRate() {
		return rate;
	}

	public String getBsTime() {
		return bsTime;
	}

	public String getShopAddress() {
		return shopAddress;
	}

	public String getShopDesc() {
		return shopDesc;
	}

	public String getShopTel() {
		return shopTel;
	}

	public double getShopLat() {
		return shopLat;
	}

	public double getShopLng() {
		return shopLng;
	}
}
