package com.dornerio.tbapp.models.testbookSelect.uniqueFeature

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

/** A numbered feature card of the skill courses' unique features: its image and its place in the row (which picks the card's colours). */
@Keep
data class TBSkillUniqueFeatures(
    @DrawableRes val img: Int,
    val position: Int
)
