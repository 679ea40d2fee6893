package app.masterclass

import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesJoinedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesUnjoinedEventAttributes
import events.TrackedEvent

/** A masterclass series was joined. */
class SeriesJoinedEvent(event: MasterclassSeriesJoinedEventAttributes) : TrackedEvent("masterclass_series_joined", event)

/** A masterclass series was left. */
class SeriesUnjoinedEvent(event: MasterclassSeriesUnjoinedEventAttributes) : TrackedEvent("masterclass_series_unjoined", event)
