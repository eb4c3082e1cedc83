package com.quarolor.tvbuy.entiy;

import java.util.List;

/**
 * One page of group-buys (list2) with the banners (list, sent with the first page) and the count of
 * all matching group-buys as text (total).
 */
public class getTVGP {
	private List<list> list = null;
	private List<list2> list2 = null;
	private String total = null;

	public List<list> getList() {
		return list;
	}

	public List<list2> getList2() {
		return list2;
	}

	public String getTotal() {
		return total;
	}
}
