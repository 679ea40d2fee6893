package eventparams;

/**
 * The attributes of the analytics event sent when a quiz of a premium course was started; each is sent under its field name.
 */
public class PremiumQuizStartParams {

    private Object quizName;
    private Object sourceScreen;
    private Object testType;
    private Object quizId;
    private Object courseId;
    private Object targets;
    private Object screen;
    private Object clickText;

    public void setQuizName(Object quizName) {
        this.quizName = quizName;
    }

    public void setSourceScreen(Object sourceScreen) {
        this.sourceScreen = sourceScreen;
    }

    public void setTestType(Object testType) {
        this.testType = testType;
    }

    public void setQuizId(Object quizId) {
        this.quizId = quizId;
    }

    public void setCourseId(Object courseId) {
        this.courseId = courseId;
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
