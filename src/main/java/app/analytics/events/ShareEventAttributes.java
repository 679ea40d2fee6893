/*
 * Collects the attributes of a share, with separate fields for a shared class and a shared lesson.
 * Callers set whichever group applies, and unset fields stay null. The click type and tab are held
 * as their own types, not as text, so a reader gets the typed values back through the getters.
 */
package app.analytics.events;

/**
 * The attributes of a share: what was shared (a class: entity and product; a lesson: item id and
 * type), where from (screen, source, tab, chapter), how (action, click type) and the student's
 * group tag.
 */
public class ShareEventAttributes {
    /**
     * All fields default to null, including the two typed ones. Getters for unset fields return
     * null.
     */
    private String entityId;
    private String entityName;
    private String productId;
    private String productName;
    private String source;
    /**
     * Held as the CoachingTrackingEvent value itself. Nothing here turns it into a string.
     */
    private CoachingTrackingEvent clickType;
    /**
     * Kept as the TabType value. Any name or label for it must come from the reader.
     */
    private TabType tab;
    private String groupTagId;
    private String groupTagName;
    /**
     * itemId and itemType are independent of entityId and productId. Filling one group leaves the
     * other null.
     */
    private String itemId;
    private String itemType;
    private String screenName;
    private String label;
    private String action;
    private String chapterTitle;

    public String getEntityId() { return entityId; }
    public void setEntityId(String entityId) { this.entityId = entityId; }
    public String getEntityName() { return entityName; }
    public void setEntityName(String entityName) { this.entityName = entityName; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public CoachingTrackingEvent getClickType() { return clickType; }
    public void setClickType(CoachingTrackingEvent clickType) { this.clickType = clickType; }
    public TabType getTab() { return tab; }
    public void setTab(TabType tab) { this.tab = tab; }
    public String getGroupTagId() { return groupTagId; }
    public void setGroupTagId(String groupTagId) { this.groupTagId = groupTagId; }
    public String getGroupTagName() { return groupTagName; }
    public void setGroupTagName(String groupTagName) { this.groupTagName = groupTagName; }
    public String getItemId() { return itemId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public String getItemType() { return itemType; }
    public void setItemType(String itemType) { this.itemType = itemType; }
    public String getScreenName() { return screenName; }
    public void setScreenName(String screenName) { this.screenName = screenName; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getChapterTitle() { return chapterTitle; }
    /**
     * The last accessor pair. Setters overwrite, and null clears a title set earlier.
     */
    public void setChapterTitle(String chapterTitle) { this.chapterTitle = chapterTitle; }
}
