/*
 * Holds two counters, modulesCount and modulesCompleted, which Gson reads from JSON and which move
 * through parcels as a Parcelable. Data keeps instances in a map keyed by string.
 */
package com.dornerio.tbapp.models.course.demo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LessonSummary implements Parcelable {

    /**
     * Primitive ints, so a key missing from the JSON leaves 0 rather than null.
     */
    @Expose
    @SerializedName("modulesCount")
    private int modulesCount;

    @Expose
    @SerializedName("modulesCompleted")
    private int modulesCompleted;

    public int getModulesCompleted() {
        return modulesCompleted;
    }

    public void setModulesCompleted(int modulesCompleted) {
        this.modulesCompleted = modulesCompleted;
    }

    public int getModulesCount() {
        return modulesCount;
    }

    /**
     * This setter writes modulesCount, the value getModulesCount returns.
     */
    public void setId(int moduleCount) {
        this.modulesCount = moduleCount;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // modulesCompleted is written before modulesCount, the reverse of declaration order. The
        // parcel constructor reads in this same order, so both must change together. Both are
        // ints, so a mismatch would swap the numbers without any error.
        dest.writeInt(this.modulesCompleted);
        dest.writeInt(this.modulesCount);
    }

    protected LessonSummary(Parcel in) {
        this.modulesCompleted = in.readInt();
        this.modulesCount = in.readInt();
    }


    public static final Creator<LessonSummary> CREATOR = new Creator<LessonSummary>() {

        @Override
        public LessonSummary createFromParcel(Parcel source) {
            return new LessonSummary(source);
        }

        @Override
        public LessonSummary[] newArray(int size) {
            return new LessonSummary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
