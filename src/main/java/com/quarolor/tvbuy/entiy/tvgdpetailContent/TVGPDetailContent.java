/*
 * Parcelable detail record with an error message, a list of entries, tid, activity text, bid,
 * phone, surplus time, rvTotal and an int state. writeToParcel and CREATOR walk the same nine
 * values in the same order, since a Parcel is read back by position; adding a field means adding
 * it at the same spot in both.
 */
package com.quarolor.tvbuy.entiy.tvgdpetailContent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TVGPDetailContent implements Parcelable {

	private String errorMessage=null;
	private List<list> list=null;
	private String tid = null;
	private String activityContent = null;
	private String bid = null;
	private String tel = null;
	private String surplusTime = null;
	private String rvTotal = null;
	/**
	 * Reads -1 until setState is called or a parcel restores it.
	 */
	private int state = -1;

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getActivityContent() {
		return activityContent;
	}

	public void setActivityContent(String activityContent) {
		this.activityContent = activityContent;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public List<list> getList() {
		return list;
	}

	public void setList(List<list> list) {
		this.list = list;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getSurplusTime() {
		return surplusTime;
	}

	public void setSurplusTime(String surplusTime) {
		this.surplusTime = surplusTime;
	}

	public String getRvTotal() {
		return rvTotal;
	}

	public void setRvTotal(String rvTotal) {
		this.rvTotal = rvTotal;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(errorMessage);
		// writeList stores the list's size and then each element by its value type, so the
		// elements must be types a Parcel can write, such as Parcelable; a null list is written as
		// a null marker.
		dest.writeList(list);

		dest.writeString(tid);
		dest.writeString(activityContent);
		dest.writeString(bid);
		dest.writeString(tel);
		dest.writeString(surplusTime);
		dest.writeString(rvTotal);
		dest.writeInt(state);

	}

	public static final Parcelable.Creator<TVGPDetailContent> CREATOR = new Parcelable.Creator<TVGPDetailContent>() {
		public TVGPDetailContent createFromParcel(Parcel source) {
			TVGPDetailContent con = new TVGPDetailContent();
			con.errorMessage = source.readString();
			// list.class here names the element type, not the field, and its class loader lets
			// readArrayList rebuild elements of that type; a list written as null comes back null.
			con.list = source.readArrayList(list.class.getClassLoader());
			con.tid = source.readString();
			con.activityContent = source.readString();
			con.bid = source.readString();
			con.tel = source.readString();
			con.surplusTime = source.readString();
			con.rvTotal = source.readString();
			con.state = source.readInt();
			return con;
		}

		public TVGPDetailContent[] newArray(int size) {
			return new TVGPDetailContent[size];
		}
	};

}
