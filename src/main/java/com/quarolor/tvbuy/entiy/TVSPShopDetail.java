/*
 * Mutable holder for a product detail: name, pid, video URL, phone, activity text, two prices,
 * sold count, thrift, a discount agio, remaining time, a status code, an error message and a list
 * of entries of the tvgdpetailContent list type. Values are stored and returned as given; prices
 * and counts stay strings, so any arithmetic needs parsing by the caller. Unset fields read null,
 * -1 or 0.0.
 */
package com.quarolor.tvbuy.entiy;

import com.quarolor.tvbuy.entiy.tvgdpetailContent.list;

import java.util.List;

public class TVSPShopDetail {
    private String errorMessage = null;
    /**
     * getList returns this same reference, so changes a caller makes to the returned list show up
     * in this object too.
     */
    private List<list> list = null;
    private String temp = null;
    private String activityContent = null;
    private String pid = null;
    private String name = null;
    private String videoUrl = null;
    private String tel = null;
    /**
     * Reads -1 until setStatus is called.
     */
    private int status = -1;

    /**
     * Prices are kept as the strings received; comparing or subtracting them needs parsing first,
     * and null must be handled since they start null.
     */
    private String SPPrice = null;
    private String formerlyPrice = null;

    private String soldCount = null;
    private String thrift = null;
    /**
     * The only double field; it reads 0.0 until set, which cannot be told apart from a real value
     * of 0.
     */
    private double agio = 0.00;

    private String remainTime = null;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public List<list> getList() {
        return list;
    }

    public void setList(List<list> list) {
        this.list = list;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(String soldCount) {
        this.soldCount = soldCount;
    }

    public String getThrift() {
        return thrift;
    }

    public void setThrift(String thrift) {
        this.thrift = thrift;
    }

    public double getAgio() {
        return agio;
    }

    public void setAgio(double agio) {
        this.agio = agio;
    }

    public String getSPPrice() {
        return SPPrice;
    }

    public void setSPPrice(String SPPrice) {
        this.SPPrice = SPPrice;
    }

    public String getFormerlyPrice() {
        return formerlyPrice;
    }

    public void setFormerlyPrice(String formerlyPrice) {
        this.formerlyPrice = formerlyPrice;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }
}
