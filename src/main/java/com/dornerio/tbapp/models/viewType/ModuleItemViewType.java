/*
 * Holds one module row as mutable state that callers fill in through setters and read back through
 * getters; no accessor checks, converts or derives a value. Text fields start empty, numbers at
 * zero, lists empty and the bundle as a new object, while some reference fields start null. clone
 * gives a second row with the same values and references, so the copy can take new scalar values
 * alone, but a list or object reached through both rows is shared until a setter replaces it. Most
 * boolean flags have an is- and a get-prefixed reader over one field.
 */
package com.dornerio.tbapp.models.viewType;

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;

/**
 * A module row of a course list (video, notes, practice, quiz, test, class...): what it shows, its
 * schedule, download and progress state, and the bundle that opens it. Each kind of module is a subclass.
 */
public class ModuleItemViewType implements Cloneable {

    /** A copy of this row (its fields, not the objects they point to), for a list that replaces the row. */
    @Override
    public ModuleItemViewType clone() {
        // Object.clone throws CloneNotSupportedException only for classes that do not implement
        // Cloneable, and this one does, so the catch is not reached; wrapping it in an
        // AssertionError keeps the checked exception out of clone's signature.
        try {
            // Object.clone makes an object of the runtime class, so a subclass row cloned here
            // comes back as that subclass with its own fields copied too, and the cast cannot
            // fail; no constructor or field initializer runs for the copy.
            return (ModuleItemViewType) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Text fields start as empty strings, so getters return "" rather than null unless a caller
     * stores null through a setter; a test for no value must check for empty.
     */
    private String id = "";
    private String type = "";
    private String courseName = "";
    private String metaData = "";
    private String cta = "";
    private String category = "";
    private String tag = "";
    private String titles = "";
    private String parentCourseId = "";
    private String parentId = "";
    private String parentType = "";
    private String lessonId = "";
    private String roomName = "";
    private String goalId = "";
    private String goalTitle = "";
    /**
     * Schedule text is stored as given; nothing here parses or compares date, startTime,
     * newStartTime, curTime or their old values, so their format is whatever the setters received.
     */
    private String date = "";
    private String oldDate = "";
    private String startTime = "";
    private String newStartTime = "";
    private String curTime = "";
    private String oldStartTime = "";
    private String sectionId = "";
    private String sectionName = "";
    private String rescheduledInfo = "";
    private String courseLogo = "";
    /**
     * Download state and progress start at 0 and accept any int; the meaning of each state value
     * is set by the code that writes it, not here.
     */
    private int downloadState = 0;
    private int downloadProgress = 0;
    /**
     * entityPos starts at 0, which is also a real first position, so zero alone does not show that
     * the position was set.
     */
    private int entityPos = 0;
    /**
     * Starts at 0L and changes only through setUpdatedTs; nothing in this class stamps it on its
     * own.
     */
    private long updatedTs = 0L;
    /**
     * duration, qCount and reminderFlag are boxed and start null; unboxing a null from their
     * getters into long, int or boolean throws NullPointerException, so callers test for null
     * first.
     */
    private Long duration;
    private Integer qCount;
    private Boolean reminderFlag;
    private com.dornerio.tbapp.models.stateHandling.course.response.DraroTo draroTo;
    /**
     * courseProgress and data are typed Object, so a reader must cast them to what the writer
     * stored; the compiler checks nothing, and a wrong cast fails only at run time with
     * ClassCastException.
     */
    private Object courseProgress;
    private Object data;
    /**
     * Each new row gets its own bundle, so getSelvoLiaModuleBundle returns null only after null is
     * set; a clone shares this bundle with its original, so changing it through one row changes it
     * for both.
     */
    private SelvoLiaModuleBundle selvoLiaModuleBundle = new SelvoLiaModuleBundle();
    /**
     * Primitive flags start false and never hold null.
     */
    private boolean active;
    private boolean prelaunch;
    private boolean seen;
    private boolean shouldStart;
    private boolean fromNonCourse;
    private boolean skillCourse;
    private boolean demoClass;
    private boolean shouldWaitInAnimation;
    /**
     * external is a boxed Boolean that starts false but can be set to null, and both isExternal
     * and getExternal then return null, which throws NullPointerException if used in an if or
     * assigned to a boolean.
     */
    private Boolean external = false;
    private boolean free;
    private boolean onDailyPlanPage;
    private boolean onSelectPage;
    private boolean onNextActivityPage;
    private boolean dateVisible;
    private boolean shouldShowResumeText;
    private boolean nonLiveLesson;
    private boolean availableForDownload;
    private boolean shouldVisible;
    private boolean currentEntity;
    private boolean attempted;
    private boolean classRescheduled;

    public String getId() {
        return id;
    }

    /**
     * Stores the value as given, null included, which replaces the empty-string default that getId
     * otherwise returns.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public String getCta() {
        return cta;
    }

    public void setCta(String cta) {
        this.cta = cta;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public String getParentCourseId() {
        return parentCourseId;
    }

    public void setParentCourseId(String parentCourseId) {
        this.parentCourseId = parentCourseId;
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

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getGoalId() {
        return goalId;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public String getGoalTitle() {
        return goalTitle;
    }

    public void setGoalTitle(String goalTitle) {
        this.goalTitle = goalTitle;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOldDate() {
        return oldDate;
    }

    public void setOldDate(String oldDate) {
        this.oldDate = oldDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getNewStartTime() {
        return newStartTime;
    }

    public void setNewStartTime(String newStartTime) {
        this.newStartTime = newStartTime;
    }

    public String getCurTime() {
        return curTime;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public String getOldStartTime() {
        return oldStartTime;
    }

    public void setOldStartTime(String oldStartTime) {
        this.oldStartTime = oldStartTime;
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

    public String getRescheduledInfo() {
        return rescheduledInfo;
    }

    public void setRescheduledInfo(String rescheduledInfo) {
        this.rescheduledInfo = rescheduledInfo;
    }

    public String getCourseLogo() {
        return courseLogo;
    }

    public void setCourseLogo(String courseLogo) {
        this.courseLogo = courseLogo;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public int getEntityPos() {
        return entityPos;
    }

    public void setEntityPos(int entityPos) {
        this.entityPos = entityPos;
    }

    public long getUpdatedTs() {
        return updatedTs;
    }

    public void setUpdatedTs(long updatedTs) {
        this.updatedTs = updatedTs;
    }

    /**
     * Returns null, not 0, while no duration has been set.
     */
    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Integer getQCount() {
        return qCount;
    }

    public void setQCount(Integer qCount) {
        this.qCount = qCount;
    }

    public Boolean getReminderFlag() {
        return reminderFlag;
    }

    public void setReminderFlag(Boolean reminderFlag) {
        this.reminderFlag = reminderFlag;
    }

    public com.dornerio.tbapp.models.stateHandling.course.response.DraroTo getDraroTo() {
        return draroTo;
    }

    public void setDraroTo(com.dornerio.tbapp.models.stateHandling.course.response.DraroTo draroTo) {
        this.draroTo = draroTo;
    }

    public Object getCourseProgress() {
        return courseProgress;
    }

    public void setCourseProgress(Object courseProgress) {
        this.courseProgress = courseProgress;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public SelvoLiaModuleBundle getSelvoLiaModuleBundle() {
        return selvoLiaModuleBundle;
    }

    public void setSelvoLiaModuleBundle(SelvoLiaModuleBundle selvoLiaModuleBundle) {
        // Accepts null, after which getSelvoLiaModuleBundle returns null rather than the default
        // bundle.
        this.selvoLiaModuleBundle = selvoLiaModuleBundle;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * getActive and isActive read the same field; every flag from seen onward has the same two
     * readers, so either name may be used and both see any set.
     */
    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** A module shown ahead of its launch (the server's preLaunch), which opens like an active one. */
    public boolean isPrelaunch() {
        // prelaunch has this is-prefixed reader only, with no getPrelaunch, unlike every other
        // boolean flag of the class.
        return prelaunch;
    }

    public void setPrelaunch(boolean prelaunch) {
        this.prelaunch = prelaunch;
    }

    public boolean isSeen() {
        return seen;
    }

    public boolean getSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public boolean isShouldStart() {
        return shouldStart;
    }

    public boolean getShouldStart() {
        return shouldStart;
    }

    public void setShouldStart(boolean shouldStart) {
        this.shouldStart = shouldStart;
    }

    public boolean isFromNonCourse() {
        return fromNonCourse;
    }

    public boolean getFromNonCourse() {
        return fromNonCourse;
    }

    public void setFromNonCourse(boolean fromNonCourse) {
        this.fromNonCourse = fromNonCourse;
    }

    public boolean isSkillCourse() {
        return skillCourse;
    }

    public boolean getSkillCourse() {
        return skillCourse;
    }

    public void setSkillCourse(boolean skillCourse) {
        this.skillCourse = skillCourse;
    }

    public boolean isDemoClass() {
        return demoClass;
    }

    public boolean getDemoClass() {
        return demoClass;
    }

    public void setDemoClass(boolean demoClass) {
        this.demoClass = demoClass;
    }

    public boolean isShouldWaitInAnimation() {
        return shouldWaitInAnimation;
    }

    public boolean getShouldWaitInAnimation() {
        return shouldWaitInAnimation;
    }

    public void setShouldWaitInAnimation(boolean shouldWaitInAnimation) {
        this.shouldWaitInAnimation = shouldWaitInAnimation;
    }

    /**
     * Returns the boxed value, not a primitive, so a null stored by setExternal comes back as null
     * here.
     */
    public Boolean isExternal() {
        return external;
    }

    public Boolean getExternal() {
        return external;
    }

    public void setExternal(Boolean external) {
        this.external = external;
    }

    public boolean isFree() {
        return free;
    }

    public boolean getFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean isOnDailyPlanPage() {
        return onDailyPlanPage;
    }

    public boolean getOnDailyPlanPage() {
        return onDailyPlanPage;
    }

    public void setOnDailyPlanPage(boolean onDailyPlanPage) {
        this.onDailyPlanPage = onDailyPlanPage;
    }

    public boolean isOnSelectPage() {
        return onSelectPage;
    }

    public boolean getOnSelectPage() {
        return onSelectPage;
    }

    public void setOnSelectPage(boolean onSelectPage) {
        this.onSelectPage = onSelectPage;
    }

    public boolean isOnNextActivityPage() {
        return onNextActivityPage;
    }

    public boolean getOnNextActivityPage() {
        return onNextActivityPage;
    }

    public void setOnNextActivityPage(boolean onNextActivityPage) {
        this.onNextActivityPage = onNextActivityPage;
    }

    public boolean isDateVisible() {
        return dateVisible;
    }

    public boolean getDateVisible() {
        return dateVisible;
    }

    public void setDateVisible(boolean dateVisible) {
        this.dateVisible = dateVisible;
    }

    public boolean isShouldShowResumeText() {
        return shouldShowResumeText;
    }

    public boolean getShouldShowResumeText() {
        return shouldShowResumeText;
    }

    public void setShouldShowResumeText(boolean shouldShowResumeText) {
        this.shouldShowResumeText = shouldShowResumeText;
    }

    public boolean isNonLiveLesson() {
        return nonLiveLesson;
    }

    public boolean getNonLiveLesson() {
        return nonLiveLesson;
    }

    public void setNonLiveLesson(boolean nonLiveLesson) {
        this.nonLiveLesson = nonLiveLesson;
    }

    public boolean isAvailableForDownload() {
        return availableForDownload;
    }

    public boolean getAvailableForDownload() {
        return availableForDownload;
    }

    public void setAvailableForDownload(boolean availableForDownload) {
        this.availableForDownload = availableForDownload;
    }

    public boolean isShouldVisible() {
        return shouldVisible;
    }

    public boolean getShouldVisible() {
        return shouldVisible;
    }

    public void setShouldVisible(boolean shouldVisible) {
        this.shouldVisible = shouldVisible;
    }

    public boolean isCurrentEntity() {
        return currentEntity;
    }

    public boolean getCurrentEntity() {
        return currentEntity;
    }

    public void setCurrentEntity(boolean currentEntity) {
        this.currentEntity = currentEntity;
    }

    public boolean isAttempted() {
        return attempted;
    }

    public boolean getAttempted() {
        return attempted;
    }

    public void setAttempted(boolean attempted) {
        this.attempted = attempted;
    }

    public boolean isClassRescheduled() {
        return classRescheduled;
    }

    public boolean getClassRescheduled() {
        return classRescheduled;
    }

    public void setClassRescheduled(boolean classRescheduled) {
        this.classRescheduled = classRescheduled;
    }

    // The card's live state, its exam target and its attachments and download actions, as the
    // course dashboards set them.
    private String status = "";
    /**
     * target starts as an empty string like status, and both are stored as given.
     */
    private String target = "";
    /**
     * attachmentToShow starts null, unlike the two lists below, which start empty.
     */
    private com.dornerio.tbapp.models.ixbeVex.model.ResourceUrl attachmentToShow;
    /**
     * allAttachments is declared as a List, so the setter may store any List; neither accessor
     * copies it, and a clone points at the same list.
     */
    private java.util.List<com.dornerio.tbapp.models.ixbeVex.model.ResourceUrl> allAttachments = new java.util.ArrayList<>();
    /**
     * downloadActions starts as a fresh empty ArrayList for each row, which a clone then shares
     * with its original.
     */
    private java.util.ArrayList<com.dornerio.tbapp.models.selvoLia.download.DownloadStateActions> downloadActions = new java.util.ArrayList<>();

    public String getStatus() {
        return status;
    }

    /**
     * Status is held as free text; nothing here checks it against a set of values.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public com.dornerio.tbapp.models.ixbeVex.model.ResourceUrl getAttachmentToShow() {
        return attachmentToShow;
    }

    public void setAttachmentToShow(com.dornerio.tbapp.models.ixbeVex.model.ResourceUrl attachmentToShow) {
        this.attachmentToShow = attachmentToShow;
    }

    /**
     * Returns the stored list itself; adding to or removing from it changes this row and any clone
     * sharing it.
     */
    public java.util.List<com.dornerio.tbapp.models.ixbeVex.model.ResourceUrl> getAllAttachments() {
        return allAttachments;
    }

    /**
     * Stores the given list without copying, so later changes the caller makes to it show up in
     * this row; passing a new list is how a clone stops sharing it with its original.
     */
    public void setAllAttachments(java.util.List<com.dornerio.tbapp.models.ixbeVex.model.ResourceUrl> allAttachments) {
        this.allAttachments = allAttachments;
    }

    /**
     * The live list is returned, so edits through it reach this row and every row that shares it
     * through clone.
     */
    public java.util.ArrayList<com.dornerio.tbapp.models.selvoLia.download.DownloadStateActions> getDownloadActions() {
        return downloadActions;
    }

    /**
     * Replaces the list reference on this row only; its original or its clones keep the list they
     * held.
     */
    public void setDownloadActions(java.util.ArrayList<com.dornerio.tbapp.models.selvoLia.download.DownloadStateActions> downloadActions) {
        this.downloadActions = downloadActions;
    }
}
