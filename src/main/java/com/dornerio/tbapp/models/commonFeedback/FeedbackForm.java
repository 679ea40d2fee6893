/*
 * Wraps the feedback form response. Callers go from here through getData to Data, and from Data to
 * the Form list and the feedback count.
 */
package com.dornerio.tbapp.models.commonFeedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackForm {

    @SerializedName("curTime")
    @Expose
    private String curTime;
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Primitive, so a missing success key reads as false.
     */
    @SerializedName("success")
    @Expose
    private boolean success;

    public String getCurTime() {
        return curTime;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
