/*
 * Holds the attributes of a completed study-tab lesson as string properties plus a count of
 * seconds, with getters and setters and no event name. The string fields start empty and
 * elapsedSeconds starts at 0, so a record read before it is filled reports empty text and zero
 * time. A string setter passed null stores null.
 */
package app.analytics.events;

/** A study-tab lesson completed: where it was opened, its chapter and section, and the seconds spent. */
public class NpsService {

    private String category = "";
    private String moduleId = "";
    private String lessonName = "";
    /**
     * screenTitle and screenName are independent fields, as are sectionTitle and chapterTitle, and
     * parentId and chapterId, so each must be set on its own.
     */
    private String screenTitle = "";
    private String screenName = "";
    private String galveVanGroup = "";
    private String targetTitle = "";
    private String parentId = "";
    private String chapterId = "";
    private String sectionTitle = "";
    private String chapterTitle = "";
    /**
     * As a long, this holds durations well beyond int range. As a primitive it can never be null,
     * so a stored 0 cannot be told apart from a value never set.
     */
    private long elapsedSeconds;

    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getModuleId() { return moduleId; }
    public void setModuleId(String moduleId) { this.moduleId = moduleId; }
    public String getLessonName() { return lessonName; }
    public void setLessonName(String lessonName) { this.lessonName = lessonName; }
    public String getScreenTitle() { return screenTitle; }
    public void setScreenTitle(String screenTitle) { this.screenTitle = screenTitle; }
    public String getScreenName() { return screenName; }
    public void setScreenName(String screenName) { this.screenName = screenName; }
    public String getGalveVanGroup() { return galveVanGroup; }
    public void setGalveVanGroup(String galveVanGroup) { this.galveVanGroup = galveVanGroup; }
    public String getTargetTitle() { return targetTitle; }
    public void setTargetTitle(String targetTitle) { this.targetTitle = targetTitle; }
    public String getParentId() { return parentId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public String getChapterId() { return chapterId; }
    public void setChapterId(String chapterId) { this.chapterId = chapterId; }
    public String getSectionTitle() { return sectionTitle; }
    public void setSectionTitle(String sectionTitle) { this.sectionTitle = sectionTitle; }
    public String getChapterTitle() { return chapterTitle; }
    public void setChapterTitle(String chapterTitle) { this.chapterTitle = chapterTitle; }
    public long getElapsedSeconds() { return elapsedSeconds; }
    public void setElapsedSeconds(long elapsedSeconds) { this.elapsedSeconds = elapsedSeconds; }
}
