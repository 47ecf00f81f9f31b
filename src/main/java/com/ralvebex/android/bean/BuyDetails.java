/*
 * Carries one purchase record as seven strings and passes it between Android components as a
 * Parcelable. writeToParcel and CREATOR move the fields in the same order.
 */
package com.ralvebex.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购买详细
 */
public class BuyDetails implements Parcelable {
	String orderId, issue, amount, winStatus, status, createTime, winAmount;
	/**
	 * These two label tables are not written to the parcel, so a rebuilt object gets them only
	 * from these initializers.
	 */
	private String[] winStatusTexts = { "未中奖", "已中奖", "等待开奖", "" };
	private String[] orderStatusTexts = { "招募中", "已停止", "待购买", "出票中", "出票成功",
			"购买失败" };

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A Parcel keeps no field names, and createFromParcel reads the values back by position,
		// so swapping two writes would put values in the wrong fields.
		dest.writeString(this.orderId);
		dest.writeString(this.issue);
		dest.writeString(this.amount);
		dest.writeString(this.winStatus);
		dest.writeString(this.status);
		dest.writeString(this.createTime);
		dest.writeString(this.winAmount);
	}


	public static final Creator CREATOR = new Creator() {

		@Override
		public Object createFromParcel(Parcel source) {

			BuyDetails buyDetails = new BuyDetails();
			buyDetails.orderId = source.readString();
			buyDetails.issue = source.readString();
			buyDetails.amount = source.readString();
			buyDetails.winStatus = source.readString();
			buyDetails.status = source.readString();
			buyDetails.createTime = source.readString();
			buyDetails.winAmount = source.readString();

			return buyDetails;
		}

		@Override
		public Object[] newArray(int size) {

			return new BuyDetails[size];
		}
	};

}
