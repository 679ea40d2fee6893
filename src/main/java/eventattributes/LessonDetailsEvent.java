/*
 * Holds the attributes of an opened lesson in fourteen String fields, each behind its own getter
 * and setter. Every field starts as an empty string, so the study-tab fields (module, lesson type,
 * second name, galveVanGroup, chapter, parent and titles) read "" for a lesson that never sets
 * them. Nothing links the fields: no setter fills or checks another.
 */
package eventattributes;

/** A lesson opened: the lesson, its course, and for a study-tab lesson its chapter, section and group. */
public class LessonDetailsEvent {

    private String lessonId = "";
    private String lessonName = "";
    private String courseId = "";
    private String courseName = "";
    private String productType = "";
    private String target = "";
    /**
     * Fields from here down are the study-tab ones; a caller fills only those it has, and the rest
     * keep "".
     */
    private String moduleId = "";
    private String lessonType = "";
    /**
     * lessonName2 is stored apart from lessonName; setting one leaves the other untouched, so the
     * two can differ.
     */
    private String lessonName2 = "";
    private String galveVanGroup = "";
    private String chapterId = "";
    /**
     * parentId is a plain string with no check against chapterId or any other field.
     */
    private String parentId = "";
    private String chapterTitle = "";
    private String sectionTitle = "";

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
    public String getModuleId() { return moduleId; }
    public void setModuleId(String moduleId) { this.moduleId = moduleId; }
    public String getLessonType() { return lessonType; }
    public void setLessonType(String lessonType) { this.lessonType = lessonType; }
    public String getLessonName2() { return lessonName2; }
    public void setLessonName2(String lessonName2) { this.lessonName2 = lessonName2; }
    public String getGalveVanGroup() { return galveVanGroup; }
    public void setGalveVanGroup(String galveVanGroup) { this.galveVanGroup = galveVanGroup; }
    public String getChapterId() { return chapterId; }
    public void setChapterId(String chapterId) { this.chapterId = chapterId; }
    public String getParentId() { return parentId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public String getChapterTitle() { return chapterTitle; }
    public void setChapterTitle(String chapterTitle) { this.chapterTitle = chapterTitle; }
    public String getSectionTitle() { return sectionTitle; }
    public void setSectionTitle(String sectionTitle) { this.sectionTitle = sectionTitle; }
}
