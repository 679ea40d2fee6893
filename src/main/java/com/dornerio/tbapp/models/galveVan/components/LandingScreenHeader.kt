package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

/** The study landing list's heading row: a title with a line under it. */
@Keep
data class LandingScreenHeader(
    val title: String = "",
    val subtitle: String = "",
)
