/*
 * Holds three nullable counts, correct, incorrect and skipped, that Gson fills from JSON and that
 * Android components pass around as a Parcelable. writeToParcel and the Parcel constructor work as
 * a pair. Each count is written as a presence byte, followed by the int only when the count is
 * present, and the constructor must read them back in exactly the same order. CREATOR is the hook
 * the platform uses to rebuild instances from a Parcel.
 */
package com.dornerio.tbapp.models.ixbeVex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttemptInfo implements Parcelable {

    /**
     * Required by Parcelable; newArray only allocates the array, so every slot starts out null.
     */
    public static final Parcelable.Creator<AttemptInfo> CREATOR = new Parcelable.Creator<AttemptInfo>() {
        @Override
        public AttemptInfo createFromParcel(Parcel source) {
            return new AttemptInfo(source);
        }

        @Override
        public AttemptInfo[] newArray(int size) {
            return new AttemptInfo[size];
        }
    };
    @Expose
    @SerializedName("correct")
    private Integer correct;
    @Expose
    @SerializedName("incorrect")
    private Integer incorrect;
    @Expose
    @SerializedName("skipped")
    private Integer skipped;
    private final static long serialVersionUID = 5258234600474633597L;

    /**
     * Reads back what writeToParcel wrote. A 0 byte means the count was null and no int follows;
     * any other byte means an int follows. Reordering these blocks without changing writeToParcel
     * the same way would shift every later read into the wrong field.
     */
    protected AttemptInfo(Parcel in) {
        if (in.readByte() == 0) {
            this.correct = null;
        } else {
            this.correct = in.readInt();
        }
        if (in.readByte() == 0) {
            this.incorrect = null;
        } else {
            this.incorrect = in.readInt();
        }
        if (in.readByte() == 0) {
            this.skipped = null;
        } else {
            this.skipped = in.readInt();
        }
    }

    public Integer getCorrect() {
        return correct;
    }

    public void setCorrect(Integer correct) {
        this.correct = correct;
    }

    public Integer getIncorrect() {
        return incorrect;
    }

    public void setIncorrect(Integer incorrect) {
        this.incorrect = incorrect;
    }

    public Integer getSkipped() {
        return skipped;
    }

    public void setSkipped(Integer skipped) {
        this.skipped = skipped;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, correct=3, incorrect=null and skipped=0 write the sequence 1, 3, 0, 1, 0.
        // The flag byte keeps null apart from zero, which a bare int could not do.
        if (this.correct == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.correct);
        }
        if (this.incorrect == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.incorrect);
        }
        if (this.skipped == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.skipped);
        }
    }
}
