/*
 * Holds a course lesson's attributes as getter and setter pairs, one per field, each touching only
 * its own field. Every field starts as an empty string, so an unset attribute reads "" instead of
 * null.
 */
package eventattributes;

/** A lesson of a course, as its page-visit and started events report it. */
public class CourseEvent {

    /**
     * A setter given null replaces the "" default with null, and the getter then returns null.
     */
    private String lessonId = "";
    private String lessonName = "";
    private String courseId = "";
    private String courseName = "";
    private String productType = "";
    private String target = "";

    public String getLessonId() { return lessonId; }
    public void setLessonId(String lessonId) { this.lessonId = lessonId; }
    public String getLessonName() { return lessonName; }
    public void setLessonName(String lessonName) { this.lessonName = lessonName; }
    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    public String getCourseName() { return courseName; }
    public void setCourseName(String courseName) { this.courseName = courseName; }
    public String getProductType() { return productType; }
    public void setProductType(String productType) { this.productType = productType; }
    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }
}
