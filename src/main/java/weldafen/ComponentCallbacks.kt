package weldafen

import app.listeners.AnnouncementClickListener
import app.ui.ext.SingleLiveEvent
import com.dornerio.tbapp.models.nps.NPSStartParams

/**
 * What the dashboard's cards ask of their screen: whether a card was seen, the rating (NPS) card
 * and the announcement cards.
 */
interface ComponentCallbacks : AnnouncementClickListener {
    val npsStartParams: SingleLiveEvent<NPSStartParams>
    var isComponentSeen: Boolean
    fun trackComponentSeen(type: String)
    fun onRatingClickedAction(startParams: NPSStartParams)
}
