/*
 * Carries no state through a parcel. Its constructor reads no bytes and writeToParcel writes none,
 * so the two stay in step and a rebuilt Meta is empty.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The product's "meta" object, carried with the product through a parcel.
 */
public class Meta implements Parcelable {

    protected Meta(Parcel in) {
    }

    /**
     * Android's Parcel finds this static CREATOR to rebuild Meta objects.
     */
    public static final Creator<Meta> CREATOR = new Creator<Meta>() {
        @Override
        public Meta createFromParcel(Parcel in) {
            return new Meta(in);
        }

        @Override
        public Meta[] newArray(int size) {
            return new Meta[size];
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
