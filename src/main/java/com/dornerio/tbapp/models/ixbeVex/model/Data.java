/*
 * Groups the class, entity, section and next-activity parts of a response into one Serializable
 * payload, which Gson fills from the matching JSON keys.
 */
package com.dornerio.tbapp.models.ixbeVex.model;

import com.dornerio.tbapp.models.course.SectionInfo;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data implements Serializable {

    /**
     * Each field is a nested object. Java serialization of a Data also writes every non-null
     * field, so each field's type must be Serializable as well.
     */
    @Expose
    @SerializedName("classInfo")
    private ClassInfo classInfo;
    @Expose
    @SerializedName("entity")
    private Entity entity;
    /**
     * SectionInfo comes from the course model package rather than this one.
     */
    @Expose
    @SerializedName("sectionInfo")
    private SectionInfo sectionInfo;
    @Expose
    @SerializedName("nextActivity")
    private NextActivity nextActivity;
    private final static long serialVersionUID = 3717837377815204936L;


    public ClassInfo getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(ClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public SectionInfo getSectionInfo() {
        return sectionInfo;
    }

    public void setSectionInfo(SectionInfo sectionInfo) {
        this.sectionInfo = sectionInfo;
    }

    public NextActivity getNextActivity() {
        return nextActivity;
    }

    public void setNextActivity(NextActivity nextActivity) {
        this.nextActivity = nextActivity;
    }

}
