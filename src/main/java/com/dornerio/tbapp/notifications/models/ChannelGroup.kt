package com.dornerio.tbapp.notifications.models

/** A group of notification channels. */
data class ChannelGroup(
    val id: String,
    val name: String
)
