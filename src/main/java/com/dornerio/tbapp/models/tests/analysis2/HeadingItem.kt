package com.dornerio.tbapp.models.tests.analysis2

import androidx.annotation.StringRes

/**
 * A section heading of the test analysis; it may carry an info text shown beside it.
 */
data class HeadingItem(
    @StringRes val title: Int,
    val showInfo: Boolean = false,
    val info: String? = null
)
