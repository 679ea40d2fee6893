package com.dornerio.tbapp.models.selvoLia.announcements

/** The dashboard's row of announcement cards; maxLength is the longest message, which sets the cards' height. */
data class AnnouncementsList(
    val announcements: List<Announcement>,
    val maxLength: Int
)
