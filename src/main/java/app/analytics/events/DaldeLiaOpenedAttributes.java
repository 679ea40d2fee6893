package app.analytics.events;

/** The attributes of an opened story group: the group, the story it opened at, the goal, the product and the screen. */
public class DaldeLiaOpenedAttributes {

    private String screen;
    private String goalId;
    private String goalTitle;
    private String daldeLiaTitle;
    private String storyIndex;
    private GameAction productType;

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public void setGoalTitle(String goalTitle) {
        this.goalTitle = goalTitle;
    }

    public void setDaldeLiaTitle(String daldeLiaTitle) {
        this.daldeLiaTitle = daldeLiaTitle;
    }

    public void setStoryIndex(String storyIndex) {
        this.storyIndex = storyIndex;
    }

    public void setProductType(GameAction productType) {
        this.productType = productType;
    }
}
