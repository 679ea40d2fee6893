package com.dornerio.tbapp.models.velviRa

import androidx.annotation.StringRes

/** The heading above a course's student reviews: its title, rating texts and reviewer avatars. */
data class CourseStudentsReviewsTitleItem(
    @StringRes val title: Int,
    val ratingText: String? = null,
    val averageRatingText: String? = null,
    val images: List<String>? = null
)
