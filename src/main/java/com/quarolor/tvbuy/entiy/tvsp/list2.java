/*
 * One item. Prices and the sold count are strings; agio is the only number and reads 0.0 when
 * absent.
 */
package com.quarolor.tvbuy.entiy.tvsp;

public class list2 {
	private String pid = null;
	private String name = null;
	private String SPPrice = null;
	private String soldCount = null;
	/**
	 * A missing agio cannot be told apart from a real zero.
	 */
	private double agio = 0.00;
	private String formerlyPrice = null;
	private String imageUrl = null;

	public String getPid() {
		return pid;
	}

	public String getName() {
		return name;
	}

	public String getSPPrice() {
		return SPPrice;
	}

	public String getSoldCount() {
		return soldCount;
	}

	public double getAgio() {
		return agio;
	}

	public String getFormerlyPrice() {
		return formerlyPrice;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
