/*
 * One image entry of a detail answer, holding just its address.
 */
package com.quarolor.tvbuy.entiy.tvgdpetailContent;

public class list {
	private String imageUrl = null;

	public String getImageUrl() {
		return imageUrl;
	}
}
