package com.dornerio.tbapp.models.bundles

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a section page of a test series loads: the section's index, the series, which tests by
 * their attempted state, whether the series is a super one, and the page to fetch.
 */
@Parcelize
data class SectionBundle(
    val sectionIndex: Int,
    val testSeriesId: String,
    val attemptedState: String,
    val isSuper: Boolean,
    val pageIndex: Int,
    val pageSize: Int
) : Parcelable
