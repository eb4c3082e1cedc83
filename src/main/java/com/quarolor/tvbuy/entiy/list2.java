/*
 * Parcelable item with a tid, name, bargain time, two totals, surplus time, image URL and an int
 * state, so it can pass between Android components inside a Parcel. writeToParcel and CREATOR must
 * touch the fields in the same order and with the same types, because a Parcel holds values by
 * position, not by name.
 */
package com.quarolor.tvbuy.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class list2 implements Parcelable {

    private String tid = null;
    private String name = null;
    private String barGainTime = null;
    private String mdTotal = null;
    private String rvTotal = null;
    private String surplusTime = null;
    private String imageUrl = null;
    /**
     * Reads -1 until setState is called or a parcel restores it.
     */
    private int state = -1;

    public String getBarGainTime() {
        return barGainTime;
    }

    public void setBarGainTime(String barGainTime) {
        this.barGainTime = barGainTime;
    }

    public String getMdTotal() {
        return mdTotal;
    }

    public void setMdTotal(String mdTotal) {
        this.mdTotal = mdTotal;
    }


    public String getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(String surplusTime) {
        this.surplusTime = surplusTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        // Returning 0 means no special objects such as file descriptors are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tid);
        dest.writeString(name);
        dest.writeString(barGainTime);
        dest.writeString(mdTotal);
        // surplusTime goes before rvTotal, unlike the field order; createFromParcel reads them in
        // this same order, so moving either line alone would swap the two values on read.
        dest.writeString(surplusTime);
        dest.writeString(rvTotal);
        dest.writeString(imageUrl);
        dest.writeInt(state);

    }

    /**
     * Builds the object with the no-arg constructor and sets fields directly, then reads eight
     * values in write order: seven strings followed by one int.
     */
    public static final Parcelable.Creator<list2> CREATOR = new Parcelable.Creator<list2>() {
        public list2 createFromParcel(Parcel source) {
            list2 lis = new list2();
            lis.tid = source.readString();
            lis.name = source.readString();
            lis.barGainTime = source.readString();
            lis.mdTotal = source.readString();
            lis.surplusTime = source.readString();
            lis.rvTotal = source.readString();
            lis.imageUrl = source.readString();
            lis.state = source.readInt();

            return lis;
        }

        public list2[] newArray(int size) {
            return new list2[size];
        }
    };

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRvTotal() {
        return rvTotal;
    }

    public void setRvTotal(String rvTotal) {
        this.rvTotal = rvTotal;
    }

}
