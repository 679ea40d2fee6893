package com.dornerio.tbapp.models.scholarshipTest

/** One figure of the past winners' block: its value and what it counts. */
data class ScholarshipStats(val value: String?, val label: String?)
