package com.dornerio.tbapp.models.viewType

import androidx.annotation.StringRes

/** A category title row of the select feed (a string resource). */
data class TBSelectCourseCategoryTitle(@StringRes val title: Int)
