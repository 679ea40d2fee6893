/*
 * Holds the ten attributes of a subscription purchase as plain Object values, with a getter and a
 * setter for each. It does not extend the tracked event type, so it carries no event name of its
 * own. Each setter stores its argument as given: nothing is converted, checked or defaulted. An
 * unset attribute reads back as null, and the caller decides what type each value has.
 */
package eventdata;

/**
 * The attributes of a subscription purchase event: the transaction, the pass bought (id, titles,
 * duration in days, old and paid amounts, coupon) and the screen it was bought from. Each is sent
 * under its field name.
 */
public class SubscriptionContent {

    /**
     * Typed Object so that a number, a string or null can be stored without conversion; the same
     * holds for every field below.
     */
    private Object transactionId;
    private Object coupon;
    private Object currency;
    private Object amount;
    private Object productId;
    private Object productName;
    private Object screen;
    private Object quantity;
    /**
     * Stored exactly as passed: nothing here converts the value into days or checks its unit.
     */
    private Object duration;
    /**
     * Kept beside amount so the earlier price and the paid price travel together; neither is
     * derived from the other, so a caller must set both.
     */
    private Object oldAmount;

    public void setTransactionId(Object transactionId) {
        this.transactionId = transactionId;
    }

    public void setCoupon(Object coupon) {
        this.coupon = coupon;
    }

    public void setCurrency(Object currency) {
        this.currency = currency;
    }

    public void setAmount(Object amount) {
        this.amount = amount;
    }

    public void setProductId(Object productId) {
        this.productId = productId;
    }

    public void setProductName(Object productName) {
        this.productName = productName;
    }

    public void setScreen(Object screen) {
        this.screen = screen;
    }

    public void setQuantity(Object quantity) {
        this.quantity = quantity;
    }

    public void setDuration(Object duration) {
        this.duration = duration;
    }

    public void setOldAmount(Object oldAmount) {
        this.oldAmount = oldAmount;
    }

    public Object getTransactionId() {
        return transactionId;
    }

    public Object getCoupon() {
        return coupon;
    }

    public Object getCurrency() {
        return currency;
    }

    public Object getAmount() {
        return amount;
    }

    public Object getProductId() {
        return productId;
    }

    public Object getProductName() {
        return productName;
    }

    public Object getScreen() {
        return screen;
    }

    public Object getQuantity() {
        return quantity;
    }

    public Object getDuration() {
        return duration;
    }

    public Object getOldAmount() {
        return oldAmount;
    }
}
