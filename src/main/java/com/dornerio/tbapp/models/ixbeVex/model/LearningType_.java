/*
 * Gson reads a learning type's id and name from JSON; the Parcel constructor and writeToParcel
 * then pass the same two strings across Android components, and CREATOR is what Android calls to
 * rebuild it.
 */
package com.dornerio.tbapp.models.ixbeVex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The kind of learning the next activity is (its id and name), parcelled with NextActivity.
 */
public class LearningType_ implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Reads the strings in the order writeToParcel wrote them; any new field must be written and
     * read at the same position.
     */
    protected LearningType_(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    /**
     * The public static CREATOR field is what Android uses to recreate LearningType_ objects and
     * arrays from a Parcel.
     */
    public static final Creator<LearningType_> CREATOR = new Creator<LearningType_>() {
        @Override
        public LearningType_ createFromParcel(Parcel in) {
            return new LearningType_(in);
        }

        @Override
        public LearningType_[] newArray(int size) {
            return new LearningType_[size];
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
        // 0 because nothing but strings goes into the parcel.
        return 0;
    }

    /**
     * Writes id then name, the order LearningType_(Parcel) reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }
}
