/*
 * Holds the attributes of a study-tab lesson view as getter and setter pairs, which
 * StudyLessonViewedEvent passes on as its attributes.
 */
package tracking;

/** A study-tab lesson viewed: the lesson, its chapter, the screen and the first target. */
public class LessonViewedEvent {

    /**
     * Each field starts as an empty string, so a value never set is sent empty rather than null; a
     * setter given null still stores null.
     */
    private String moduleId = "";
    private String chapterTitle = "";
    private String screenName = "";
    private String lessonName = "";
    private String targetTitle = "";

    public String getModuleId() { return moduleId; }
    public void setModuleId(String moduleId) { this.moduleId = moduleId; }
    public String getChapterTitle() { return chapterTitle; }
    public void setChapterTitle(String chapterTitle) { this.chapterTitle = chapterTitle; }
    public String getScreenName() { return screenName; }
    public void setScreenName(String screenName) { this.screenName = screenName; }
    public String getLessonName() { return lessonName; }
    public void setLessonName(String lessonName) { this.lessonName = lessonName; }
    public String getTargetTitle() { return targetTitle; }
    public void setTargetTitle(String targetTitle) { this.targetTitle = targetTitle; }
}
