package attributes;

/** The attributes of a select course event: category, action, label, and the page's name and label. */
public class SelectCourseEventAttributes {

    private String category;
    private String action;
    private String label;
    private String pageName;
    private String pageLabel;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageLabel(String pageLabel) {
        this.pageLabel = pageLabel;
    }
}
