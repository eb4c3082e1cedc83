/*
 * One entry: a name and its did string, both null when absent.
 */
package com.quarolor.tvbuy.entiy.tvgpbussesdata;

public class list {
	private String name = null;
	private String did = null;

	public String getName() {
		return name;
	}

	public String getDid() {
		return did;
	}
}
