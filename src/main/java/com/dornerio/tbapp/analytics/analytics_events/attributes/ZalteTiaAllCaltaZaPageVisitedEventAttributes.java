package com.dornerio.tbapp.analytics.analytics_events.attributes;

import androidx.annotation.Keep;

/**
 * The attributes of a visit to a goal's all-live-series page: the goal (as product and as goal), the screen and whether the student paid.
 */
@Keep
public class ZalteTiaAllCaltaZaPageVisitedEventAttributes {

    private Object productId;
    private Object productName;
    private Object goalID;
    private Object goalTitle;
    private Object paid;
    private Object screen;

    public Object getProductId() { return productId; }

    public void setProductId(Object productId) { this.productId = productId; }

    public Object getProductName() { return productName; }

    public void setProductName(Object productName) { this.productName = productName; }

    public Object getGoalID() { return goalID; }

    public void setGoalID(Object goalID) { this.goalID = goalID; }

    public Object getGoalTitle() { return goalTitle; }

    public void setGoalTitle(Object goalTitle) { this.goalTitle = goalTitle; }

    public Object getPaid() { return paid; }

    public void setPaid(Object paid) { this.paid = paid; }

    public Object getScreen() { return screen; }

    public void setScreen(Object screen) { this.screen = screen; }
}
