package com.dornerio.tbapp.models.ixbeVex.model;

import com.dornerio.tbapp.models.course.SectionInfo;

import java.io.Serializable;

import unnamed.ak$d;
import unnamed.ak$f;

/**
 * Serializable, so each non-null field's class must be serializable as well. That includes the
 * SectionInfo and NextActivity values.
 */
public class Data implements Serializable {

    @ak$d
    @ak$f("classInfo")
    private ClassInfo classInfo;
    @ak$d
    @ak$f("entity")
    private Entity entity;
    @ak$d
    @ak$f("sectionInfo")
    private SectionInfo sectionInfo;
    @ak$d
    @ak$f("nextActivity")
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
