/*
 * Wraps the sort answer's list of name and cid entries.
 */
package com.quarolor.tvbuy.entiy.tvossort;

import java.util.List;

public class TVOSSortList {
	private List<list> list = null;

	public List<list> getList() {
		return list;
	}
}
