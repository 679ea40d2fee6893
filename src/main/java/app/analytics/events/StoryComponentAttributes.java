package app.analytics.events;

/** The attributes of a tap on a story's interactive part: the story, the kind of part, the goal and the screen. */
public class StoryComponentAttributes {

    private String storyTitle;
    private String screen;
    private String componentType;
    private String storyIndex;
    private boolean isSuper;
    private String goalId;
    private String goalTitle;

    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    public void setStoryIndex(String storyIndex) {
        this.storyIndex = storyIndex;
    }

    public void setIsSuper(boolean isSuper) {
        this.isSuper = isSuper;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public void setGoalTitle(String goalTitle) {
        this.goalTitle = goalTitle;
    }
}
