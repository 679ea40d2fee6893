package com.dornerio.tbapp.models.viewType

import androidx.annotation.StringRes

/** The "why skill academy" title row: a title and its description (string resources). */
data class WhyCalveDexTitle(@StringRes val title: Int, @StringRes val description: Int)
