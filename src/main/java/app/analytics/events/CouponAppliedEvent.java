/*
 * Builds a coupon-applied event in one of two ways. One constructor hands an attributes object to
 * the base event as it is. The other takes seven strings into this class's own fields and gives
 * the base only the event name. The getters and setters read and change those fields after
 * construction.
 */
package app.analytics.events;

import events.TrackedEvent;

/**
 * A coupon was applied to a product before payment.
 */
public class CouponAppliedEvent extends TrackedEvent {

    /**
     * These fields are filled only by the seven-argument constructor or by the setters; the
     * attributes constructor leaves all of them null.
     */
    private String productId;
    private String productName;
    private String itemId;
    private String itemName;
    private String screen;
    private String productType;
    /**
     * cost is held as a string, so no number parsing or formatting happens here.
     */
    private String cost;

    public CouponAppliedEvent(Object attributes) {
        super("coupon_applied", attributes);
    }

    public CouponAppliedEvent(String productId, String productName, String itemId, String itemName, String screen, String productType, String cost) {
        // This super call gives the base no attributes object; the details live only in the fields
        // set below.
        super("coupon_applied");
        this.productId = productId;
        this.productName = productName;
        this.itemId = itemId;
        this.itemName = itemName;
        this.screen = screen;
        this.productType = productType;
        this.cost = cost;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

}
