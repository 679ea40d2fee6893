/*
 * Holds thirty-one untyped attributes of a test submission, each set by a plain setter with no
 * getters. Compared with the start side, it keeps the titles of the target hierarchy but not their
 * ids, and it has no courseTag or isSuper. It adds exam, live-test, submission, funnel, course
 * title, course label and timing fields. Unset fields stay null.
 */
package eventparams;

/**
 * The attributes of the analytics event sent when a test was submitted; each is sent under its field name.
 */
public class TestSubmitParams {

    private Object name;
    private Object testName;
    private Object testType;
    private Object entityId;
    private Object testId;
    private Object clickText;
    private Object language;
    /**
     * courseName here and courseTitle below are two fields; setting one does not fill the other.
     */
    private Object courseName;
    private Object examIds;
    private Object examTitle;
    private Object servesOn;
    private Object targetTitles;
    private Object targetGroupTitles;
    private Object superGroupTitles;
    private Object isLiveTest;
    /**
     * isFree and isFreeTest are separate flags, written by setFree and setFreeTest. Nothing links
     * them, so each must be set on its own.
     */
    private Object isFree;
    private Object screen;
    private Object submissionType;
    private Object isPypPdfAvailable;
    private Object category;
    private Object parentType;
    private Object learningFunnelType;
    private Object parentId;
    private Object courseTitle;
    private Object isFreeTest;
    private Object courseLabel;
    /**
     * startTime, endTime and duration are stored as passed, and duration is not computed from the
     * two times. A caller giving times of 100 and 160 must also pass 60 itself if it wants the
     * three to agree.
     */
    private Object startTime;
    private Object endTime;
    private Object duration;
    private Object goalId;
    private Object goalTitle;

    public void setName(Object name) {
        this.name = name;
    }

    public void setTestName(Object testName) {
        this.testName = testName;
    }

    public void setTestType(Object testType) {
        this.testType = testType;
    }

    public void setEntityId(Object entityId) {
        this.entityId = entityId;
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

    public void setTargetGroupTitles(Object targetGroupTitles) {
        this.targetGroupTitles = targetGroupTitles;
    }

    public void setSuperGroupTitles(Object superGroupTitles) {
        this.superGroupTitles = superGroupTitles;
    }

    /**
     * Like the other flag setters here, the name drops "is" while the field keeps it.
     */
    public void setLiveTest(Object isLiveTest) {
        this.isLiveTest = isLiveTest;
    }

    public void setFree(Object isFree) {
        this.isFree = isFree;
    }

    public void setScreen(Object screen) {
        this.screen = screen;
    }

    public void setSubmissionType(Object submissionType) {
        this.submissionType = submissionType;
    }

    public void setPypPdfAvailable(Object isPypPdfAvailable) {
        this.isPypPdfAvailable = isPypPdfAvailable;
    }

    public void setCategory(Object category) {
        this.category = category;
    }

    public void setParentType(Object parentType) {
        this.parentType = parentType;
    }

    /**
     * Stored as given; nothing here checks it against parentType or category.
     */
    public void setLearningFunnelType(Object learningFunnelType) {
        this.learningFunnelType = learningFunnelType;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public void setCourseTitle(Object courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setFreeTest(Object isFreeTest) {
        this.isFreeTest = isFreeTest;
    }

    public void setCourseLabel(Object courseLabel) {
        this.courseLabel = courseLabel;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public void setDuration(Object duration) {
        this.duration = duration;
    }

    public void setGoalId(Object goalId) {
        this.goalId = goalId;
    }

    public void setGoalTitle(Object goalTitle) {
        this.goalTitle = goalTitle;
    }
}
