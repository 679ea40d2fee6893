/*
 * Holds the attributes of a completed course lesson as plain string properties with getters and
 * setters, and no event name of its own. Every field starts as an empty string, so a getter
 * returns empty text rather than null until a setter stores a value. A setter passed null stores
 * null.
 */
package app.analytics.events;

/** A course lesson completed: the lesson, its course and the first target. */
public class LessonTrackingEvent {

    private String courseName = "";
    private String courseId = "";
    private String moduleId = "";
    private String lessonName = "";
    private String entityType = "";
    private String targetTitle = "";

    public String getCourseName() { return courseName; }
    public void setCourseName(String courseName) { this.courseName = courseName; }
    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    public String getModuleId() { return moduleId; }
    public void setModuleId(String moduleId) { this.moduleId = moduleId; }
    public String getLessonName() { return lessonName; }
    public void setLessonName(String lessonName) { this.lessonName = lessonName; }
    public String getEntityType() { return entityType; }
    public void setEntityType(String entityType) { this.entityType = entityType; }
    public String getTargetTitle() { return targetTitle; }
    public void setTargetTitle(String targetTitle) { this.targetTitle = targetTitle; }
}
