/*
 * Mirrors the quiz start attributes, drops label, and adds submissionType and quizType, for
 * twenty-four untyped fields in all. Each field is written by a plain setter and not read back
 * here. Unset fields stay null, and a repeated setter call overwrites the earlier value.
 */
package eventparams;

/**
 * The attributes of the analytics event sent when a quiz was submitted; each is sent under its field name.
 */
public class QuizSubmitParams {

    private Object quizName;
    private Object testName;
    private Object testType;
    private Object quizId;
    private Object testId;
    private Object clickText;
    private Object language;
    private Object courseName;
    private Object examIds;
    private Object examTitle;
    private Object servesOn;
    private Object targetTitles;
    private Object targetIds;
    private Object targetGroupTitles;
    private Object targetGroupIds;
    private Object superGroupTitles;
    private Object superGroupIds;
    private Object isLiveTest;
    private Object screen;
    /**
     * Recorded only on submit; the caller chooses its value, and nothing here ties it to quizType
     * or isLiveTest.
     */
    private Object submissionType;
    private Object fromLiveTestBanner;
    /**
     * Separate from testType set above; the two are stored independently, and a caller may set one
     * without the other.
     */
    private Object quizType;
    private Object groupTag;
    private Object groupTagId;

    public void setQuizName(Object quizName) {
        this.quizName = quizName;
    }

    public void setTestName(Object testName) {
        this.testName = testName;
    }

    public void setTestType(Object testType) {
        this.testType = testType;
    }

    public void setQuizId(Object quizId) {
        this.quizId = quizId;
    }

    public void setTestId(Object testId) {
        this.testId = testId;
    }

    public void setClickText(Object clickText) {
        this.clickText = clickText;
    }

    public void setLanguage(Object language) {
        this.language = language;
    }

    public void setCourseName(Object courseName) {
        this.courseName = courseName;
    }

    public void setExamIds(Object examIds) {
        this.examIds = examIds;
    }

    public void setExamTitle(Object examTitle) {
        this.examTitle = examTitle;
    }

    public void setServesOn(Object servesOn) {
        this.servesOn = servesOn;
    }

    public void setTargetTitles(Object targetTitles) {
        this.targetTitles = targetTitles;
    }

    public void setTargetIds(Object targetIds) {
        this.targetIds = targetIds;
    }

    public void setTargetGroupTitles(Object targetGroupTitles) {
        this.targetGroupTitles = targetGroupTitles;
    }

    public void setTargetGroupIds(Object targetGroupIds) {
        this.targetGroupIds = targetGroupIds;
    }

    public void setSuperGroupTitles(Object superGroupTitles) {
        this.superGroupTitles = superGroupTitles;
    }

    public void setSuperGroupIds(Object superGroupIds) {
        this.superGroupIds = superGroupIds;
    }

    /**
     * This is the same bean-style flag setter as on the start side: the name drops "is" while the
     * field keeps it, and any Object is accepted.
     */
    public void setLiveTest(Object isLiveTest) {
        this.isLiveTest = isLiveTest;
    }

    public void setScreen(Object screen) {
        this.screen = screen;
    }

    public void setSubmissionType(Object submissionType) {
        this.submissionType = submissionType;
    }

    public void setFromLiveTestBanner(Object fromLiveTestBanner) {
        this.fromLiveTestBanner = fromLiveTestBanner;
    }

    public void setQuizType(Object quizType) {
        this.quizType = quizType;
    }

    /**
     * groupTag and groupTagId are stored apart, so a tag and its id stay consistent only if the
     * caller sets both from the same source.
     */
    public void setGroupTag(Object groupTag) {
        this.groupTag = groupTag;
    }

    public void setGroupTagId(Object groupTagId) {
        this.groupTagId = groupTagId;
    }
}
