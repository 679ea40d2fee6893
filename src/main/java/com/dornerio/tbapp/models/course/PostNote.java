/*
 * Pairs a language string with a value string, read by Gson from the keys language and value and
 * sent through a Parcel as two strings. writeToParcel writes language and then value, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order. A null string
 * survives the trip because Parcel writeString and readString carry null.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostNote implements Parcelable {

    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("value")
    @Expose
    private String value;

    /**
     * This is the only constructor the class declares, so instances come either from Gson or from
     * CREATOR.
     */
    protected PostNote(Parcel in) {
        language = in.readString();
        value = in.readString();
    }

    public String getLanguage() {
        return language;
    }

    public String getValue() {
        return value;
    }

    public void setLanguage(String language) {
        this.language = language;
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
        dest.writeString(language);
        dest.writeString(value);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<PostNote> CREATOR = new Parcelable.Creator<PostNote>() {
        @Override
        public PostNote createFromParcel(Parcel in) {
            return new PostNote(in);
        }

        @Override
        public PostNote[] newArray(int size) {
            return new PostNote[size];
        }
    };
}
