/*
 * One page of bargain entries plus the total count as text; null fields mean absent.
 */
package com.quarolor.tvbuy.entiy.bargainshoplist;

import java.util.List;

public class BargainShopList {
	private List<list> list = null;
	private String total = null;

	public List<list> getList() {
		return list;
	}

	public String getTotal() {
		return total;
	}
}
