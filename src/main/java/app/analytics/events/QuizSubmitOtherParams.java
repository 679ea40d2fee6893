/*
 * Gathers eighteen attributes of a study-tab quiz submission as untyped Objects, each null until
 * set. The object is filled through setters alone and holds no logic. Counts, times and names are
 * kept exactly as the caller supplies them.
 */
package app.analytics.events;

/**
 * The attributes of the analytics event sent when a study-tab quiz was submitted; each is sent under its field name.
 */
public class QuizSubmitOtherParams {
    private Object title;
    private Object category;
    private Object type;
    private Object id;
    private Object targetId;
    private Object targetName;
    private Object name;
    private Object action;
    /**
     * responseCount and attemptedCount (below) are separate fields. Setting one never fills the
     * other, so a caller wanting both must call both setters.
     */
    private Object responseCount;

    private Object quizName;
    private Object language;
    private Object testType;
    private Object quizId;
    private Object attemptedCount;
    /**
     * The class fixes no unit or type for the time taken. Seconds, milliseconds or a formatted
     * string are all stored unchanged.
     */
    private Object timeTaken;
    private Object targets;
    private Object screen;
    private Object clickText;

    /**
     * Every setter simply overwrites its field. Passing null erases an earlier value.
     */
    public void setQuizName(Object quizName) {
        this.quizName = quizName;
    }

    public void setLanguage(Object language) {
        this.language = language;
    }

    public void setTestType(Object testType) {
        this.testType = testType;
    }

    public void setQuizId(Object quizId) {
        this.quizId = quizId;
    }

    public void setAttemptedCount(Object attemptedCount) {
        this.attemptedCount = attemptedCount;
    }

    public void setTimeTaken(Object timeTaken) {
        this.timeTaken = timeTaken;
    }

    public void setTargets(Object targets) {
        this.targets = targets;
    }

    public void setScreen(Object screen) {
        this.screen = screen;
    }

    public void setClickText(Object clickText) {
        this.clickText = clickText;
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

    public void setAction(Object action) {
        this.action = action;
    }

    /**
     * responseCount accepts any Object, for example the number 12 or the text "12". No conversion
     * happens here, so the two forms stay distinct.
     */
    public void setResponseCount(Object responseCount) {
        this.responseCount = responseCount;
    }
}
