/*
 * Holds a target group's id and title. Gson fills them from "_id" and "title", and a parcel
 * carries them as two strings. Only getters expose them, so after creation they change only by
 * rebuilding the object.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A target group of a course's product (the "targetGroup" list): its id and title, which
 * Product joins into comma-separated strings.
 */
public class TargetGroup implements Parcelable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;

    protected TargetGroup(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public static final Creator<TargetGroup> CREATOR = new Creator<TargetGroup>() {
        @Override
        public TargetGroup createFromParcel(Parcel in) {
            return new TargetGroup(in);
        }

        @Override
        public TargetGroup[] newArray(int size) {
            return new TargetGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id then title, the order the Parcel constructor reads them back. Swapping either side
     * alone would put the title into id on the way back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }
}
