/*
 * Carries the same sixteen Object attributes as the other quiz-attempt holder, for the
 * quiz-attempt view. Every field starts as null and changes only through its setter. Nothing here
 * validates, derives or reads a value back.
 */
package app.analytics.events;

/**
 * The attributes of the analytics event sent when a test was submitted (quiz-attempt view); each is sent under its field name.
 */
public class QuizAttemptParams {
    /**
     * title, category, type, id, targetId, targetName, name and tag describe the item. The group
     * below them holds the course, test, screen and click details.
     */
    private Object title;
    private Object category;
    private Object type;
    private Object id;
    private Object targetId;
    private Object targetName;
    private Object name;
    private Object tag;

    private Object courseId;
    private Object testId;
    private Object screen;
    private Object testType;
    private Object testName;
    private Object clickText;
    private Object courseName;
    /**
     * Any Object fits here, so one target or a collection of them can be stored as given.
     */
    private Object targets;

    /**
     * Setters replace the stored value outright, null included. There is no merging with an
     * earlier value.
     */
    public void setCourseId(Object courseId) {
        this.courseId = courseId;
    }

    public void setTestId(Object testId) {
        this.testId = testId;
    }

    public void setScreen(Object screen) {
        this.screen = screen;
    }

    public void setTestType(Object testType) {
        this.testType = testType;
    }

    public void setTestName(Object testName) {
        this.testName = testName;
    }

    public void setClickText(Object clickText) {
        this.clickText = clickText;
    }

    public void setCourseName(Object courseName) {
        this.courseName = courseName;
    }

    public void setTargets(Object targets) {
        this.targets = targets;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public void setCategory(Object category) {
        this.category = category;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setTargetId(Object targetId) {
        this.targetId = targetId;
    }

    public void setTargetName(Object targetName) {
        this.targetName = targetName;
    }

    public void setName(Object name) {
        this.name = name;
    }

    /**
     * The last of the setters. Their order does not matter, and a later call wins over an earlier
     * one.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }
}
