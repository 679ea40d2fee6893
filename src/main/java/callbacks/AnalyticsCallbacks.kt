package callbacks

import com.dornerio.tbapp.analytics.Analytics

/** What analytics knows of the student's whereabouts: the current source is the screen last reported. */
object AnalyticsCallbacks {
    fun currentSource(): String = Analytics.getCurrentScreenName()
}
