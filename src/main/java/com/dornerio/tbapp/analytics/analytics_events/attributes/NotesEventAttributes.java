/*
 * A mutable holder for the values of a notes event (notes read or a PDF downloaded). Callers fill
 * it through its setters and read it back through its getters. The notes subclasses declared
 * alongside it add no fields of their own, so each of them carries exactly these twelve values and
 * differs only in its type.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes;

import androidx.annotation.Keep;

/**
 * The attributes of a notes event (notes read, PDF downloaded): the entity (the notes), the
 * product (course or goal) it belongs to, the tap that opened it, its type (Free, Paid or Demo),
 * the target exam and the screen.
 */
@Keep
public class NotesEventAttributes {

    /**
     * Every field starts null and stays null until its setter runs. Unlike
     * ReferralEventAttributes, nothing defaults to an empty string, so whatever reads these values
     * must allow for null.
     */
    private String entityId;
    private String entityName;
    private String productId;
    private String productName;
    private String productType;
    private String clickText;
    private String type;
    private String target;
    private String screen;
    /**
     * label and the goal fields are outside the class description above; the study-tab subclasses
     * set label to the study tab's label.
     */
    private String label;
    private String goalId;
    private String goalName;

    /**
     * These are plain accessors with no checks: a setter stores exactly what it is given, null or
     * empty included, and the matching getter returns that same value.
     */
    public String getEntityId() { return entityId; }
    public void setEntityId(String entityId) { this.entityId = entityId; }
    public String getEntityName() { return entityName; }
    public void setEntityName(String entityName) { this.entityName = entityName; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getProductType() { return productType; }
    public void setProductType(String productType) { this.productType = productType; }
    public String getClickText() { return clickText; }
    public void setClickText(String clickText) { this.clickText = clickText; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }
    public String getScreen() { return screen; }
    public void setScreen(String screen) { this.screen = screen; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getGoalId() { return goalId; }
    public void setGoalId(String goalId) { this.goalId = goalId; }
    public String getGoalName() { return goalName; }
    public void setGoalName(String goalName) { this.goalName = goalName; }
}
