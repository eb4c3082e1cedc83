package com.quarolor.tvbuy.entiy;

/**
 * A banner. Type 1 means desc is a web address; any other type means desc is the id of the goods
 * it opens.
 */
public class list {
	private String imageUrl = null;
	private String TvGPId = null;
	private String title = null;
	private String desc = null;
	private int type = -1;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getTvGPId() {
		return TvGPId;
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
