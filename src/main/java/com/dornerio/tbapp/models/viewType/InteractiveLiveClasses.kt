package com.dornerio.tbapp.models.viewType

import androidx.annotation.StringRes

/** The "interactive live classes" title row of the select feed (a string resource). */
data class InteractiveLiveClasses(@StringRes val title: Int)
