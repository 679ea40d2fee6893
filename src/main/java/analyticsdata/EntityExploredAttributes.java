package analyticsdata;

import androidx.annotation.Keep;

/**
 * The attributes of an explored entity on a goal's pages: the category, the entity's name and the clicked text.
 */
@Keep
public class EntityExploredAttributes {

    private String category;
    private String entityName;
    private String clickText;

    public String getCategory() { return category; }

    public void setCategory(String category) { this.category = category; }

    public String getEntityName() { return entityName; }

    public void setEntityName(String entityName) { this.entityName = entityName; }

    public String getClickText() { return clickText; }

    public void setClickText(String clickText) { this.clickText = clickText; }
}
