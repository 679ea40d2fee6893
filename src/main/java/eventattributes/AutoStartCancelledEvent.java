/*
 * Carries the attributes of a cancelled auto start as a plain bean: callers fill it through
 * setters and read it back through the matching getters, each pair touching only its own field.
 * Every field starts as an empty string, so an attribute never set reads "" rather than null; a
 * setter given null stores null.
 */
package eventattributes;

/** A module's auto start cancelled on a lesson page: the lesson, its course, the click and the screen. */
public class AutoStartCancelledEvent {

    /**
     * With these "" defaults, a partly filled instance still yields a non-null string from each
     * getter whose setter was never called.
     */
    private String lessonId = "";
    private String lessonName = "";
    private String courseId = "";
    private String courseName = "";
    private String productType = "";
    private String target = "";
    /**
     * clickText and type are separate fields; setting one leaves the other at its default.
     */
    private String clickText = "";
    private String type = "";
    private String screen = "";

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
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getScreen() { return screen; }
    public void setScreen(String screen) { this.screen = screen; }
}
