/*
 * A language/value text pair that Gson maps from JSON and that Android components pass around as a
 * Parcelable. writeToParcel writes language and then value, and the Parcel constructor reads them
 * in that same order, so the two methods must change together.
 */
package com.dornerio.tbapp.models.ixbeVex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Description_ implements Parcelable {


    public static final Parcelable.Creator<Description_> CREATOR = new Parcelable.Creator<Description_>() {
        @Override
        public Description_ createFromParcel(Parcel source) {
            return new Description_(source);
        }

        @Override
        public Description_[] newArray(int size) {
            return new Description_[size];
        }
    };
    @Expose
    @SerializedName("language")
    private String language;
    @Expose
    @SerializedName("value")
    private String value;
    private static final long serialVersionUID = -8828130701180116322L;

    /**
     * Parcel.readString gives back null for a string that was written as null, so absent fields
     * survive the round trip.
     */
    protected Description_(Parcel in) {
        this.language = in.readString();
        this.value = in.readString();
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.language);
        dest.writeString(this.value);
    }
}
