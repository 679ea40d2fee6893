package com.dornerio.tbapp.models.testbookSelect.uniqueFeature

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

/** A feature card of the select courses' unique features: its image and its description. */
@Keep
data class TBSelectUniqueFeatures(
    @DrawableRes val img: Int,
    @StringRes val desc: Int
)
