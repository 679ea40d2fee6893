/*
 * Binds a launch card so that tapping anywhere on it may log a click analytics event and then asks
 * LanguageManager to open a screen. It passes that call a news-read event tagged with the Home
 * screen and the DailyNews module. bind only installs the click listener, and the click runs
 * onItemClick, which calls trackClick before opening the screen. create inflates LAYOUT without
 * attaching it to the parent.
 */
package app.currentaffairs.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AnalyticsEventBuilder5
import app.prefs.AppPrefs
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.CANewsReadAttributes
import com.dornerio.tbapp.base.LanguageManager
import com.dornerio.tbapp.models.dashboard.CANewsLaunchCard
import com.dornerio.tbapp.ui.R
import newsevents.CANewsReadEvent
import events.AnalyticsEvent

class CANewsLaunchViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    /**
     * Each bind replaces the previous listener, so the shouldTrack value from the latest bind is
     * the one used on click.
     */
    fun bind(item: CANewsLaunchCard, shouldTrack :Boolean) {
        itemView.setOnClickListener {
            onItemClick(shouldTrack)
        }
    }

    private fun trackClick(shouldTrack :Boolean) {
        if (shouldTrack) {
            // Logs only when the caller asked for tracking, and it reads the paid-user flag and
            // the current screen name at click time, not at bind time.
            Analytics.logEvent(AnalyticsEvent(builder = AnalyticsEventBuilder5().apply {
                eventName = "DailyCurrentAffairsClicked"
                isPaidUser = AppPrefs.getIsStudentPaidUser()
                screenName = Analytics.getCurrentScreenName()
            }), this.itemView.context)
        }
    }

    private fun onItemClick(shouldTrack :Boolean) {
        val canReadAttributes = CANewsReadAttributes().apply {
            this.screen = "Home"
            this.module = "DailyNews"
        }

        val analyticsEvent = CANewsReadEvent(canReadAttributes)

        trackClick(shouldTrack)
        LanguageManager.openScreen(Pair(itemView.context, analyticsEvent))
    }


    companion object {

        val LAYOUT: Int = R.layout.item_ca_news_launch

        fun create(layoutInflater: LayoutInflater, viewGroup: ViewGroup) =
                CANewsLaunchViewHolder(layoutInflater.inflate(LAYOUT, viewGroup, false))
    }
}
