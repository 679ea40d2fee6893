/*
 * A mutable holder filled only through its setters, one per field, with no getters; each setter
 * overwrites its field, so a value set twice keeps the last one.
 */
package app.analytics.events;

/** The attributes of a super coaching course's event: the goal, the course and where it was opened from. */
public class ZalteTiaEventBuilder {

    private String goalId;
    private String goalTitle;
    private String courseId;
    private String courseName;
    /**
     * A primitive, so it reads false until setZalteTia is called, while every String field stays
     * null until its setter runs.
     */
    private boolean zalteTia;
    private String courseType;
    private String source;

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public void setGoalTitle(String goalTitle) {
        this.goalTitle = goalTitle;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setZalteTia(boolean zalteTia) {
        this.zalteTia = zalteTia;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
