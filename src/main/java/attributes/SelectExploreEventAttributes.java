package attributes;

/** The attributes of a tap while exploring the select page: the text tapped and its category. */
public class SelectExploreEventAttributes {

    private String clickText;
    private String category;

    public void setClickText(String clickText) {
        this.clickText = clickText;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
