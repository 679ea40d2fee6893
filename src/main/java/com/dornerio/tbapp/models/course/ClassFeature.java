/*
 * Holds a course feature block, a text line plus a list of Feature items. Gson fills it from JSON,
 * and Android components can pass it through a Parcel, with the constructor and writeToParcel
 * sharing one field order.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassFeature implements Parcelable {

    /**
     * The empty default holds only when a constructor runs. The only constructor takes a Parcel,
     * so Gson builds instances without running field initializers, and a missing text key is null.
     */
    @SerializedName("text")
    @Expose
    private String text = "";
    @SerializedName("features")
    @Expose
    private List<Feature> features = null;

    /**
     * Reads in the order writeToParcel writes; Feature must provide a CREATOR, and a null list
     * written by writeTypedList comes back as null.
     */
    protected ClassFeature(Parcel in) {
        text = in.readString();
        features = in.createTypedArrayList(Feature.CREATOR);
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel and to allocate typed
     * arrays.
     */
    public static final Creator<ClassFeature> CREATOR = new Creator<ClassFeature>() {
        @Override
        public ClassFeature createFromParcel(Parcel in) {
            return new ClassFeature(in);
        }

        @Override
        public ClassFeature[] newArray(int size) {
            return new ClassFeature[size];
        }
    };

    public List<Feature> getFeatures() {
        return features;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: text first, then the typed features list.
        dest.writeString(text);
        dest.writeTypedList(features);
    }
}
