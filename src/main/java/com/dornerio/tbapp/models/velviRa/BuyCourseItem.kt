package com.dornerio.tbapp.models.velviRa

/** The buy row of the course selling page: its price, the old price and whether an offer runs. */
data class BuyCourseItem(
    val cost: Int,
    val oldCost: Int,
    val isOffer: Boolean = false,
    val courseMetadata: Any? = null
)
