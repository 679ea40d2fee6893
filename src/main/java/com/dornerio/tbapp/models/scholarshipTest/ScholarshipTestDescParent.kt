package com.dornerio.tbapp.models.scholarshipTest

/** The "why a scholarship" block: its reasons. */
data class ScholarshipTestDescParent(val items: List<ScholarshipTestDesc>)
