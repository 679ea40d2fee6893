package com.dornerio.tbapp.models.search

import androidx.annotation.StringRes

/**
 * The header row of a result section: its title (a string resource), the section it heads (type,
 * also its id) and whether it offers "view more". For subject lists, remainingTags counts the
 * subjects not shown yet.
 */
data class ViewMoreItemViewType(
    @StringRes val stringResId: Int = 0,
    val type: String = "",
    val showViewMore: Boolean = true,
    var remainingTags: Int = 0,
    var isForExpandedSubjectLists: Boolean = false
) {
    val id: String
        get() = type
}
