package app.analytics.events;

/** The attributes of a goal's coaching event: its name, the goal and the product (the goal itself). */
public class CoachingEventAttributes {

    private String eventName;
    private String goalId;
    private String goalName;
    private String productId;
    private String productName;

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
}
