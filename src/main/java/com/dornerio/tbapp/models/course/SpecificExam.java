/*
 * Holds no fields. It joins its product's parcel by writing nothing and reading nothing back, so
 * each SpecificExam rebuilt from a parcel is a fresh, empty object.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of the product's "specificExams", carried with the product through a parcel.
 */
public class SpecificExam implements Parcelable {

    protected SpecificExam(Parcel in) {
    }

    public static final Creator<SpecificExam> CREATOR = new Creator<SpecificExam>() {
        @Override
        public SpecificExam createFromParcel(Parcel in) {
            return new SpecificExam(in);
        }

        // Only allocates the array. Its slots stay null until each element is created.
        @Override
        public SpecificExam[] newArray(int size) {
            return new SpecificExam[size];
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
