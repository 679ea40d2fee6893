/*
 * Fills in a tracked event whose name is fixed at construction. Callers create it, set the six
 * string fields in any order, and read back only the series id, series name and target through the
 * three getters. A field never set stays null, and a later setter call replaces an earlier value.
 */
package eventdata;

import events.TrackedEvent;

/**
 * A masterclass series page seen: the series, the product it is sold as, the screen and the
 * series' first target.
 */
public class SeriesViewedEvent extends TrackedEvent {

    private String seriesId;
    private String seriesName;
    private String productId;
    private String productName;
    private String screen;
    private String target;

    public SeriesViewedEvent() {
        // The name is passed up once here and there is no setter for it, so every instance carries
        // this same event name.
        super("masterclass_series_viewed");
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getTarget() {
        return target;
    }
}
