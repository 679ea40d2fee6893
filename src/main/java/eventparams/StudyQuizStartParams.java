package eventparams;

/**
 * The attributes of the analytics event sent when a quiz was started from the study tab; each is sent under its field name.
 */
public class StudyQuizStartParams {

    private Object quizName;
    private Object chapterTitle;
    private Object language;
    private Object testType;
    private Object quizId;
    private Object targets;
    private Object screen;
    private Object clickText;

    public void setQuizName(Object quizName) {
        this.quizName = quizName;
    }

    public void setChapterTitle(Object chapterTitle) {
        this.chapterTitle = chapterTitle;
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

    public void setTargets(Object targets) {
        this.targets = targets;
    }

    public void setScreen(Object screen) {
        this.screen = screen;
    }

    public void setClickText(Object clickText) {
        this.clickText = clickText;
    }
}
