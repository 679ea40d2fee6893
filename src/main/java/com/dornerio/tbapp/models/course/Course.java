/*
 * Holds no fields. Its Parcel constructor reads nothing and writeToParcel writes nothing, so a
 * Course carried through a parcel comes back as a new, empty object.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The product's "course" object, carried with the product through a parcel.
 */
public class Course implements Parcelable {

    protected Course(Parcel in) {
    }

    /**
     * Android's Parcel looks up this static CREATOR to rebuild Course objects and arrays.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
