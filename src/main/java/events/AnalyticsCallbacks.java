package events;

import app.analytics.events.PurchaseEventBuilder;
import com.dornerio.tbapp.analytics.Analytics;

/**
 * A purchase event built from a PurchaseEventBuilder, meant for one analytics provider.
 */
public class AnalyticsCallbacks extends TrackedEvent {
    private Analytics.AnalyticsProvider provider;

    public AnalyticsCallbacks(PurchaseEventBuilder builder) {
        super("purchase", builder);
    }

    public Analytics.AnalyticsProvider getProvider() {
        return provider;
    }

    public void setProvider(Analytics.AnalyticsProvider provider) {
        this.provider = provider;
    }
}
