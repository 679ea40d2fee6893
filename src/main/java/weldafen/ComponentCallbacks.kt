package weldafen

import app.ui.ext.SingleLiveEvent
import com.dornerio.tbapp.models.nps.NPSStartParams
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem

/**
 * What the dashboard's cards ask of their screen: whether a card was seen, the rating (NPS) card
 * and the announcement cards.
 */
interface ComponentCallbacks {
    val npsStartParams: SingleLiveEvent<NPSStartParams>
    var isComponentSeen: Boolean
    fun trackComponentSeen(type: String)
    fun onRatingClickedAction(startParams: NPSStartParams)
    fun onDismissClicked(announcementItem: AnnouncementItem)
    fun onReadMoreClicked(announcementItem: AnnouncementItem)
}
