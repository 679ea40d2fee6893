package app.analytics.events;

/** The attributes of an event of the goal page's story bar: the story, its place in its group, the event, the goal and the screen. */
public class PaymentRetryCouponSheetBinding {

    private String storyTitle;
    private String screen;
    private String eventName;
    private boolean isSuper;
    private String storyIndex;
    private String goalId;
    private String goalTitle;

    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setIsSuper(boolean isSuper) {
        this.isSuper = isSuper;
    }

    public void setStoryIndex(String storyIndex) {
        this.storyIndex = storyIndex;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public void setGoalTitle(String goalTitle) {
        this.goalTitle = goalTitle;
    }
}
