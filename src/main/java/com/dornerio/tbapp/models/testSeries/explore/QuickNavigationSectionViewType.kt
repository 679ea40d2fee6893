/*
 * Holds one section's entries as a List<Any>, so readers check each item's type.
 */
package com.dornerio.tbapp.models.testSeries.explore

import androidx.annotation.Keep

@Keep
data class QuickNavigationSectionViewType (
    val quickNavItemList: List<Any>
)
