/*
 * Models a generic tracked interaction as an event always named "tracking", with a wide set of
 * Object attributes, each with a getter and setter. One constructor fills screen, category, action
 * and label at once; the other leaves every field null. Everything else is set field by field.
 * Getters return exactly what was stored, and several similarly named fields are kept apart, so a
 * reader must ask for the specific one a caller filled.
 */
package app.analytics.events;

import events.TrackedEvent;

/**
 * A generic tracked interaction: screen, category, action and label, set field by field.
 */
public class TrackingEvent extends TrackedEvent {

    /**
     * Every field defaults to null. Neither constructor sets any field beyond the four the second
     * one takes.
     */
    private Object screen;
    private Object screenId;
    private Object clickText;
    private Object entity;
    private Object entityId;
    private Object category;
    private Object name;
    private Object value;
    private Object source;
    /**
     * eventLabel is separate from label below. The four-argument constructor fills only label.
     */
    private Object eventLabel;
    private Object categoryId;
    private Object label;
    private Object action;
    private Object actionId;
    /**
     * screenName is distinct from screen. The constructor sets screen only, so screenName stays
     * null until setScreenName is called.
     */
    private Object screenName;
    private Object clickedScreen;
    private Object clickedScreenId;
    private Object section;
    /**
     * eventCategory and eventAction are independent of category and action. Setting one never
     * fills its counterpart.
     */
    private Object eventCategory;
    private Object eventAction;
    private Object eventId;
    private Object key;
    private Object examType;
    private Object productName;
    private Object groupName;
    private Object omnitureSuffix;
    private Object omnitureEvent;
    private Object screenDetails;
    private Object clickType;
    private Object clickDetails;

    /**
     * Gives an event with the "tracking" name and all attributes null, to be filled by setters.
     */
    public TrackingEvent() {
        super("tracking");
    }

    /**
     * The parameters are Strings, but they are stored in Object fields. A null argument leaves its
     * field null.
     */
    public TrackingEvent(String screen, String category, String action, String label) {
        super("tracking");
        // Only these four fields are assigned. Every other field keeps its null default.
        this.screen = screen;
        this.category = category;
        this.action = action;
        this.label = label;
    }

    public Object getScreen() {
        return screen;
    }

    /**
     * Calling this after the four-argument constructor replaces the screen given there.
     */
    public void setScreen(Object screen) {
        this.screen = screen;
    }

    public Object getScreenId() {
        return screenId;
    }

    public void setScreenId(Object screenId) {
        this.screenId = screenId;
    }

    public Object getClickText() {
        return clickText;
    }

    public void setClickText(Object clickText) {
        this.clickText = clickText;
    }

    public Object getEntity() {
        return entity;
    }

    public void setEntity(Object entity) {
        this.entity = entity;
    }

    public Object getEntityId() {
        return entityId;
    }

    public void setEntityId(Object entityId) {
        this.entityId = entityId;
    }

    public Object getCategory() {
        return category;
    }

    public void setCategory(Object category) {
        this.category = category;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public Object getEventLabel() {
        return eventLabel;
    }

    public void setEventLabel(Object eventLabel) {
        this.eventLabel = eventLabel;
    }

    public Object getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Object categoryId) {
        this.categoryId = categoryId;
    }

    public Object getLabel() {
        return label;
    }

    public void setLabel(Object label) {
        this.label = label;
    }

    public Object getAction() {
        return action;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    /**
     * actionId is kept apart from action, so an id and a readable action can both be sent.
     */
    public Object getActionId() {
        return actionId;
    }

    public void setActionId(Object actionId) {
        this.actionId = actionId;
    }

    public Object getScreenName() {
        return screenName;
    }

    public void setScreenName(Object screenName) {
        this.screenName = screenName;
    }

    public Object getClickedScreen() {
        return clickedScreen;
    }

    public void setClickedScreen(Object clickedScreen) {
        this.clickedScreen = clickedScreen;
    }

    public Object getClickedScreenId() {
        return clickedScreenId;
    }

    public void setClickedScreenId(Object clickedScreenId) {
        this.clickedScreenId = clickedScreenId;
    }

    public Object getSection() {
        return section;
    }

    public void setSection(Object section) {
        this.section = section;
    }

    public Object getEventCategory() {
        return eventCategory;
    }

    public void setEventCategory(Object eventCategory) {
        this.eventCategory = eventCategory;
    }

    public Object getEventAction() {
        return eventAction;
    }

    public void setEventAction(Object eventAction) {
        this.eventAction = eventAction;
    }

    public Object getEventId() {
        return eventId;
    }

    public void setEventId(Object eventId) {
        this.eventId = eventId;
    }

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public Object getExamType() {
        return examType;
    }

    public void setExamType(Object examType) {
        this.examType = examType;
    }

    public Object getProductName() {
        return productName;
    }

    public void setProductName(Object productName) {
        this.productName = productName;
    }

    public Object getGroupName() {
        return groupName;
    }

    public void setGroupName(Object groupName) {
        this.groupName = groupName;
    }

    /**
     * The two omnitureSuffix and omnitureEvent values are stored and returned like any other
     * field, with no formatting.
     */
    public Object getOmnitureSuffix() {
        return omnitureSuffix;
    }

    public void setOmnitureSuffix(Object omnitureSuffix) {
        this.omnitureSuffix = omnitureSuffix;
    }

    public Object getOmnitureEvent() {
        return omnitureEvent;
    }

    public void setOmnitureEvent(Object omnitureEvent) {
        this.omnitureEvent = omnitureEvent;
    }

    public Object getScreenDetails() {
        return screenDetails;
    }

    public void setScreenDetails(Object screenDetails) {
        this.screenDetails = screenDetails;
    }

    public Object getClickType() {
        return clickType;
    }

    public void setClickType(Object clickType) {
        this.clickType = clickType;
    }

    public Object getClickDetails() {
        return clickDetails;
    }

    /**
     * The last setter. Like the rest it overwrites, and passing null clears a value set earlier.
     */
    public void setClickDetails(Object clickDetails) {
        this.clickDetails = clickDetails;
    }

}
