package com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch

/** A previous batch of a course: its name, when enrolment closed, its live and mock test counts, logo and class. */
data class OurSuccessfulBatchResponse(
    val courseName: String,
    val courseEnrollmentOverDate: String,
    val liveTestCount: Number?,
    val mockTestCount: Number?,
    val courseLogo: String,
    val classId: String
)
