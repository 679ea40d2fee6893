package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

/** A row of the group picker that is a text link at its start. */
@Keep
data class LeftLinkCTA(
    val title: String = "",
)
