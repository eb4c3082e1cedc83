/*
 * Direct-sale detail answer with image entries, a contact phone and a video address, each null
 * when absent.
 */
package com.quarolor.tvbuy.entiy;

import com.quarolor.tvbuy.entiy.tvgdpetailContent.list;

import java.util.List;

/**
 * activityContent arrives Base64-encoded.
 */
public class TVSDShopDetail {
	/**
	 * Uses the tvgdpetailContent list type, which holds only an image address.
	 */
	private List<list> list = null;
	private String activityContent = null;
	private String tel = null;
	private String videoUrl = null;

	public List<list> getList() {
		return list;
	}

	public String getActivityContent() {
		return activityContent;
	}

	public String getTel() {
		return tel;
	}

	public String getVideoUrl() {
		return videoUrl;
	}
}
