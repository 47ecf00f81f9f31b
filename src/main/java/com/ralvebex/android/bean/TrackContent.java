package com.ralvebex.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackContent implements Parcelable {
	/**
	 * Starts at 1 so a newly built instance reports active before any status is set.
	 */
	private int status = 1; // status: 彩种追号状态 0:暂停 1:正常
	private String trackName; // 彩种名称
	private int trackIndex; // 截止盈利期数
	private int total; // 追号期数
	private int done; // 追号已完成期数
	private int remaining; // 追号未完成期数

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Order is status, trackName, then trackIndex, total, done and remaining. createFromParcel
	 * must read in this same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(status);
		dest.writeString(this.trackName);
		dest.writeInt(this.trackIndex);
		dest.writeInt(this.total);
		dest.writeInt(this.done);
		dest.writeInt(this.remaining);
	}

	public static final Creator CREATOR = new Creator() {

		@Override
		public Object createFromParcel(Parcel source) {
			TrackContent trackContent = new TrackContent();
			trackContent.setStatus(source.readInt());
			trackContent.setTrackName(source.readString());
			trackContent.setTrackIndex(source.readInt());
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

	public final void setTrackName(final String trackName) {
		this.trackName = trackName;
	}
	public final String getTrackName() {
		return trackName;
	}
	public final void setTrackIndex(final int trackIndex) {
		this.trackIndex = trackIndex;
	}
	public final int getTrackIndex() {
		return trackIndex;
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
     * Joins name and index with a colon: name "X" with trackIndex 12 gives "X:12". A null
     * trackName is appended as the text "null".
     */
    public final String getDisplayName() {
        StringBuilder sb = new StringBuilder();
        sb.append(trackName).append(":").append(trackIndex);
        return sb.toString();
    }
}
