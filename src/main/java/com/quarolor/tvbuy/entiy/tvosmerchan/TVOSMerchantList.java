package com.quarolor.tvbuy.entiy.tvosmerchan;

import java.util.List;

/**
 * The answer names its merchant list "lsit".
 */
public class TVOSMerchantList {
	private List<list> lsit = null;

	public List<list> getLsit() {
		return lsit;
	}
}
