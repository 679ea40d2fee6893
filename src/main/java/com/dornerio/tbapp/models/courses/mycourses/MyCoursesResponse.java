/*
 * Wraps the my-courses reply: a success flag, the Data payload of class lists and a server time
 * string, all set by Gson from the same-named keys.
 */
package com.dornerio.tbapp.models.courses.mycourses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyCoursesResponse {

    /**
     * A boxed Boolean, so a missing success key yields null, and unboxing it directly in a
     * condition throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("curTime")
    @Expose
    private String curTime;

    public MyCoursesResponse() {
    }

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
