/*
 * The capitalised field names must match the answer's BCName and BCId keys.
 */
package com.quarolor.tvbuy.entiy.tvosbcList;

public class list {
	private String BCName = null;
	private String BCId = null;

	public String getBCName() {
		return BCName;
	}

	public String getBCId() {
		return BCId;
	}
}
