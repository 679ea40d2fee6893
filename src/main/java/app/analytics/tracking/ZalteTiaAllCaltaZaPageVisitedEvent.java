/*
 * Wraps the attributes in a TrackedEvent under one fixed event name, so every visit is sent under
 * the same name.
 */
package app.analytics.tracking;

import com.dornerio.tbapp.analytics.analytics_events.attributes.ZalteTiaAllCaltaZaPageVisitedEventAttributes;
import events.TrackedEvent;

/** A visit to a goal's all-live-series page. */
public class ZalteTiaAllCaltaZaPageVisitedEvent extends TrackedEvent {

    public ZalteTiaAllCaltaZaPageVisitedEvent(ZalteTiaAllCaltaZaPageVisitedEventAttributes attributes) {
        super("zaltetia_all_live_series_page_visited", attributes);
    }
}
