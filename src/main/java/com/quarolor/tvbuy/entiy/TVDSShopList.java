package com.quarolor.tvbuy.entiy;

/**
 * The direct-sale list answer has the same shape as the sale list answer.
 */
public class TVDSShopList extends TVOSShopList {
}
