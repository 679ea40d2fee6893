/*
 * Holds one response envelope, with a success flag, a Data payload, a message and a time string.
 * Gson fills it through the serialized names, and Android components pass it between them as a
 * Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes them.
 * Adding or moving a field means changing both methods together, or every later read picks up the
 * wrong value.
 */
package com.dornerio.tbapp.models.course.demo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrireRixResponse implements Parcelable {

    @Expose
    @SerializedName("success")
    private Boolean success;
    @Expose
    @SerializedName("data")
    private com.dornerio.tbapp.models.course.demo.Data data;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("curTime")
    private String curTime;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public com.dornerio.tbapp.models.course.demo.Data getData() {
        return data;
    }

    public void setData(com.dornerio.tbapp.models.course.demo.Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCurTime() {
        return curTime;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Packs the nullable Boolean into one byte: 0 for null, 1 for true and 2 for false. A
        // plain writeByte of a boolean could not carry the null case.
        dest.writeByte(this.success == null ? (byte) 0 : this.success ? (byte) 1 : (byte) 2);
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.message);
        dest.writeString(this.curTime);
    }

    protected BrireRixResponse(Parcel in) {
        byte successTmp = in.readByte();
        // Decodes that byte: 0 gives null and 1 gives true. Any other value, including 2, gives
        // false.
        this.success = successTmp == 0 ? null : successTmp == 1;
        // Data is rebuilt with its own class loader, and only what Data.writeToParcel wrote comes
        // back in it.
        this.data = in.readParcelable(Data.class.getClassLoader());
        this.message = in.readString();
        this.curTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BrireRixResponse> CREATOR = new Creator<BrireRixResponse>() {
        @Override
        public BrireRixResponse createFromParcel(Parcel source) {
            return new BrireRixResponse(source);
        }

        @Override
        public BrireRixResponse[] newArray(int size) {
            return new BrireRixResponse[size];
        }
    };
}
