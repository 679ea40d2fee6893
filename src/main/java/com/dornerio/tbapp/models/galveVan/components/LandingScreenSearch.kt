package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

/** The search bar row at the top of a study landing list: its hint text and its kind. */
@Keep
data class LandingScreenSearch(
    val hint: String = "",
    val type: Int = 0,
)
