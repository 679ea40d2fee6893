/*
 * Wraps the server's list of submitted feedback entries, each a Datum, together with a success
 * flag and the server time.
 */
package com.dornerio.tbapp.models.commonFeedback;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Feedbacks {

    @Expose
    @SerializedName("success")
    private boolean success;
    /**
     * Public, so it can be changed directly as well as through getData and setData. It is null
     * when the response has no data key.
     */
    @Expose
    @SerializedName("data")
    public List<Datum> data = null;
    @Expose
    @SerializedName("curTime")
    private String curTime;

    public String getCurTime() {
        return curTime;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
