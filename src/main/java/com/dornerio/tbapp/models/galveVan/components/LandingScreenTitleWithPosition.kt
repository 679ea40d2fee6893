package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

/**
 * A section heading with a "view all" action: position is the section's index, which the click
 * hands back, and entityId names the kind of items the section lists.
 */
@Keep
data class LandingScreenTitleWithPosition(
    val title: String,
    val position: Int,
    val entityId: String
)
