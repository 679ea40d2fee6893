/*
 * Holds the attributes of a lesson-page click: the six lesson and course fields plus the click's
 * text and type, each behind its own getter and setter. Every field starts as an empty string.
 */
package eventattributes;

/** A click on a lesson page: the lesson, its course and what was clicked. */
public class LessonTrackEvent {

    /**
     * Unset fields read "" rather than null; a setter given null stores null.
     */
    private String lessonId = "";
    private String lessonName = "";
    private String courseId = "";
    private String courseName = "";
    private String productType = "";
    private String target = "";
    /**
     * clickText and clickType are separate; a caller that sets only the text leaves the type
     * reading "", and the reverse.
     */
    private String clickText = "";
    private String clickType = "";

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
    public String getClickText() { return clickText; }
    public void setClickText(String clickText) { this.clickText = clickText; }
    public String getClickType() { return clickType; }
    public void setClickType(String clickType) { this.clickType = clickType; }
}
