/*
 * One merchant entry of the lsit list: a name and its bid.
 */
package com.quarolor.tvbuy.entiy.tvosmerchan;

public class list {
	private String name = null;
	private String bid = null;

	public String getName() {
		return name;
	}

	public String getBid() {
		return bid;
	}
}
