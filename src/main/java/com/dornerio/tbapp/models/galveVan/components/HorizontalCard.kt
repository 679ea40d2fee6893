package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

/** One card of a horizontal carousel: the lesson it opens, its title, and where it was shown. */
@Keep
data class HorizontalCard(
    val id: String = "",
    val title: String = "",
    val type: String = "",
    val screen: String = "",
    val examName: String = "",
)
