package com.dornerio.tbapp.models.passes

/** The centre heading row of the passes list; center_heading is HTML markup. */
data class PassTitleCenterHeading(
    val center_heading: String
)
