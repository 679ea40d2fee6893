/*
 * Holds one module's details. The first seven annotated fields come from the server's JSON. The
 * constructor takes those seven plus five values of the screen's own, and sets every field but
 * hasAccess. After construction, four setters let the screen change curTime, the call-to-action
 * value, the release state and the global-pass flag. The remaining fields are read only through
 * their getters.
 */
package com.dornerio.tbapp.models.course;

import com.dornerio.tbapp.models.course.access.CoursesResponseData;
import com.dornerio.tbapp.models.stateHandling.course.response.BasicClassInfo;
import com.dornerio.tbapp.models.stateHandling.course.response.Entity;
import com.google.gson.annotations.SerializedName;

/**
 * The details of one module of a course: the module (entity), its course (basicClassInfo) and
 * section, the activities before and after it in sequence and in the schedule, and what the
 * module screen works out locally (its call-to-action text, whether it is released, whether the
 * student's global pass opens it).
 */
public class CourseModuleDetailsData {

    /**
     * One NextActivity type serves all four neighbours: the next and previous activity in order
     * here, and the next and previous scheduled ones under nextScheduled and prevScheduled.
     */
    @SerializedName("nextActivity")
    private NextActivity nextActivity;
    @SerializedName("prevActivity")
    private NextActivity prevActivity;
    @SerializedName("entity")
    private Entity entity;
    @SerializedName("basicClassInfo")
    private BasicClassInfo basicClassInfo;
    @SerializedName("nextScheduled")
    private NextActivity nextScheduledActivity;
    @SerializedName("sectionInfo")
    private SectionInfo sectionInfo;
    @SerializedName("prevScheduled")
    private NextActivity prevScheduledActivity;
    /**
     * Unlike the JSON fields above, these come in through the constructor. All but
     * coursesResponseData can be changed later by a setter.
     */
    private String curTime;
    /**
     * Passed in whole and returned as is. No setter replaces it after construction.
     */
    private CoursesResponseData coursesResponseData;
    private int module_cta;
    private boolean entityReleased;
    private boolean hasGlobalPass;
    /** Whether the student may open a masterclass module; absent (null) for the others. */
    @SerializedName("hasAccess")
    private Boolean hasAccess;

    /**
     * Sets every field except hasAccess, and the class has no setter for it, so an object built
     * here returns null from getHasAccess.
     */
    public CourseModuleDetailsData(NextActivity nextActivity, NextActivity prevActivity, Entity entity,
                                   BasicClassInfo basicClassInfo, NextActivity nextScheduledActivity,
                                   SectionInfo sectionInfo, NextActivity prevScheduledActivity, String curTime,
                                   CoursesResponseData coursesResponseData, int module_cta,
                                   boolean entityReleased, boolean hasGlobalPass) {
        this.nextActivity = nextActivity;
        this.prevActivity = prevActivity;
        this.entity = entity;
        this.basicClassInfo = basicClassInfo;
        this.nextScheduledActivity = nextScheduledActivity;
        this.sectionInfo = sectionInfo;
        this.prevScheduledActivity = prevScheduledActivity;
        this.curTime = curTime;
        this.coursesResponseData = coursesResponseData;
        this.module_cta = module_cta;
        this.entityReleased = entityReleased;
        this.hasGlobalPass = hasGlobalPass;
    }

    public NextActivity getNextActivity() {
        return nextActivity;
    }

    public NextActivity getPrevActivity() {
        return prevActivity;
    }

    public Entity getEntity() {
        return entity;
    }

    public BasicClassInfo getBasicClassInfo() {
        return basicClassInfo;
    }

    public NextActivity getNextScheduledActivity() {
        return nextScheduledActivity;
    }

    public SectionInfo getSectionInfo() {
        return sectionInfo;
    }

    public NextActivity getPrevScheduledActivity() {
        return prevScheduledActivity;
    }

    public String getCurTime() {
        return curTime;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public CoursesResponseData getCoursesResponseData() {
        return coursesResponseData;
    }

    /**
     * Stored as a plain int with no range check here, so callers decide what each number means.
     */
    public int getModule_cta() {
        return module_cta;
    }

    public void setModule_cta(int module_cta) {
        this.module_cta = module_cta;
    }

    public boolean isEntityReleased() {
        return entityReleased;
    }

    public void setEntityReleased(boolean entityReleased) {
        this.entityReleased = entityReleased;
    }

    public boolean getHasGlobalPass() {
        return hasGlobalPass;
    }

    public void setHasGlobalPass(boolean hasGlobalPass) {
        this.hasGlobalPass = hasGlobalPass;
    }

    /**
     * Returns the boxed Boolean, which may be null. A caller that unboxes it to a primitive
     * boolean must check for null first or get a NullPointerException.
     */
    public Boolean getHasAccess() {
        return hasAccess;
    }
}
