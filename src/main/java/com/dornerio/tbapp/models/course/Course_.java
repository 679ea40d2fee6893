/*
 * Has no fields. writeToParcel writes nothing and the Parcel constructor reads nothing, so a
 * Course_ survives a parcel round trip only as an empty new instance.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of the product's "courses", carried with the product through a parcel.
 */
public class Course_ implements Parcelable {

    protected Course_(Parcel in) {
    }

    public static final Creator<Course_> CREATOR = new Creator<Course_>() {
        @Override
        public Course_ createFromParcel(Parcel in) {
            return new Course_(in);
        }

        @Override
        public Course_[] newArray(int size) {
            return new Course_[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
