package com.dornerio.tbapp.analytics.analytics_events.attributes;

import androidx.annotation.Keep;

/**
 * The attributes of a visit to the notes of a subject of a goal: the goal (product), the subject, the screen and whether the student paid.
 */
@Keep
public class ZaltetiaSubjectNotesVisitedEventAttributes {

    private Object productId;
    private Object productName;
    private Object subjectId;
    private Object subjectName;
    private Object screen;
    private Object paid;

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

    public Object getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Object subjectId) {
        this.subjectId = subjectId;
    }

    public Object getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(Object subjectName) {
        this.subjectName = subjectName;
    }

    public Object getScreen() {
        return screen;
    }

    public void setScreen(Object screen) {
        this.screen = screen;
    }

    public Object getPaid() {
        return paid;
    }

    public void setPaid(Object paid) {
        this.paid = paid;
    }
}
