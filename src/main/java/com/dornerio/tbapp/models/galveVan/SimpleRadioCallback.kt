package com.dornerio.tbapp.models.galveVan

/** What a tapped radio row of the group picker hands back: the group's id and title. */
data class SimpleRadioCallback(
    val id: String,
    val title: String,
)
