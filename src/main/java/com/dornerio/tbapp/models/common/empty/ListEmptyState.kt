package com.dornerio.tbapp.models.common.empty

import androidx.annotation.StringRes

/** The row a list shows when it has nothing: a message (string resource). */
data class ListEmptyState(@StringRes val message: Int)
