/*
 * Wraps the list of entries that carry a BCName and a BCId.
 */
package com.quarolor.tvbuy.entiy.tvosbcList;

import java.util.List;

public class TVOSBCList {
	private List<list> list = null;

	public List<list> getList() {
		return list;
	}
}
