/*
 * Groups the my-courses payload into three Class lists under the keys classes, unenrolledClasses
 * and unenrolledEmiClasses, plus a curTime string, all filled by Gson.
 */
package com.dornerio.tbapp.models.courses.mycourses;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Gson builds this object through the no-argument constructor, so a list whose key is missing
     * from the reply keeps this null initializer rather than becoming empty. The same holds for
     * the other two lists, and callers must null-check each one before iterating.
     */
    @SerializedName("classes")
    @Expose
    private List<Class> classes = null;
    @SerializedName("unenrolledClasses")
    @Expose
    private List<Class> unenrolledClasses = null;
    @SerializedName("unenrolledEmiClasses")
    @Expose
    private List<Class> unenrolledEmiClasses = null;
    @SerializedName("curTime")
    @Expose
    private String curTime;

    public Data() {

    }

    public List<Class> getClasses() {
        return classes;
    }

    public String getCurTime() {
        return curTime;
    }

    public List<Class> getUnenrolledClasses() {
        return unenrolledClasses;
    }

    public List<Class> getUnenrolledEmiClasses() {
        return unenrolledEmiClasses;
    }

    public void setClasses(List<Class> classes) {
        this.classes = classes;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public void setUnenrolledClasses(List<Class> unenrolledClasses) {
        this.unenrolledClasses = unenrolledClasses;
    }

    public void setUnenrolledEmiClasses(List<Class> unenrolledEmiClasses) {
        this.unenrolledEmiClasses = unenrolledEmiClasses;
    }
}
