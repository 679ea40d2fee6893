package com.dornerio.tbapp.models.selvoLia

/**
 * The dashboard row of a bought course that lists today's classes, one card each.
 */
data class PurchasedTodayLiveClasses(
    val moduleList: List<TodayLiveClasses> = emptyList()
)
