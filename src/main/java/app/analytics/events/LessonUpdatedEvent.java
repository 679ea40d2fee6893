/*
 * Reports a change to a lesson's state as a TrackedEvent named lesson_updated. It is either filled
 * through the setters of its Object fields, or built from a separate attributes object passed to
 * the second constructor. The fields describe the target, its group and super group, and the
 * product, in two overlapping sets of names. Each field starts null, and neither constructor sets
 * any of them.
 */
package app.analytics.events;

import events.TrackedEvent;

/**
 * A lesson's state (reminder, enrolment) changed.
 */
public class LessonUpdatedEvent extends TrackedEvent {

    /**
     * targetId and targetID differ only in case and are separate Java fields, so setTargetId never
     * fills targetID and setTargetID never fills targetId. The same holds for targetGroupID and
     * superGroupID against the group fields further down.
     */
    private Object targetId;
    private Object targetName;
    private Object targetGroupID;
    private Object targetGroupName;
    private Object superGroupID;
    private Object superGroupName;
    private Object productID;
    private Object productName;
    private Object productType;
    /**
     * target, targetGroup and superGroup are further fields, separate from the id and name fields
     * above. Setting target, for example, fills neither targetName nor targetId.
     */
    private Object target;
    private Object targetID;
    private Object targetGroup;
    private Object superGroup;

    public LessonUpdatedEvent() {
        super("lesson_updated");
    }

    /**
     * Passes attributes to TrackedEvent with the fixed name. The Object fields here are not
     * derived from that object and stay null unless set.
     */
    public LessonUpdatedEvent(Object attributes) {
        super("lesson_updated", attributes);
    }

    public Object getTargetId() {
        return targetId;
    }

    public void setTargetId(Object targetId) {
        this.targetId = targetId;
    }

    public Object getTargetName() {
        return targetName;
    }

    public void setTargetName(Object targetName) {
        this.targetName = targetName;
    }

    public Object getTargetGroupID() {
        return targetGroupID;
    }

    public void setTargetGroupID(Object targetGroupID) {
        this.targetGroupID = targetGroupID;
    }

    public Object getTargetGroupName() {
        return targetGroupName;
    }

    public void setTargetGroupName(Object targetGroupName) {
        this.targetGroupName = targetGroupName;
    }

    public Object getSuperGroupID() {
        return superGroupID;
    }

    public void setSuperGroupID(Object superGroupID) {
        this.superGroupID = superGroupID;
    }

    public Object getSuperGroupName() {
        return superGroupName;
    }

    public void setSuperGroupName(Object superGroupName) {
        this.superGroupName = superGroupName;
    }

    public Object getProductID() {
        return productID;
    }

    public void setProductID(Object productID) {
        this.productID = productID;
    }

    public Object getProductName() {
        return productName;
    }

    public void setProductName(Object productName) {
        this.productName = productName;
    }

    public Object getProductType() {
        return productType;
    }

    public void setProductType(Object productType) {
        this.productType = productType;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public Object getTargetID() {
        return targetID;
    }

    public void setTargetID(Object targetID) {
        this.targetID = targetID;
    }

    public Object getTargetGroup() {
        return targetGroup;
    }

    public void setTargetGroup(Object targetGroup) {
        this.targetGroup = targetGroup;
    }

    public Object getSuperGroup() {
        return superGroup;
    }

    public void setSuperGroup(Object superGroup) {
        this.superGroup = superGroup;
    }

}
