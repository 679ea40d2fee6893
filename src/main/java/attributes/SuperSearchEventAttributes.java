package attributes;

/**
 * The attributes of a search in a goal's pages: the term, the goal, the screen and the page label.
 */
public class SuperSearchEventAttributes {
    private String term;
    private String goalId;
    private String goalTitle;
    private String screen;
    private String pageLabel;

    public void setTerm(String term) { this.term = term; }
    public void setGoalId(String goalId) { this.goalId = goalId; }
    public void setGoalTitle(String goalTitle) { this.goalTitle = goalTitle; }
    public void setScreen(String screen) { this.screen = screen; }
    public void setPageLabel(String pageLabel) { this.pageLabel = pageLabel; }
}
