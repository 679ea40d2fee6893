package attributes;

/** The attributes of an entity event of the select page: its category and action. */
public class EntityEventAttributes {

    private String category;
    private String action;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
