/*
 * A mutable holder for a downloaded video's event values, filled through setters and read through
 * getters. Every field is typed Object, so a caller can store a value of whatever type it has
 * without converting it first.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes;

import androidx.annotation.Keep;

/**
 * The attributes of a downloaded video: the video (entity), its course (product), its exams (target), the screen, the text tapped and whether it is paid (type).
 */
@Keep
public class VideoDownloadedEventAttributes {

    /**
     * Because the type is Object, no field is checked. Whatever is set is what the getter returns,
     * and an unset field stays null.
     */
    private Object entityId;
    private Object entityName;
    private Object productId;
    private Object productName;
    private Object productType;
    private Object target;
    private Object screen;
    private Object clickText;
    private Object type;

    /**
     * Each getter returns the stored reference unchanged, so a reader that needs a String must
     * check or convert the value itself.
     */
    public Object getEntityId() {
        return entityId;
    }

    public void setEntityId(Object entityId) {
        this.entityId = entityId;
    }

    public Object getEntityName() {
        return entityName;
    }

    public void setEntityName(Object entityName) {
        this.entityName = entityName;
    }

    public Object getProductId() {
        return productId;
    }

    public void setProductId(Object productId) {
        this.productId = productId;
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

    public Object getScreen() {
        return screen;
    }

    public void setScreen(Object screen) {
        this.screen = screen;
    }

    public Object getClickText() {
        return clickText;
    }

    public void setClickText(Object clickText) {
        this.clickText = clickText;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
