package com.dornerio.tbapp.search.tabLayout.searchTab

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What one tab of the search results shows: the term searched, the kind of results (the tab's
 * type), the search screen it belongs to and the target the search is limited to.
 */
@Parcelize
data class SearchesCategoryBundle(
    val searchTerm: String?,
    val searchType: String?,
    val screenType: String?,
    val targetId: String?
) : Parcelable {
    /** The term searched, as the tabs screen names it. */
    val category: String? get() = searchTerm

    /** The target the search is limited to, as the tabs screen names it. */
    val profileId: String? get() = targetId

    /** The search screen, as the tabs hand it on; none is "". */
    val searchCategory: String get() = screenType.orEmpty()

    /** The search screen, as the result lists key their view models by it; none is "". */
    val categoryKey: String get() = screenType.orEmpty()
}
