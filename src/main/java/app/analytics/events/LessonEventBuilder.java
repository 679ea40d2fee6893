/*
 * Gathers the string attributes of a lesson event through setters, several of which are aliases
 * that forward to a single setX method. Because the aliases share one field, the last call wins
 * whichever name it used: setAction("a") followed by setStatus("b") leaves reminderStatus as "b".
 * Every field starts null, and the class exposes no getters.
 */
package app.analytics.events;

/**
 * The attributes of a lesson event (LessonEvent): which masterclass series and lesson, where it
 * happened and the reminder status. The screens call the setters under several names; each name
 * fills the one attribute it stands for.
 */
public class LessonEventBuilder {
    private String seriesId;
    private String seriesName;
    private String lessonId;
    private String lessonName;
    private String lessonDescription;
    private String courseName;
    private String screen;
    private String source;
    private String reminderStatus;
    private String targetTitle;
    private String groupId;
    private String groupTitle;
    private String goalId;

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    /**
     * seriesId and setMcSeriesId both forward to setSeriesId, so a change to how the series id is
     * stored belongs in setSeriesId alone.
     */
    public void seriesId(String seriesId) {
        setSeriesId(seriesId);
    }

    public void setMcSeriesId(String seriesId) {
        setSeriesId(seriesId);
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void seriesName(String seriesName) {
        setSeriesName(seriesName);
    }

    public void setMcSeriesName(String seriesName) {
        setSeriesName(seriesName);
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void lessonId(String lessonId) {
        setLessonId(lessonId);
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void lessonName(String lessonName) {
        setLessonName(lessonName);
    }

    /**
     * lessonDescription has a single setter with no alias, as do courseName, source, groupId,
     * groupTitle and goalId.
     */
    public void setLessonDescription(String lessonDescription) {
        this.lessonDescription = lessonDescription;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void screenName(String screen) {
        setScreen(screen);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setReminderStatus(String reminderStatus) {
        this.reminderStatus = reminderStatus;
    }

    public void reminderStatus(String reminderStatus) {
        setReminderStatus(reminderStatus);
    }

    /**
     * setStatus, setReminder and setAction all write reminderStatus. Whichever runs last among
     * these and the two setters above decides its value.
     */
    public void setStatus(String reminderStatus) {
        setReminderStatus(reminderStatus);
    }

    public void setReminder(String reminderStatus) {
        setReminderStatus(reminderStatus);
    }

    public void setAction(String reminderStatus) {
        setReminderStatus(reminderStatus);
    }

    public void setTargetTitle(String targetTitle) {
        this.targetTitle = targetTitle;
    }

    public void targetTitle(String targetTitle) {
        setTargetTitle(targetTitle);
    }

    /**
     * setTarget and setTargetName also write targetTitle, so the last of these two, targetTitle
     * and setTargetTitle wins.
     */
    public void setTarget(String targetTitle) {
        setTargetTitle(targetTitle);
    }

    public void setTargetName(String targetTitle) {
        setTargetTitle(targetTitle);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }
}
