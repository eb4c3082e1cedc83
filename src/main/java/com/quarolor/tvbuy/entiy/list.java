package com.quarolor.tvbuy.entiy;

/**
 * A banner. Type 1 means desc is a web address; any other type means desc is the id of the goods
 * it opens. The group-buy banner also carries its group-buy id.
 */
public class list extends com.quarolor.tvbuy.entiy.tvsp.list {
	private String TvGPId = null;

	public String getTvGPId() {
		return TvGPId;
	}
}
