package seriesevents

import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesJoinedEventAttributes
import events.TrackedEvent

/** A masterclass series joined, with its attributes. */
class SeriesJoinedEvent(val event: MasterclassSeriesJoinedEventAttributes) :
    TrackedEvent("masterclass_series_joined", event)
