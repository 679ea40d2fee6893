/*
 * A mutable holder that callers fill through setters and read back through getters; no method
 * computes or checks anything, so every value is exactly the one last set. String fields start as
 * empty strings, except metaData, which starts null; the int visibility starts at 0 and every
 * primitive boolean starts false. Several flags have both an is- and a get- accessor that read the
 * same field. There is no constructor with arguments and no equals or hashCode, so two bundles are
 * equal only when they are the same object.
 */
package com.dornerio.tbapp.models.bundles;

/**
 * The module a course card stands for, with what its screen needs to open it: course, section,
 * schedule and the click tag that decides what a tap does.
 */
public class SelvoLiaModuleBundle {

    /**
     * String fields start as "" so reads need no null check until a setter is given null, since
     * every setter stores its argument unchanged, null included.
     */
    private String courseId = "";
    /**
     * secondCourseId is a separate field beside courseId; neither setter touches the other.
     */
    private String secondCourseId = "";
    private String courseName = "";
    private String moduleId = "";
    private String moduleName = "";
    private String moduleType = "";
    private String sectionId = "";
    private String sectionName = "";
    /**
     * date and curTime are kept as the strings given; nothing here parses or compares them.
     */
    private String date = "";
    private String curTime = "";
    private String clickTag = "";
    private String text = "";
    /**
     * metaData alone has no initializer, so getMetaData returns null until setMetaData is called.
     */
    private String metaData;
    private String rescheduleInfo = "";
    /**
     * deadLineDate and finallyExpiredDate are independent of the expired and finallyExpired flags;
     * setting a date does not change a flag, or the reverse.
     */
    private String deadLineDate = "";
    private String finallyExpiredDate = "";
    private String assignmentStatus = "";
    private String lessonId = "";
    private String parentId = "";
    private String parentType = "";
    /**
     * A raw int, 0 by default; no range is checked on set.
     */
    private int visibility = 0;
    private boolean active;
    private boolean premium;
    private boolean comingSoon;
    private boolean lastEntity;
    private boolean learningPassActive;
    /**
     * Unlike the other flags this is a boxed Boolean: it starts false, but setExternal accepts
     * null, and a caller unboxing a null from isExternal or getExternal into a boolean gets a
     * NullPointerException.
     */
    private Boolean external = false;
    /**
     * The from- flags are separate fields and no setter clears another, so more than one can be
     * true at once.
     */
    private boolean fromLessons;
    private boolean fromNonCourse;
    private boolean fromCourseCards;
    private boolean fromAutoStart;
    private boolean setReminderClicked;
    /**
     * expired and finallyExpired are set separately; finallyExpired being true does not make
     * expired true here.
     */
    private boolean expired;
    private boolean finallyExpired;
    private boolean wasPaused;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getSecondCourseId() {
        return secondCourseId;
    }

    public void setSecondCourseId(String secondCourseId) {
        this.secondCourseId = secondCourseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCurTime() {
        return curTime;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public String getClickTag() {
        return clickTag;
    }

    public void setClickTag(String clickTag) {
        this.clickTag = clickTag;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public String getRescheduleInfo() {
        return rescheduleInfo;
    }

    public void setRescheduleInfo(String rescheduleInfo) {
        this.rescheduleInfo = rescheduleInfo;
    }

    public String getDeadLineDate() {
        return deadLineDate;
    }

    public void setDeadLineDate(String deadLineDate) {
        this.deadLineDate = deadLineDate;
    }

    public String getFinallyExpiredDate() {
        return finallyExpiredDate;
    }

    public void setFinallyExpiredDate(String finallyExpiredDate) {
        this.finallyExpiredDate = finallyExpiredDate;
    }

    public String getAssignmentStatus() {
        return assignmentStatus;
    }

    public void setAssignmentStatus(String assignmentStatus) {
        this.assignmentStatus = assignmentStatus;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentType() {
        return parentType;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public boolean isComingSoon() {
        return comingSoon;
    }

    public void setComingSoon(boolean comingSoon) {
        this.comingSoon = comingSoon;
    }

    public boolean isLastEntity() {
        return lastEntity;
    }

    public void setLastEntity(boolean lastEntity) {
        this.lastEntity = lastEntity;
    }

    public boolean isLearningPassActive() {
        return learningPassActive;
    }

    /**
     * Reads the same field as isLearningPassActive, so the two always agree.
     */
    public boolean getLearningPassActive() {
        return learningPassActive;
    }

    public void setLearningPassActive(boolean learningPassActive) {
        this.learningPassActive = learningPassActive;
    }

    public Boolean isExternal() {
        return external;
    }

    /**
     * Same field as isExternal, so it can also return null.
     */
    public Boolean getExternal() {
        return external;
    }

    /**
     * Stores the argument as given; null is kept, not turned into false.
     */
    public void setExternal(Boolean external) {
        this.external = external;
    }

    public boolean isFromLessons() {
        return fromLessons;
    }

    public void setFromLessons(boolean fromLessons) {
        this.fromLessons = fromLessons;
    }

    public boolean isFromNonCourse() {
        return fromNonCourse;
    }

    public void setFromNonCourse(boolean fromNonCourse) {
        this.fromNonCourse = fromNonCourse;
    }

    public boolean isFromCourseCards() {
        return fromCourseCards;
    }

    /**
     * Same field as isFromCourseCards.
     */
    public boolean getFromCourseCards() {
        return fromCourseCards;
    }

    public void setFromCourseCards(boolean fromCourseCards) {
        this.fromCourseCards = fromCourseCards;
    }

    public boolean isFromAutoStart() {
        return fromAutoStart;
    }

    /**
     * Same field as isFromAutoStart.
     */
    public boolean getFromAutoStart() {
        return fromAutoStart;
    }

    public void setFromAutoStart(boolean fromAutoStart) {
        this.fromAutoStart = fromAutoStart;
    }

    public boolean isSetReminderClicked() {
        return setReminderClicked;
    }

    /**
     * Same field as isSetReminderClicked.
     */
    public boolean getSetReminderClicked() {
        return setReminderClicked;
    }

    public void setSetReminderClicked(boolean setReminderClicked) {
        this.setReminderClicked = setReminderClicked;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public boolean isFinallyExpired() {
        return finallyExpired;
    }

    public void setFinallyExpired(boolean finallyExpired) {
        this.finallyExpired = finallyExpired;
    }

    public boolean isWasPaused() {
        return wasPaused;
    }

    /**
     * Same field as isWasPaused.
     */
    public boolean getWasPaused() {
        return wasPaused;
    }

    public void setWasPaused(boolean wasPaused) {
        this.wasPaused = wasPaused;
    }

}
