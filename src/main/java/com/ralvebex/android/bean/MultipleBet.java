/*
 * Holds the settings of a multi-issue bet described by the field comments, and parcels them for
 * passing between Android components. Values go in only through the setters. writeToParcel writes
 * the six ints and then the note, and CREATOR reads them back in that same order through the same
 * setters.
 */
package com.ralvebex.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MultipleBet implements Parcelable {
    private int sessions; // 期数
    private String note; // 点金备注
    private int multiplier; // 倍数
    private int startIndex; // 起始盈利期数
    private int endIndex; // 截止盈利期数
    private int winCount; // 盈利倍数
    private int times; // 保底倍数
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sessions);
        dest.writeInt(this.multiplier);
        dest.writeInt(this.startIndex);
        dest.writeInt(this.endIndex);
        dest.writeInt(this.winCount);
        dest.writeInt(this.times);
        // The note is written last, after every int, even though it comes second in the field
        // list. createFromParcel reads it last to match.
        dest.writeString(this.note);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            // Values are filled in write order, so a new field must go at the same position in
            // both writeToParcel and here.
            MultipleBet multipleBet = new MultipleBet();
            multipleBet.setSessions(source.readInt());
            multipleBet.setMultiplier(source.readInt());
            multipleBet.setStartIndex(source.readInt());
            multipleBet.setEndIndex(source.readInt());
            multipleBet.setWinCount(source.readInt());
            multipleBet.setTimes(source.readInt());
            multipleBet.setNote(source.readString());

            return multipleBet;
        }

        @Override
        public Object[] newArray(int size) {
            return new MultipleBet[size];
        }
    };

    public final void setSessions(final int sessions) {
        this.sessions = sessions;
    }
    public final void setNote(final String note) {
        this.note = note;
    }
    public final void setMultiplier(final int multiplier) {
        this.multiplier = multiplier;
    }
    public final void setStartIndex(final int startIndex) {
        this.startIndex = startIndex;
    }
    public final void setEndIndex(final int endIndex) {
        this.endIndex = endIndex;
    }
    public final void setWinCount(final int winCount) {
        this.winCount = winCount;
    }
    public final void setTimes(final int times) {
        this.times = times;
    }
}
