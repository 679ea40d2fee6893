/*
 * Carries one subject of a class, made of an id, a DoubtTag and a name. Gson maps it from JSON,
 * and it moves through parcels as a Parcelable.
 */
package com.dornerio.tbapp.models.course.demo;

import android.os.Parcel;
import android.os.Parcelable;

import com.dornerio.tbapp.models.misc.DoubtTag;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassSubject implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("doubtTag")
    private DoubtTag doubtTag;
    @Expose
    @SerializedName("name")
    private String name;

    public ClassSubject() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DoubtTag getDoubtTag() {
        return doubtTag;
    }

    public void setDoubtTag(DoubtTag doubtTag) {
        this.doubtTag = doubtTag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * All three fields go through writeValue, so nulls survive. The order id, doubtTag, name is
     * the order the parcel constructor reads them back in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        // writeValue chooses how to write doubtTag from its runtime type. A value of a type
        // Parcel.writeValue does not support makes it throw.
        dest.writeValue(doubtTag);
        dest.writeValue(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ClassSubject(Parcel in) {
        this.id = (String) in.readValue(String.class.getClassLoader());
        // Passes DoubtTag's class loader so that the value written above can be recreated with its
        // own type.
        this.doubtTag = (DoubtTag) in.readValue(DoubtTag.class.getClassLoader());
        this.name = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Parcelable.Creator<ClassSubject> CREATOR = new Parcelable.Creator<ClassSubject>() {

        @Override
        public ClassSubject createFromParcel(Parcel source) {
            return new ClassSubject(source);
        }

        @Override
        public ClassSubject[] newArray(int size) {
            return new ClassSubject[size];
        }
    };

}
