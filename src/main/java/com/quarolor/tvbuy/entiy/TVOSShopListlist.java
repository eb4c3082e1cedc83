/*
 * Mutable holder for one shop-list item: name, three prices, pid, spare time, buy total and image
 * URL, all kept as strings that start null. The accessors store and return values as given, with
 * no parsing or checks.
 */
package com.quarolor.tvbuy.entiy;

public class TVOSShopListlist {
    private String name = null;
    private String GPPrice = null;
    private String martPrice = null;
    private String agioPrice = null;
    private String pid = null;
    private String spareTime = null;
    private String buyTotal = null;

    public String getSpareTime() {
        return spareTime;
    }

    public void setSpareTime(String spareTime) {
        this.spareTime = spareTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGPPrice() {
        return GPPrice;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so this plain
     * assignment reaches the field without needing this.
     */
    public void setGPPrice(String gPPrice) {
        GPPrice = gPPrice;
    }

    public String getMartPrice() {
        return martPrice;
    }

    public void setMartPrice(String martPrice) {
        this.martPrice = martPrice;
    }

    public String getAgioPrice() {
        return agioPrice;
    }

    public void setAgioPrice(String agioPrice) {
        this.agioPrice = agioPrice;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getBuyTotal() {
        return buyTotal;
    }

    public void setBuyTotal(String buyTotal) {
        this.buyTotal = buyTotal;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Starts null like the other fields, so getImageUrl returns null until setImageUrl is called.
     */
    private String imageUrl = null;


}
