/*
 * Reports a pass pitch or pass page interaction as a TrackedEvent named pass, whose Object fields
 * the caller fills through setters after construction. It has only the no-argument constructor, so
 * no separate attributes object can be given. Every field starts null.
 */
package app.analytics.events;

import events.TrackedEvent;

/**
 * A pass pitch or pass page interaction, set field by field.
 */
public class PassAnalyticsEvent extends TrackedEvent {

    /**
     * isDemo and paid are Object, so a flag may be stored as a Boolean, a string or any other
     * type, and an unset flag is null rather than false.
     */
    private Object isDemo;
    private Object goalId;
    private Object goalTitle;
    private Object source;
    private Object paid;
    private Object screen;
    /**
     * date is kept in whatever type the caller passes, with no formatting or conversion here.
     */
    private Object date;
    private Object sourceId;
    private Object sourceName;
    private Object itemType;
    /**
     * goalKey and goalName are separate from goalId and goalTitle. Each setter writes only its own
     * field, so both pairs, one pair or neither may end up set.
     */
    private Object goalKey;
    private Object goalName;

    public PassAnalyticsEvent() {
        super("pass");
    }

    public Object getIsDemo() {
        return isDemo;
    }

    public void setIsDemo(Object isDemo) {
        this.isDemo = isDemo;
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

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public Object getPaid() {
        return paid;
    }

    public void setPaid(Object paid) {
        this.paid = paid;
    }

    public Object getScreen() {
        return screen;
    }

    public void setScreen(Object screen) {
        this.screen = screen;
    }

    public Object getDate() {
        return date;
    }

    public void setDate(Object date) {
        this.date = date;
    }

    public Object getSourceId() {
        return sourceId;
    }

    public void setSourceId(Object sourceId) {
        this.sourceId = sourceId;
    }

    public Object getSourceName() {
        return sourceName;
    }

    public void setSourceName(Object sourceName) {
        this.sourceName = sourceName;
    }

    public Object getItemType() {
        return itemType;
    }

    public void setItemType(Object itemType) {
        this.itemType = itemType;
    }

    public Object getGoalKey() {
        return goalKey;
    }

    public void setGoalKey(Object goalKey) {
        this.goalKey = goalKey;
    }

    public Object getGoalName() {
        return goalName;
    }

    public void setGoalName(Object goalName) {
        this.goalName = goalName;
    }

}
