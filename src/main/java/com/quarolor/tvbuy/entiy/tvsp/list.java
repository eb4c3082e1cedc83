package com.quarolor.tvbuy.entiy.tvsp;

/**
 * A banner, as in the group-buy answer: type 1 means desc is a web address, else a product id.
 */
public class list {
	private String imageUrl = null;
	private String title = null;
	private String desc = null;
	private int type = -1;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public int getType() {
		return type;
	}
}
