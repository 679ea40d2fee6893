/*
 * Stores eleven attributes of a scholarship test's start or submission as untyped Objects, each
 * null until its setter is called. Only setters are declared, and no value is checked or derived.
 */
package app.analytics.events;

/**
 * The attributes of the analytics event sent when a scholarship test was started or submitted; each is sent under its field name.
 */
public class TestStartEventData {

    private Object courseId;
    private Object courseName;
    private Object screen;
    private Object targetName;
    private Object targetGroupName;
    private Object targetSuperGroupName;
    /**
     * startTime and endTime accept any Object. No unit or format is fixed, and endTime is never
     * compared with startTime.
     */
    private Object startTime;
    private Object endTime;
    private Object language;
    private Object testName;
    private Object testId;

    public void setCourseId(Object courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(Object courseName) {
        this.courseName = courseName;
    }

    public void setScreen(Object screen) {
        this.screen = screen;
    }

    public void setTargetName(Object targetName) {
        this.targetName = targetName;
    }

    public void setTargetGroupName(Object targetGroupName) {
        this.targetGroupName = targetGroupName;
    }

    public void setTargetSuperGroupName(Object targetSuperGroupName) {
        this.targetSuperGroupName = targetSuperGroupName;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public void setLanguage(Object language) {
        this.language = language;
    }

    public void setTestName(Object testName) {
        this.testName = testName;
    }

    /**
     * As with every setter here, a later call replaces the earlier value, and null clears it.
     */
    public void setTestId(Object testId) {
        this.testId = testId;
    }
}
