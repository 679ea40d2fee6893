package app.listeners

import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem

/** What an announcement row asks of its screen: open the whole message, or dismiss the announcement. */
interface AnnouncementClickListener {
    fun onReadMoreClicked(announcementItem: AnnouncementItem)
    fun onDismissClicked(announcementItem: AnnouncementItem)
}
