/*
 * Holds one text value together with its language. Gson reads it from the JSON keys language and
 * value, and the class carries it between Android components as a Parcelable. writeToParcel stores
 * language then value, and the Parcel constructor reached through CREATOR reads them in that same
 * order; swapping either side would swap the two strings.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Description_ implements Parcelable{

    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("value")
    @Expose
    private String value;

    /**
     * Either string comes back null if it was null when written, since writeString and readString
     * keep nulls.
     */
    protected Description_(Parcel in) {
        language = in.readString();
        value = in.readString();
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

    public static final Creator<Description_> CREATOR = new Creator<Description_>() {
        @Override
        public Description_ createFromParcel(Parcel in) {
            return new Description_(in);
        }

        @Override
        public Description_[] newArray(int size) {
            return new Description_[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeString(value);
    }
}
