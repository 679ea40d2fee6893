/*
 * Gathers twenty-five untyped attributes of a test start, each written by a plain setter with no
 * getters. They run from the test's name, type and ids through language and the target hierarchy
 * to the course, parent and goal. Unset fields stay null, and repeated calls overwrite.
 */
package eventparams;

/**
 * The attributes of the analytics event sent when a test was started; each is sent under its field name.
 */
public class TestStartParams {

    /**
     * name and entityId sit beside testName and testId as separate fields; filling one pair leaves
     * the other null.
     */
    private Object name;
    private Object testName;
    private Object testType;
    private Object entityId;
    private Object testId;
    private Object clickText;
    private Object language;
    private Object servesOn;
    private Object targetTitles;
    private Object targetIds;
    private Object targetGroupTitles;
    private Object targetGroupIds;
    private Object superGroupTitles;
    private Object superGroupIds;
    private Object screen;
    private Object courseTag;
    /**
     * parentType and parentId are set independently, and nothing checks that the id belongs to the
     * stated type.
     */
    private Object parentType;
    private Object parentId;
    private Object courseName;
    private Object isFree;
    private Object category;
    private Object isPypPdfAvailable;
    private Object isSuper;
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

    public void setScreen(Object screen) {
        this.screen = screen;
    }

    public void setCourseTag(Object courseTag) {
        this.courseTag = courseTag;
    }

    public void setParentType(Object parentType) {
        this.parentType = parentType;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public void setCourseName(Object courseName) {
        this.courseName = courseName;
    }

    /**
     * The flag setters setFree, setPypPdfAvailable and setSuper drop the "is" prefix while writing
     * isFree, isPypPdfAvailable and isSuper. Each takes any Object, so a flag may arrive as a
     * Boolean, a string or null.
     */
    public void setFree(Object isFree) {
        this.isFree = isFree;
    }

    public void setCategory(Object category) {
        this.category = category;
    }

    public void setPypPdfAvailable(Object isPypPdfAvailable) {
        this.isPypPdfAvailable = isPypPdfAvailable;
    }

    public void setSuper(Object isSuper) {
        this.isSuper = isSuper;
    }

    /**
     * goalId and goalTitle are stored apart, like the target pairs above; they stay consistent
     * only if the caller sets both from one goal.
     */
    public void setGoalId(Object goalId) {
        this.goalId = goalId;
    }

    public void setGoalTitle(Object goalTitle) {
        this.goalTitle = goalTitle;
    }
}
