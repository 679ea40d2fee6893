package app.analytics.events;

/** The attributes of a visit to a goal's page: the goal and the screen it was visited from. */
public class GoalVisitedEventAttributes {

    private String goalId;
    private String goalName;
    private String screen;

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public void setGoalName(String goalName) {
        this.goalName = goalName;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }
}
