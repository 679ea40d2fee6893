/*
 * Holds a super group's id and title. Gson fills them from "_id" and "title", or the Parcel
 * constructor rebuilds them from a parcel. The parcel holds two strings, id then title.
 * writeToParcel and the constructor must keep that order, or the two values swap.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A target super group of a course's product (the "targetSuperGroup" list): its id and title,
 * which Product joins into comma-separated strings.
 */
public class SuperGroup implements Parcelable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Reads in the order writeToParcel writes: id first, then title. Parcel's string calls carry
     * null too, so either value may come back null.
     */
    protected SuperGroup(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public static final Creator<SuperGroup> CREATOR = new Creator<SuperGroup>() {
        @Override
        public SuperGroup createFromParcel(Parcel in) {
            return new SuperGroup(in);
        }

        @Override
        public SuperGroup[] newArray(int size) {
            return new SuperGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }
}
