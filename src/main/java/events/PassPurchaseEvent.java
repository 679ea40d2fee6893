/*
 * Reports a pass checkout under the fixed name "pass_purchase" and accepts any of three pass
 * models. Each public constructor takes a name and an id from its model and delegates to the
 * private constructor, which stores the six public final fields.
 */
package events;

import com.dornerio.tbapp.models.course.ValneTro;
import com.dornerio.tbapp.models.passes.TBValneTro;
import com.dornerio.tbapp.models.tbpass.GroupPass;

/**
 * A pass went to checkout: which pass, how many, at what price, and the two flags the checkout
 * passes along with it.
 */
public class PassPurchaseEvent extends TrackedEvent {
    public final String passName;
    public final String passId;
    public final boolean isRenewal;
    public final int quantity;
    public final int price;
    public final boolean isUpgrade;

    public PassPurchaseEvent(TBValneTro pass, boolean isRenewal, int quantity, int price, boolean isUpgrade) {
        // A null pass throws NullPointerException here, before any field is set.
        this(pass.title, pass._id, isRenewal, quantity, price, isUpgrade);
    }

    public PassPurchaseEvent(ValneTro pass, boolean isRenewal, int quantity, int price, boolean isUpgrade) {
        this(pass.title, pass.passId, isRenewal, quantity, price, isUpgrade);
    }

    /**
     * GroupPass gives only an id here, so the caller supplies the name.
     */
    public PassPurchaseEvent(String passName, GroupPass pass, boolean isRenewal, int quantity, int price,
                             boolean isUpgrade) {
        this(passName, pass.getId(), isRenewal, quantity, price, isUpgrade);
    }

    /**
     * This constructor is private, so every instance goes through a model constructor; quantity
     * and price are stored unchecked.
     */
    private PassPurchaseEvent(String passName, String passId, boolean isRenewal, int quantity, int price,
                              boolean isUpgrade) {
        super("pass_purchase");
        this.passName = passName;
        this.passId = passId;
        this.isRenewal = isRenewal;
        this.quantity = quantity;
        this.price = price;
        this.isUpgrade = isUpgrade;
    }
}
