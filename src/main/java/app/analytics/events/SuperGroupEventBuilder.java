package app.analytics.events;

import java.util.List;

/**
 * The attributes of a list impression: the list's item fields, where it was shown (source,
 * channel, category), its amount and currency, and the items shown.
 */
public class SuperGroupEventBuilder {
    private String itemId;
    private String itemName;
    private String itemType;
    private String source;
    private String channel;
    private String category;
    private String currency;
    private Number amount;
    private List<?> items;

    public void setItemId(String itemId) { this.itemId = itemId; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public void setItemType(String itemType) { this.itemType = itemType; }
    public void setSource(String source) { this.source = source; }
    public void setChannel(String channel) { this.channel = channel; }
    public void setCategory(String category) { this.category = category; }
    public void setCurrency(String currency) { this.currency = currency; }
    public void setAmount(Number amount) { this.amount = amount; }
    public void setItems(List<?> items) { this.items = items; }
}
