/*
 * Wraps the answer's list of entries, each a name with a did.
 */
package com.quarolor.tvbuy.entiy.tvgpbussesdata;

import java.util.List;

public class getTVGPBussesData {
	private List<list> list = null;

	public List<list> getList() {
		return list;
	}
}
