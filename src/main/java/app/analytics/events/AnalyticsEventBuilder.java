/*
 * Collects a general event's attributes through setters only. Apart from getEventName, nothing
 * here reads the fields back, so they travel as the object's state to whatever sends it.
 */
package app.analytics.events;

/**
 * The attributes of a general analytics event, set one by one; eventName names the event it is
 * sent under, and each other field is sent under its own name.
 */
public class AnalyticsEventBuilder {

    private String eventName;
    /**
     * The String fields start as null, not empty, and stay null until their setter is called.
     */
    private String screenName;
    private String goalId;
    private String goalTitle;
    private String courseId;
    private String courseName;
    private String moduleId;
    private String moduleName;
    private String videoName;
    private String playerType;
    private String targetTitle;
    private String sectionId;
    /**
     * isSuper is a boxed Boolean, so it stays null until setSuper runs, where a primitive would
     * default to false.
     */
    private Boolean isSuper;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public void setGoalTitle(String goalTitle) {
        this.goalTitle = goalTitle;
    }

    /**
     * Takes a primitive boolean, so once this has been called the field can no longer be null. A
     * caller passing a null Boolean gets a NullPointerException when it is unboxed.
     */
    public void setSuper(boolean isSuper) {
        this.isSuper = isSuper;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public void setTargetTitle(String targetTitle) {
        this.targetTitle = targetTitle;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }
}
