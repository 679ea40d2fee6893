/*
 * Carries one registered-module record of six public strings. Gson maps the JSON _id key to id,
 * and the record moves through parcels as a Parcelable.
 */
package com.dornerio.tbapp.models.course.demo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisteredModule implements Parcelable {

    /**
     * The JSON key is _id while the field and the parcel use id. The other five keys match their
     * field names.
     */
    @Expose
    @SerializedName("_id")
    public String id;

    @Expose
    @SerializedName("sid")
    public String sid;

    @Expose
    @SerializedName("mid")
    public String mid;

    @Expose
    @SerializedName("mType")
    public String mType;

    @Expose
    @SerializedName("pid")
    public String pid;

    @Expose
    @SerializedName("createdOn")
    public String createdOn;

    /**
     * Reads the six strings in the same order writeToParcel writes them. Every value is a String,
     * so a swapped order would not fail; it would put values in the wrong fields, for example mid
     * into sid.
     */
    protected RegisteredModule(Parcel in) {
        this.id = in.readString();
        this.sid = in.readString();
        this.mid = in.readString();
        this.mType = in.readString();
        this.pid = in.readString();
        this.createdOn = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.sid);
        dest.writeString(this.mid);
        dest.writeString(this.mType);
        dest.writeString(this.pid);
        dest.writeString(this.createdOn);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR when a RegisteredModule is read from a parcel, whether on its own
     * or as an element of a typed list.
     */
    public static final Creator<RegisteredModule> CREATOR = new Creator<RegisteredModule>() {

        @Override
        public RegisteredModule createFromParcel(Parcel source) {
            return new RegisteredModule(source);
        }

        @Override
        public RegisteredModule[] newArray(int size) {
            return new RegisteredModule[size];
        }
    };
}
