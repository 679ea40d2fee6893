/*
 * Gson fills an instructor's id and name from JSON; writeToParcel and the Parcel constructor carry
 * those two strings across Android components, with CREATOR rebuilding the object on the receiving
 * side.
 */
package com.dornerio.tbapp.models.ixbeVex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An instructor of the next activity (its id and name), parcelled with NextActivity.
 */
public class Instructor_ implements Parcelable {

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Must read id then name, matching writeToParcel; changing one side alone would mix the two
     * values.
     */
    protected Instructor_(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    /**
     * Android looks for this public static CREATOR field to turn a Parcel back into an Instructor_
     * and to make arrays of them.
     */
    public static final Creator<Instructor_> CREATOR = new Creator<Instructor_>() {
        @Override
        public Instructor_ createFromParcel(Parcel in) {
            return new Instructor_(in);
        }

        @Override
        public Instructor_[] newArray(int size) {
            return new Instructor_[size];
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
        // Returns 0: no file descriptors are written.
        return 0;
    }

    /**
     * Writes id then name, the order Instructor_(Parcel) reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }
}
