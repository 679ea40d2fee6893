package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding

/**
 * The masterclass lesson that the dashboard's sticky bar offers: what is live now, its series,
 * video and group tag, and whether the student is enrolled.
 */
data class DashboardStickyComponentData(
    val title: String? = null,
    val instructorImageUrl: String? = null,
    val isLiveNow: Boolean = false,
    val isEnrolled: Boolean = false,
    val lessonId: String? = null,
    val lessonName: String? = null,
    val videoId: String? = null,
    val videoName: String? = null,
    val masterClassSeriesId: String? = null,
    val masterClassSeriesName: String? = null,
    val groupTagId: String? = null,
    val groupTag: String? = null
)
