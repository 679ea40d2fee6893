/*
 * Wraps a progress reply whose data key holds a list of CourseProgress, alongside a success flag
 * and the server time.
 */
package com.dornerio.tbapp.models.courses.mycourses.progress;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyCoursesProgressResponse {

    /**
     * Stays null rather than empty when the reply has no data key. The success field is a boxed
     * Boolean that may also be null.
     */
    @SerializedName("data")
    @Expose
    private List<CourseProgress> data = null;

    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("curTime")
    @Expose
    private String curTime;


    public String getCurTime() {
        return curTime;
    }

    public List<CourseProgress> getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public void setData(List<CourseProgress> data) {
        this.data = data;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
