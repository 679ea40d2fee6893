package analytics

import app.listeners.AnnouncementClickListener

/** The course dashboard's name for what an announcement row asks of its screen. */
typealias AnalyticsCallbacks = AnnouncementClickListener
