package com.dornerio.tbapp.models.tb_super.postPurchase

/**
 * An announcement row of the dashboard: its id, the date shown and the message (HTML).
 */
data class AnnouncementItem(
    val id: String = "",
    val date: String = "",
    val msg: String = ""
)
