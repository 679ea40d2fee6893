package com.dornerio.tbapp.models.viewType

import androidx.annotation.StringRes

/**
 * A heading row between list sections; title is a string resource.
 */
data class HeadingItemViewType(@StringRes val title: Int)
