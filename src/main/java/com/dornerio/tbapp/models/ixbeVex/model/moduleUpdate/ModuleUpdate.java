/*
 * Holds a server response envelope read by Gson: a time string, a Data payload and a success flag,
 * each behind a plain getter and setter. Every field is marked @Expose, so it stays in the JSON
 * even when Gson is built to skip unexposed fields.
 */
package com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModuleUpdate implements Serializable{

    private static final long serialVersionUID = 4217633658072144634L;
    @SerializedName("curTime")
    @Expose
    private String curTime;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public String getCurTime() {
        return curTime;
    }

    public Data getData() {
        return data;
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

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
