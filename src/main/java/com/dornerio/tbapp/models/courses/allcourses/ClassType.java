/*
 * Holds a course's class-type details parsed from JSON: a type string, enrollment and schedule
 * dates kept as raw strings, and a boxed duration. It also has three fields that carry no JSON
 * key.
 */
package com.dornerio.tbapp.models.courses.allcourses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassType {
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * This class neither parses nor validates these date strings, and the same goes for classFrom
     * and classTill. Null means the key was absent.
     */
    @SerializedName("lastEnrollmentDate")
    @Expose
    private String lastEnrollmentDate;
    @SerializedName("classFrom")
    @Expose
    private String classFrom;
    @SerializedName("classTill")
    @Expose
    private String classTill;
    /**
     * A boxed Long, so it is null when absent, and unboxing it for arithmetic then throws
     * NullPointerException. This class does not fix its unit.
     */
    @SerializedName("courseDuration")
    @Expose
    private Long courseDuration;

    /**
     * curTime, daysLeftText and isPrevIxbeVex have no serialized name and are set only through
     * their setters.
     */
    private String curTime;

    /**
     * Starts as an empty string, so getDaysLeftText returns "" rather than null until
     * setDaysLeftText is called. A null passed to that setter is stored as is.
     */
    private String daysLeftText="";

    public String getClassFrom() {
        return classFrom;
    }

    public String getClassTill() {
        return classTill;
    }

    public Long getCourseDuration() {
        return courseDuration;
    }

    public String getCurTime() {
        return curTime;
    }

    public String getDaysLeftText() {
        return daysLeftText;
    }

    public String getLastEnrollmentDate() {
        return lastEnrollmentDate;
    }

    public String getType() {
        return type;
    }

    public void setClassFrom(String classFrom) {
        this.classFrom = classFrom;
    }

    public void setClassTill(String classTill) {
        this.classTill = classTill;
    }

    public void setCourseDuration(Long courseDuration) {
        this.courseDuration = courseDuration;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public void setDaysLeftText(String daysLeftText) {
        this.daysLeftText = daysLeftText;
    }

    public void setLastEnrollmentDate(String lastEnrollmentDate) {
        this.lastEnrollmentDate = lastEnrollmentDate;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Primitive, so it reads false until setPrevIxbeVex is called.
     */
    private boolean isPrevIxbeVex = false;

    public boolean isPrevIxbeVex() {
        return isPrevIxbeVex;
    }

    public void setPrevIxbeVex(boolean prevIxbeVex) {
        isPrevIxbeVex = prevIxbeVex;
    }
}
