/*
 * Collects the attributes of one live-class tap, filled field by field through setters only; with
 * no constructor or getters, every field starts unset and keeps the value of its last setter call.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes;

/** The attributes of a tap on a live class of a goal's page: the class, its live series, the goal and the screen. */
public class ZaltetiaLiveClassClickedEventAttributes {

    private String liveClassId;
    private String liveClassName;
    private String caltaZaId;
    private String caltaZaName;
    private String productId;
    private String productName;
    private String goalID;
    private String goalName;
    private String screen;
    /**
     * The String fields stay null until set, but paid is a primitive and reads as false when
     * setPaid is never called.
     */
    private boolean paid;

    /**
     * Each setter stores its argument as given, with no check, so a null or empty value replaces
     * an earlier one.
     */
    public void setLiveClassId(String liveClassId) {
        this.liveClassId = liveClassId;
    }

    public void setLiveClassName(String liveClassName) {
        this.liveClassName = liveClassName;
    }

    public void setCaltaZaId(String caltaZaId) {
        this.caltaZaId = caltaZaId;
    }

    public void setCaltaZaName(String caltaZaName) {
        this.caltaZaName = caltaZaName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setGoalID(String goalID) {
        this.goalID = goalID;
    }

    public void setGoalName(String goalName) {
        this.goalName = goalName;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }
}
