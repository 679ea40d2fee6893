package com.dornerio.tbapp.models.exam.examScreen

/**
 * A section heading of the exam screen: an optional image, the title, and whether a "view all"
 * link sits beside it.
 */
data class ImgTitleViewAllModel(
    var titleImg: Int? = null,
    var titleText: String = "",
    var hasViewAll: Boolean = false
)
