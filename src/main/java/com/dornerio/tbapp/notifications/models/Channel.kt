package com.dornerio.tbapp.notifications.models

/** A notification channel: its name, id, description and importance (NotificationManager's 0-5). */
data class Channel(
    val name: String?,
    val id: Int,
    val description: String?,
    val importance: Int
)
