/*
 * Collects the attributes of a goal landing page view through setters alone; the class has no
 * getters and no event name of its own. Each string field starts empty rather than null, and
 * enrolled starts false, so an attribute never set holds those values.
 */
package app.analytics.events;

/**
 * The goal landing page's view event: the goal, the product shown, enrolment, screen and version.
 */
public class GoalLandingLogger {

    private String goalId = "";
    private String goalName = "";
    private String productId = "";
    private String productName = "";
    private boolean enrolled;
    private String screen = "";
    private String version = "";

    /**
     * Each setter stores its argument as given, so passing null replaces the empty default with
     * null.
     */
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

    public void setEnrolled(boolean enrolled) {
        this.enrolled = enrolled;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
