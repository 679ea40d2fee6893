/*
 * Describes a click on a search result as a tracked event named "search_result_click", with a
 * broad set of Object attributes. Each attribute has a getter and a setter and starts as null.
 * Callers set only the fields that fit the result type; the getters return exactly what was
 * stored, with no defaults or derived values. Several pairs of fields carry similar meanings but
 * are kept independently, so a caller must set the one it needs.
 */
package app.analytics.events;

import events.TrackedEvent;

/**
 * A search result was clicked; set field by field.
 */
public class SearchResultAnalyticsEvent extends TrackedEvent {

    /**
     * All fields default to null. A getter for a field that was never set returns null.
     */
    private Object searchId;
    private Object moduleId;
    private Object moduleName;
    private Object category;
    /**
     * position and index are separate fields. Setting one leaves the other null.
     */
    private Object position;
    /**
     * source and searchSource are stored independently of each other.
     */
    private Object source;
    /**
     * searchTerm and query are distinct. A caller filling only one leaves the other null.
     */
    private Object searchTerm;
    private Object resultType;
    private Object courseId;
    private Object value;
    private Object index;
    private Object searchTab;
    private Object screen;
    private Object unselectedTabs;
    private Object resultCount;
    private Object prodId;
    private Object prodName;
    private Object query;
    private Object type;
    private Object goalId;
    private Object goalTitle;
    private Object itemId;
    private Object itemName;
    private Object searchSource;
    private Object itemType;
    /**
     * id and itemId, like title and itemName, are independent pairs. Neither field copies its
     * partner.
     */
    private Object id;
    private Object title;

    /**
     * Every instance passes the same event name to the superclass. Only the field values differ
     * between clicks.
     */
    public SearchResultAnalyticsEvent() {
        super("search_result_click");
    }

    /**
     * The getters return the stored reference itself, with no fallback for null.
     */
    public Object getSearchId() {
        return searchId;
    }

    public void setSearchId(Object searchId) {
        this.searchId = searchId;
    }

    public Object getModuleId() {
        return moduleId;
    }

    public void setModuleId(Object moduleId) {
        this.moduleId = moduleId;
    }

    public Object getModuleName() {
        return moduleName;
    }

    public void setModuleName(Object moduleName) {
        this.moduleName = moduleName;
    }

    public Object getCategory() {
        return category;
    }

    public void setCategory(Object category) {
        this.category = category;
    }

    public Object getPosition() {
        return position;
    }

    /**
     * Any Object is accepted, so a 1-based int such as 3 and the string "3" would both be kept as
     * given.
     */
    public void setPosition(Object position) {
        this.position = position;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public Object getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(Object searchTerm) {
        this.searchTerm = searchTerm;
    }

    public Object getResultType() {
        return resultType;
    }

    public void setResultType(Object resultType) {
        this.resultType = resultType;
    }

    public Object getCourseId() {
        return courseId;
    }

    public void setCourseId(Object courseId) {
        this.courseId = courseId;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getIndex() {
        return index;
    }

    public void setIndex(Object index) {
        this.index = index;
    }

    public Object getSearchTab() {
        return searchTab;
    }

    public void setSearchTab(Object searchTab) {
        this.searchTab = searchTab;
    }

    public Object getScreen() {
        return screen;
    }

    public void setScreen(Object screen) {
        this.screen = screen;
    }

    public Object getUnselectedTabs() {
        return unselectedTabs;
    }

    public void setUnselectedTabs(Object unselectedTabs) {
        this.unselectedTabs = unselectedTabs;
    }

    public Object getResultCount() {
        return resultCount;
    }

    /**
     * The result count is stored as passed. Nothing checks it against position or index.
     */
    public void setResultCount(Object resultCount) {
        this.resultCount = resultCount;
    }

    public Object getProdId() {
        return prodId;
    }

    public void setProdId(Object prodId) {
        this.prodId = prodId;
    }

    public Object getProdName() {
        return prodName;
    }

    public void setProdName(Object prodName) {
        this.prodName = prodName;
    }

    public Object getQuery() {
        return query;
    }

    public void setQuery(Object query) {
        this.query = query;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getGoalId() {
        return goalId;
    }

    public void setGoalId(Object goalId) {
        this.goalId = goalId;
    }

    public Object getGoalTitle() {
        return goalTitle;
    }

    public void setGoalTitle(Object goalTitle) {
        this.goalTitle = goalTitle;
    }

    public Object getItemId() {
        return itemId;
    }

    public void setItemId(Object itemId) {
        this.itemId = itemId;
    }

    public Object getItemName() {
        return itemName;
    }

    public void setItemName(Object itemName) {
        this.itemName = itemName;
    }

    public Object getSearchSource() {
        return searchSource;
    }

    public void setSearchSource(Object searchSource) {
        this.searchSource = searchSource;
    }

    public Object getItemType() {
        return itemType;
    }

    public void setItemType(Object itemType) {
        this.itemType = itemType;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getTitle() {
        return title;
    }

    /**
     * The last setter. Like all the others it overwrites the field, and passing null clears it.
     */
    public void setTitle(Object title) {
        this.title = title;
    }

}
