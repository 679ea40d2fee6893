/*
 * Holds the attributes of a class reminder as nine String fields, each behind its own getter and
 * setter, all starting as empty strings. The lesson appears by id only, with moduleName as the
 * name field, and the goal fields sit beside the course ones with no link between them.
 */
package eventattributes;

/** A class reminder set or reset on a lesson page. */
public class ReminderEvent {

    private String courseId = "";
    private String courseName = "";
    private String lessonId = "";
    private String moduleName = "";
    private String productType = "";
    /**
     * status is whatever string the caller sets; the class holds no fixed set of values and checks
     * none.
     */
    private String status = "";
    private String target = "";
    /**
     * goalId and goalTitle default to "", so a reminder set where no goal is known reports both as
     * empty.
     */
    private String goalId = "";
    private String goalTitle = "";

    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    public String getCourseName() { return courseName; }
    public void setCourseName(String courseName) { this.courseName = courseName; }
    public String getLessonId() { return lessonId; }
    public void setLessonId(String lessonId) { this.lessonId = lessonId; }
    public String getModuleName() { return moduleName; }
    public void setModuleName(String moduleName) { this.moduleName = moduleName; }
    public String getProductType() { return productType; }
    public void setProductType(String productType) { this.productType = productType; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }
    public String getGoalId() { return goalId; }
    public void setGoalId(String goalId) { this.goalId = goalId; }
    public String getGoalTitle() { return goalTitle; }
    public void setGoalTitle(String goalTitle) { this.goalTitle = goalTitle; }
}
