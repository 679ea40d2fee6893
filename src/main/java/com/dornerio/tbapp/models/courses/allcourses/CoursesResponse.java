/*
 * Holds the top-level reply of a courses listing. Gson fills success, data, message and curTime
 * from the matching JSON keys, and the Parcelable half lets the object pass between Android
 * components. Only success, message and curTime travel through the parcel, written and read back
 * in one fixed order.
 */
package com.dornerio.tbapp.models.courses.allcourses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoursesResponse implements Parcelable {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("curTime")
    @Expose
    private String curTime;

    public String getCurTime() {
        return curTime;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A nullable Boolean has no direct parcel form, so it is packed into one byte: null
        // becomes 0, true becomes 1 and false becomes 2. The constructor must read this byte
        // first, since fields come back in the order writeToParcel wrote them.
        dest.writeByte(this.success == null ? (byte) 0 : this.success ? (byte) 1 : (byte) 2);
        dest.writeString(this.message);
        dest.writeString(this.curTime);
    }

    protected CoursesResponse(Parcel in) {
        byte tmpSuccess = in.readByte();
        // Decodes the byte: 0 gives null, 1 gives true, and 2 or any other value gives false.
        this.success = tmpSuccess == 0 ? null : tmpSuccess == 1;
        this.message = in.readString();
        this.curTime = in.readString();
    }

    public static final Parcelable.Creator<CoursesResponse> CREATOR = new Parcelable.Creator<CoursesResponse>() {

        @Override
        public CoursesResponse createFromParcel(Parcel source) {
            return new CoursesResponse(source);
        }

        @Override
        public CoursesResponse[] newArray(int size) {
            return new CoursesResponse[size];
        }
    };
}
