/*
 * A top-level response wrapper holding a success flag, a curTime string and the Data payload, each
 * mapped by Gson and reached through getters and setters.
 */
package com.dornerio.tbapp.models.ixbeVex.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IxbeVexEntities implements Serializable {

    @Expose
    @SerializedName("success")
    private Boolean success;
    @Expose
    @SerializedName("curTime")
    private String curTime;
    @Expose
    @SerializedName("data")
    private Data data;

    private final static long serialVersionUID = 7902575610778527921L;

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

    /**
     * Returns a boxed Boolean, which is null when the response had no success key, so unboxing it
     * directly can throw.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
