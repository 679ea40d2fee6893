package com.dornerio.tbapp.models.tests.leaderboard

/**
 * The section picked in a test's analysis or leaderboard (null id for the whole test) and its
 * place in the section list.
 */
data class SectionViewData(
    var id: String?,
    var position: Int,
    var name: String? = null
)
