/*
 * Wraps the answer's list of entries, each a name with a cid.
 */
package com.quarolor.tvbuy.entiy.tvgpordercontent;

import java.util.List;

public class getTVGPOrderContent {
	private List<list> list = null;

	public List<list> getList() {
		return list;
	}
}
