package eventdata;

/**
 * The attributes of a checkout event for one product: the item, the screen it was on, the
 * quantity, its old price (amountA) and price (amountB) and the currency.
 */
public class CheckoutEventBuilder {
    private String itemId;
    private String itemName;
    private String itemType;
    private String screen;
    private long quantity;
    private Number amountA;
    private Number amountB;
    private String currency;

    public void setItemId(String itemId) { this.itemId = itemId; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public void setItemType(String itemType) { this.itemType = itemType; }
    public void setScreen(String screen) { this.screen = screen; }
    public void setQuantity(long quantity) { this.quantity = quantity; }
    public void setAmountA(Number amountA) { this.amountA = amountA; }
    public void setAmountB(Number amountB) { this.amountB = amountB; }
    public void setCurrency(String currency) { this.currency = currency; }
}
