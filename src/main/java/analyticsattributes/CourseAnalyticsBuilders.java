/*
 * Holds four string attributes behind plain getters and setters. Each field starts as an empty
 * string, so an unset attribute reads as empty; a getter returns null only after its setter was
 * given null.
 */
package analyticsattributes;

/**
 * Attributes of a click on a purchased goal's dashboard: the goal, what was tapped and where.
 */
public class CourseAnalyticsBuilders {
    /**
     * Defaults to empty, so the goal id is never null unless a caller sets it so.
     */
    private String goalId = "";
    private String goalTitle = "";
    private String eventName = "";
    private String screen = "";

    public String getGoalId() {
        return goalId;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public String getGoalTitle() {
        return goalTitle;
    }

    public void setGoalTitle(String goalTitle) {
        this.goalTitle = goalTitle;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }
}
