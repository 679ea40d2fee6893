package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response

/** A module's video aspect ratio: the same JSON shape as the course module model's. */
typealias AspectRatio = com.dornerio.tbapp.models.stateHandling.course.response.AspectRatio
