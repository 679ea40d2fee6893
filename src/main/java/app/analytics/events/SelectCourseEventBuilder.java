package app.analytics.events;

/**
 * One product in a select-course or course-click event: its id, name and type, the screen it was
 * seen on, the quantity, its old and current price and the currency.
 */
public class SelectCourseEventBuilder {
    private String itemId = "";
    private String itemName = "";
    private String itemType = "";
    private String screenName = "";
    private long quantity;
    private int oldPrice;
    private int price;
    private String currency = "";

    public String getItemId() { return itemId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public String getItemName() { return itemName; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public String getItemType() { return itemType; }
    public void setItemType(String itemType) { this.itemType = itemType; }
    public String getScreenName() { return screenName; }
    public void setScreenName(String screenName) { this.screenName = screenName; }
    public long getQuantity() { return quantity; }
    public void setQuantity(long quantity) { this.quantity = quantity; }
    public int getOldPrice() { return oldPrice; }
    public void setOldPrice(int oldPrice) { this.oldPrice = oldPrice; }
    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }

    /** The passes page's names: the screen, the old price (A) and the price (B). */
    public void setScreen(String screen) { this.screenName = screen; }
    public void setAmountA(int oldPrice) { this.oldPrice = oldPrice; }
    public void setAmountB(int price) { this.price = price; }
}
