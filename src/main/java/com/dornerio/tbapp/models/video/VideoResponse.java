/*
 * Wraps a video API response parsed by Gson: the server time, a success flag held as a string, and
 * the payload as an Entity.
 */
package com.dornerio.tbapp.models.video;

import com.dornerio.tbapp.models.ixbeVex.model.Entity;

import com.google.gson.annotations.SerializedName;

public class VideoResponse {

    @SerializedName("curTime")
    private String curTime;
    @SerializedName("data")
    private Entity data;
    @SerializedName("success")
    private String success;

    public String getCurTime() {
        return curTime;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public Entity getData() {
        return data;
    }

    public void setData(Entity data) {
        this.data = data;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

}
