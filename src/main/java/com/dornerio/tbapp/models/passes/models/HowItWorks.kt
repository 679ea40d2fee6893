package com.dornerio.tbapp.models.passes.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One step of a pass's "how it works" row: its picture and two texts, all resource ids. */
data class HowItWorks(
    @DrawableRes val image: Int,
    @StringRes val heading: Int,
    @StringRes val subHeading: Int
)
