package com.dornerio.tbapp.models.tb_super.postPurchase

/** The announcements row of a dashboard: the announcements shown side by side. */
data class AnnouncementList(
    val announcements: List<AnnouncementItem>
)
