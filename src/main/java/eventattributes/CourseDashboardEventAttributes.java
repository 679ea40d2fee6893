package eventattributes;

/**
 * The attributes of a course-dashboard click: the goal, the clicked text and the screen, set one by
 * one by the card that was clicked.
 */
public class CourseDashboardEventAttributes {
    private String goalId;
    private String clickText;
    private String screen;
    private String goalTitle;

    public void setGoalId(String goalId) { this.goalId = goalId; }

    public void setClickText(String clickText) { this.clickText = clickText; }

    public void setScreen(String screen) { this.screen = screen; }

    public void setGoalTitle(String goalTitle) { this.goalTitle = goalTitle; }
}
