/*
 * One bargain entry. Every price field is a String, so callers must parse it before any
 * arithmetic.
 */
package com.quarolor.tvbuy.entiy.bargainshoplist;

public class list {
	private String title = null;
	/**
	 * Field names, including the capitals of GPPrice, must match the answer's keys for the reader
	 * to fill them.
	 */
	private String GPPrice = null;
	private String martPrice = null;
	private String agioPrice = null;
	private String spec = null;
	private String imageUrl = null;
	private String wid = null;

	public String getTitle() {
		return title;
	}

	public String getGPPrice() {
		return GPPrice;
	}

	public String getMartPrice() {
		return martPrice;
	}

	public String getAgioPrice() {
		return agioPrice;
	}

	public String getSpec() {
		return spec;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getWid() {
		return wid;
	}
}
