package com.dornerio.tbapp.models.course

/** Posted when the feature images viewer closes: the page it was on and how many pages were shown. */
data class FeaturesImageViewedModel(
    val pageIndex: Int,
    val displayedPage: Int
)
