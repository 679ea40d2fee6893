/*
 * Builds the purchase event in two ways. One form passes a PurchaseData object whole under
 * "purchase". The other packs the purchase screens' separate values into an ordered map, under a
 * name derived from an Analytics.EventName constant.
 */
package events;

import app.analytics.events.PurchaseData;
import com.dornerio.tbapp.analytics.Analytics;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * A purchase was made: its attributes are the purchase data's fields.
 */
public class PurchaseEvent extends TrackedEvent {

    public PurchaseEvent(PurchaseData data) {
        super("purchase", data);
    }

    /**
     * The purchase screens' form: the event's name, the transaction, the product and its price (in
     * rupees), its validity and expiry, and the names it is reported under.
     */
    public PurchaseEvent(Analytics.EventName eventName, String transactionId, String description,
            String productId, Object variant, Object category, int price, int quantity,
            boolean isRenewal, Date expiryDate, Number validity, boolean stopEvents,
            String productName, String productType, String source, String medium,
            boolean isOnOffer) {
        // The name is the constant's name with a leading "EVENT_" removed, then lowercased:
        // EVENT_PASS_BOUGHT would give "pass_bought". A constant without that prefix is only
        // lowercased.
        super(eventName.name().replaceFirst("^EVENT_", "").toLowerCase(), attributes(transactionId,
                description, productId, variant, category, price, quantity, isRenewal, expiryDate,
                validity, stopEvents, productName, productType, source, medium, isOnOffer));
    }

    /**
     * This is static so it can run inside the super call, before the object exists. The
     * LinkedHashMap keeps insertion order, so the attributes follow the parameter order.
     */
    private static LinkedHashMap<String, Object> attributes(String transactionId,
            String description, String productId, Object variant, Object category, int price,
            int quantity, boolean isRenewal, Date expiryDate, Number validity, boolean stopEvents,
            String productName, String productType, String source, String medium,
            boolean isOnOffer) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // Null values are stored as entries rather than dropped, and int and boolean arguments are
        // boxed.
        map.put("transactionId", transactionId);
        map.put("description", description);
        map.put("productId", productId);
        map.put("variant", variant);
        map.put("category", category);
        map.put("price", price);
        map.put("quantity", quantity);
        map.put("isRenewal", isRenewal);
        map.put("expiryDate", expiryDate);
        map.put("validity", validity);
        map.put("stopEvents", stopEvents);
        map.put("productName", productName);
        map.put("productType", productType);
        map.put("source", source);
        map.put("medium", medium);
        map.put("isOnOffer", isOnOffer);
        return map;
    }
}
