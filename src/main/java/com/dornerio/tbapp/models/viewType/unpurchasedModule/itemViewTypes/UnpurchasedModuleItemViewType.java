/*
 * A mutable holder for the card fields of a locked module row. The Unpurchased*ItemViewType
 * subclasses declare no members of their own, so a row's kind is carried by its class alone. Each
 * String field starts as "" and each count as 0, so an unset field reads as empty rather than null
 * until a setter is passed null.
 */
package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes;

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;
import com.dornerio.tbapp.models.viewType.ModuleItemViewType;

/**
 * A module row of a course the student has not bought: besides the module row, what its card shows
 * (subject, title, instructor, images, progress) and the bundle that opens today's live class.
 * Each kind of module is a subclass.
 */
public class UnpurchasedModuleItemViewType extends ModuleItemViewType {

    private String subjectName = "";
    private String moduleTitle = "";
    private String instructoName = "";
    private String instructorImage = "";
    private String bgImage = "";
    private String endTime = "";
    private String prevDate = "";
    /**
     * Both counts start at 0 and are set independently, with no check that completed stays within
     * count. A progress figure such as 3 of 10 must guard against a count of 0.
     */
    private int modulesCount;
    private int modulesCompleted;
    private boolean registered;
    /**
     * Starts as an empty bundle, so the getter returns a non-null bundle until a setter passes
     * null.
     */
    private SelvoLiaModuleBundle todayLiveClasspurchasedCourseModuleBundle = new SelvoLiaModuleBundle();

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public String getInstructoName() {
        return instructoName;
    }

    public void setInstructoName(String instructoName) {
        this.instructoName = instructoName;
    }

    public String getInstructorImage() {
        return instructorImage;
    }

    public void setInstructorImage(String instructorImage) {
        this.instructorImage = instructorImage;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPrevDate() {
        return prevDate;
    }

    public void setPrevDate(String prevDate) {
        this.prevDate = prevDate;
    }

    public int getModulesCount() {
        return modulesCount;
    }

    public void setModulesCount(int modulesCount) {
        this.modulesCount = modulesCount;
    }

    public int getModulesCompleted() {
        return modulesCompleted;
    }

    public void setModulesCompleted(int modulesCompleted) {
        this.modulesCompleted = modulesCompleted;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    /**
     * Returns the held instance itself, so changes made through it show on this row.
     */
    public SelvoLiaModuleBundle getTodayLiveClasspurchasedCourseModuleBundle() {
        return todayLiveClasspurchasedCourseModuleBundle;
    }

    /**
     * Replaces the bundle outright; a null argument is stored as it is.
     */
    public void setTodayLiveClasspurchasedCourseModuleBundle(SelvoLiaModuleBundle todayLiveClasspurchasedCourseModuleBundle) {
        this.todayLiveClasspurchasedCourseModuleBundle = todayLiveClasspurchasedCourseModuleBundle;
    }
}
