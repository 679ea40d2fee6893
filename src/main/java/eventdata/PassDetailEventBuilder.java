/*
 * Despite its name, the class only stores: each setter writes one field, and nothing in it reads
 * them back or builds a result. Unset fields keep Java defaults: the Strings, the List and the
 * three Number amounts are null, the ints are 0 and the booleans false, so a missing rank or
 * hoursLeft looks the same as a real 0.
 */
package eventdata;

import java.util.List;

/**
 * The attributes of a chosen pass: the pass (id, type, name, duration, prices, category), where it
 * was chosen (screen, channel, source), its rank, and the student's own pass (validity, hours
 * left, expired) and whether a notice led there.
 */
public class PassDetailEventBuilder {
    /**
     * The setter keeps the caller's list reference, not a copy, so later changes to that list are
     * seen here.
     */
    private List<?> items;
    private String itemId;
    private String itemType;
    private String itemName;
    private int duration;
    /**
     * The amounts are typed Number, so an Integer, Long or Double is accepted as given, and an
     * unset one stays null, unlike the int fields.
     */
    private Number amountA;
    private Number amountB;
    private Number amountD;
    private String category;
    private String channel;
    private String source;
    private String name;
    /**
     * flag, notice and expired are independent booleans; none is derived from the validity fields
     * or hoursLeft.
     */
    private boolean flag;
    private int rank;
    private boolean hasValidity;
    private boolean underValidity;
    private int hoursLeft;
    private boolean expired;
    private String screen;
    private boolean notice;

    public void setItems(List<?> items) { this.items = items; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public void setItemType(String itemType) { this.itemType = itemType; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public void setDuration(int duration) { this.duration = duration; }
    public void setAmountA(Number amountA) { this.amountA = amountA; }
    public void setAmountB(Number amountB) { this.amountB = amountB; }
    public void setAmountD(Number amountD) { this.amountD = amountD; }
    public void setCategory(String category) { this.category = category; }
    public void setChannel(String channel) { this.channel = channel; }
    public void setSource(String source) { this.source = source; }
    public void setName(String name) { this.name = name; }
    public void setFlag(boolean flag) { this.flag = flag; }
    public void setRank(int rank) { this.rank = rank; }
    public void setHasValidity(boolean hasValidity) { this.hasValidity = hasValidity; }
    public void setUnderValidity(boolean underValidity) { this.underValidity = underValidity; }
    public void setHoursLeft(int hoursLeft) { this.hoursLeft = hoursLeft; }
    public void setExpired(boolean expired) { this.expired = expired; }
    public void setScreen(String screen) { this.screen = screen; }
    public void setNotice(boolean notice) { this.notice = notice; }
}
