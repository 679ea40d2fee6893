/*
 * Holds no fields, and its parcel form is empty, so a Subject rebuilt from a parcel keeps nothing
 * from the one written.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of a class's "subjects", carried with its class properties through a parcel.
 */
public class Subject implements Parcelable {

    protected Subject(Parcel in) {
    }

    public static final Creator<Subject> CREATOR = new Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel in) {
            return new Subject(in);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, matching the constructor that reads nothing. Any added field must be written
     * here and read there in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
