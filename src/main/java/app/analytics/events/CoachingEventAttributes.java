package app.analytics.events;

/**
 * The attributes of a goal's coaching event: its name, the goal and the product (the goal itself);
 * for a course of the goal, its source, the course and the goal's stage, lab and section.
 */
public class CoachingEventAttributes {

    private String eventName;
    private String goalId;
    private String goalName;
    private String productId;
    private String productName;
    private String source;
    private String courseId;
    private String coachingStage;
    private String labId;
    private String sectionId;

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public void setGoalName(String goalName) {
        this.goalName = goalName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCoachingStage(String coachingStage) {
        this.coachingStage = coachingStage;
    }

    public void setLabId(String labId) {
        this.labId = labId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }
}
