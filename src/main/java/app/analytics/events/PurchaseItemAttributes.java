/*
 * Collects a purchase item's attributes through setters only; the class has no getters and no
 * event name. The strings start empty and the numbers start at 0, so a price or discount never set
 * reads as 0 rather than missing.
 */
package app.analytics.events;

/**
 * The item of a purchase as analytics reports it: what it is (id, name, variant, type, goal), what it
 * costs (price, original price, discount, value, currency, coupon) and where it was picked.
 */
public class PurchaseItemAttributes {

    /**
     * quantity also starts at 0, not 1, until setQuantity is called.
     */
    private int quantity;
    private String currency = "";
    /**
     * price, discount, value and originalPrice are int, so a caller holding a fractional amount
     * must convert it to int before setting it. Nothing here ties these fields together: setting
     * price changes neither value nor discount.
     */
    private int price;
    private int discount;
    private String coupon = "";
    private String itemId = "";
    private String itemName = "";
    private String itemVariant = "";
    private String screen = "";
    private String productType = "";
    private int value;
    private int originalPrice;
    private String platform = "";
    private String goalId = "";
    private String goalTitle = "";

    public void setQuantity(int quantity) { this.quantity = quantity; }
    public void setCurrency(String currency) { this.currency = currency; }
    public void setPrice(int price) { this.price = price; }
    public void setDiscount(int discount) { this.discount = discount; }
    public void setCoupon(String coupon) { this.coupon = coupon; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public void setItemVariant(String itemVariant) { this.itemVariant = itemVariant; }
    public void setScreen(String screen) { this.screen = screen; }
    public void setProductType(String productType) { this.productType = productType; }
    public void setValue(int value) { this.value = value; }
    public void setOriginalPrice(int originalPrice) { this.originalPrice = originalPrice; }
    public void setPlatform(String platform) { this.platform = platform; }
    public void setGoalId(String goalId) { this.goalId = goalId; }
    public void setGoalTitle(String goalTitle) { this.goalTitle = goalTitle; }
}
