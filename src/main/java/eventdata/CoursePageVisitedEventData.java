package eventdata;

/**
 * The attributes of a course page visit: the goal, the course's goal, the screen, where the
 * student came from and whether the page sits in the goal landing's pager.
 */
public class CoursePageVisitedEventData {

    private String goalId;
    private String goalTitle;
    private String courseGoalId;
    private String courseGoalTitle;
    private boolean inLandingPager;
    private String screen;
    private String from;
    private boolean categoryClick;

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public void setGoalTitle(String goalTitle) {
        this.goalTitle = goalTitle;
    }

    public void setCourseGoalId(String courseGoalId) {
        this.courseGoalId = courseGoalId;
    }

    public void setCourseGoalTitle(String courseGoalTitle) {
        this.courseGoalTitle = courseGoalTitle;
    }

    public void setInLandingPager(boolean inLandingPager) {
        this.inLandingPager = inLandingPager;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setCategoryClick(boolean categoryClick) {
        this.categoryClick = categoryClick;
    }
}
