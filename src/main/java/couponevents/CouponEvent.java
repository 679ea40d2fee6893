package couponevents;

/**
 * A coupon's outcome on the event bus: type "coupon_applied" with the coupon code as data, or
 * "coupon_failed" with the error.
 */
public class CouponEvent {

    private final String type;
    private final String data;
    private final Throwable error;

    public CouponEvent(String type, String data, Throwable error) {
        this.type = type;
        this.data = data;
        this.error = error;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public Throwable getError() {
        return error;
    }
}
