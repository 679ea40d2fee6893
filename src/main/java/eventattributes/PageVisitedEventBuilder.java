package eventattributes;

/**
 * The attributes of a goal page visit: the goal, the course (a goal page passes the goal again),
 * whether the student's subscription still has time left, the screen and where the student came
 * from.
 */
public class PageVisitedEventBuilder {

    private String goalId;
    private String goalTitle;
    private String courseId;
    private String courseTitle;
    private boolean hasRemainingTime;
    private String screen;
    private String from;

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public void setGoalTitle(String goalTitle) {
        this.goalTitle = goalTitle;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setHasRemainingTime(boolean hasRemainingTime) {
        this.hasRemainingTime = hasRemainingTime;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
