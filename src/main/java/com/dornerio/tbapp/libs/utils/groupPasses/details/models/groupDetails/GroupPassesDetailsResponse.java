/*
 * Top-level JSON reply: Gson fills curTime, data, message and success from keys of the same names,
 * and data carries the groupPurchases list. totalPasses and activatedPasses have no annotations;
 * they start as empty strings and change only through their setters.
 */
package com.dornerio.tbapp.libs.utils.groupPasses.details.models.groupDetails;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GroupPassesDetailsResponse {
    @SerializedName("curTime")
    @Expose
    private String curTime;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Boxed Boolean that is null when the key is absent; unboxing a null success throws
     * NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;

    public String getTotalPasses() {
        return totalPasses;
    }

    public void setTotalPasses(String totalPasses) {
        this.totalPasses = totalPasses;
    }

    public String getActivatedPasses() {
        return activatedPasses;
    }

    public void setActivatedPasses(String activatedPasses) {
        this.activatedPasses = activatedPasses;
    }

    /**
     * Declared below their accessors; the empty-string defaults mean both getters return "" rather
     * than null until set.
     */
    private String totalPasses = "";
    private String activatedPasses = "";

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
