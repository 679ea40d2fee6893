package com.dornerio.tbapp.models.masterclassmodule

import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.annotation.StyleRes

/** A section heading of the masterclass lists: its text as a string resource and its text style. */
@Keep
data class HeadingModel(
    @StringRes val headingTitle: Int,
    @StyleRes val style: Int
)
