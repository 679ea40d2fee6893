/*
 * Gson fills a course's id and name from JSON, and the Parcel constructor with writeToParcel moves
 * those same two strings between Android components through CREATOR.
 */
package com.dornerio.tbapp.models.ixbeVex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A course the next activity belongs to (its id and name), parcelled with NextActivity.
 */
public class Course implements Parcelable {

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Reads in the order writeToParcel writes; swapping either side would swap id and name on the
     * other end.
     */
    protected Course(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    /**
     * Android rebuilds a Course from a Parcel through this public static field, which must keep
     * the name CREATOR.
     */
    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel in) {
            return new Course(in);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Writes id then name, the order Course(Parcel) reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }
}
