package app.analytics.events;

import java.util.List;

/**
 * The attributes of a purchase or add-to-cart event: the item, where it was chosen (origin,
 * source, channel, category), its price or amount and currency, and the items in the cart.
 */
public class PurchaseEventBuilder {
    private String itemId;
    private String itemName;
    private String itemType;
    private String origin;
    private String source;
    private String channel;
    private String category;
    private String currency;
    private Number price;
    private Number amount;
    private List<?> items;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPrice(Number price) {
        this.price = price;
    }

    public void setAmount(Number amount) {
        this.amount = amount;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }
}
