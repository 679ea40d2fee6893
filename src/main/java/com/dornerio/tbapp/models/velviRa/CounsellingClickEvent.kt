package com.dornerio.tbapp.models.velviRa

/** A counselling option was tapped on a course page (e.g. "TalkToExpert"). */
data class CounsellingClickEvent(
    val clickText: String
)
