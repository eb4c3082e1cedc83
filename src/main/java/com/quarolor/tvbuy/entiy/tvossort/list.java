/*
 * One sort entry: a name and its cid, both kept as strings.
 */
package com.quarolor.tvbuy.entiy.tvossort;

public class list {
	private String name = null;
	private String cid = null;

	public String getName() {
		return name;
	}

	public String getCid() {
		return cid;
	}
}
