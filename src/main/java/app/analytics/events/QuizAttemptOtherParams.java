package app.analytics.events;

/**
 * The attributes of the analytics event sent when a test was submitted (other surfaces); each is sent under its field name.
 */
public class QuizAttemptOtherParams {

    private Object courseId;
    private Object testId;
    private Object screen;
    private Object testType;
    private Object testName;
    private Object clickText;
    private Object courseName;
    private Object targets;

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
}
