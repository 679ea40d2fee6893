package com.dornerio.tbapp.models.tb_super.recentlyViewed

/**
 * A heading in a recently viewed lesson list, in two parts: a plain one and a coloured one.
 * firstToShow 1 puts the plain part first; any other value the coloured one.
 */
data class LessonTypeHeadingItem(
    val nonColoredHeading: String,
    val coloredHeading: String,
    val firstToShow: Int = 1,
)
