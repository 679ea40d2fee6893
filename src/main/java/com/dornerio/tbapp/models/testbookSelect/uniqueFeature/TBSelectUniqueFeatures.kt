package com.dornerio.tbapp.models.testbookSelect.uniqueFeature

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

/** A unique feature card of the select courses: its description (a string resource) and its image. */
@Keep
data class TBSelectUniqueFeatures(
    @StringRes val desc: Int,
    @DrawableRes val img: Int
)
