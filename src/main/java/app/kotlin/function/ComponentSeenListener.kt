package app.kotlin.function

import app.ui.livedata.EventLiveData
import com.dornerio.tbapp.models.nps.NPSStartParams

/**
 * What the select page's rating (NPS) card asks of its screen: whether a card was seen (reported
 * once), the rating given, and keeping the page's rows before the rating screen opens.
 */
interface ComponentSeenListener {
    val npsStartParams: EventLiveData<NPSStartParams>
    fun setComponentSeen(seen: Boolean)
    fun isComponentSeen(): Boolean
    fun onComponentSeen(type: String)
    fun onRatingClicked(startParams: NPSStartParams)
    fun persistItems()
}
