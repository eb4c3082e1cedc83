/*
 * Answer with the total as text, banner entries in list, and list2 items read from the key list1.
 */
package com.quarolor.tvbuy.entiy.tvsp;

import java.util.List;

public class TVSP {
	private String total = null;
	private List<list> list = null;
	private List<list2> list1 = null;

	public String getTotal() {
		return total;
	}

	public List<list> getList() {
		return list;
	}

	public List<list2> getList1() {
		return list1;
	}
}
