package com.ralvebex.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackContent implements Parcelable {
	/**
	 * Starts at 1 so a newly built instance reports active before any status is set.
	 */
	private int status = 1; // status: 彩种追号状态 0:暂停 1:正常
	private String issue; // 期号
	private int multiple; // 倍数
	private int total; // 本期投入
	private int done; // 累计投入
	private int remaining; // 本期中奖时的盈利

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Order is status, issue, then multiple, total, done and remaining. createFromParcel
	 * must read in this same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(status);
		dest.writeString(this.issue);
		dest.writeInt(this.multiple);
		dest.writeInt(this.total);
		dest.writeInt(this.done);
		dest.writeInt(this.remaining);
	}

	public static final Creator CREATOR = new Creator() {

		@Override
		public Object createFromParcel(Parcel source) {
			TrackContent trackContent = new TrackContent();
			trackContent.setStatus(source.readInt());
			trackContent.setIssue(source.readString());
			trackContent.setMultiple(source.readInt());
			trackContent.setTotal(source.readInt());
			trackContent.setDone(source.readInt());
			trackContent.setRemaining(source.readInt());
			return trackContent;
		}

		@Override
		public Object[] newArray(int size) {

			return new TrackContent[size];
		}
	};

	public final void setIssue(final String issue) {
		this.issue = issue;
	}
	public final String getIssue() {
		return issue;
	}
	public final void setMultiple(final int multiple) {
		this.multiple = multiple;
	}
	public final int getMultiple() {
		return multiple;
	}

	public final void setTotal(final int total) {
		this.total = total;
	}
	public final int getTotal() {
		return total;
	}
	public final void setRemaining(final int remaining) {
		this.remaining = remaining;
	}
	public final int getRemaining() {
		return remaining;
	}
	public final void setDone(final int done) {
		this.done = done;
	}
	public final int getDone() {
		return done;
	}
	public final void setStatus(final int status) {
		this.status = status;
	}
	/**
	 * Only 1 counts as active. 0 and any other value read as paused.
	 */
	public final boolean isActive() {
		return this.status == 1;
	}

    /**
     * Joins issue and multiple with a colon: issue "X" with multiple 12 gives "X:12". A null
     * issue is appended as the text "null".
     */
    public final String getIssueAndMultiple() {
        return issue + ":" + multiple;
    }
}
