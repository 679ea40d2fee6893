package com.dornerio.tbapp.models.scholarshipTest

/** A sub-heading of the scholarship test page (a section's title). */
data class ScholarshipTestHeading(val title: String?)
