/*
 * Mutable holder for a bargain record: a shop's id and name, a spec and its content, a list of
 * entries of the tvgdpetailContent list type, an error message and an int state. Every field
 * starts null or -1 and is read and written only through plain getters and setters, with no
 * checks.
 */
package com.quarolor.tvbuy.entiy;

import com.quarolor.tvbuy.entiy.tvgdpetailContent.list;

import java.util.List;

public class BargainDeital {
    private String errorMessage = null;
    private List<list> list = null;
    private String shopId = null;
    private String shopName = null;
    private String spec = null;
    private String specContent = null;
    /**
     * Starts at -1, so a state that was never set reads back as -1.
     */
    private int state = -1;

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

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSpecContent() {
        return specContent;
    }

    public void setSpecContent(String specContent) {
        this.specContent = specContent;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
