/*
 * Wraps a feedback entity response from the server: a success flag, the server time as a string
 * and a FeedbackEntityData payload, all mapped from JSON by Gson.
 */
package com.dornerio.tbapp.models.commonFeedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackEntity {

    @SerializedName("curTime")
    @Expose
    private String curTime;
    @SerializedName("data")
    @Expose
    private FeedbackEntityData data;
    /**
     * Primitive, so a response without a success key reads as false.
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

    public FeedbackEntityData getData() {
        return data;
    }

    public void setData(FeedbackEntityData data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
