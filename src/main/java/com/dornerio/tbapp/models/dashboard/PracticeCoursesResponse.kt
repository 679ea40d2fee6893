package com.dornerio.tbapp.models.dashboard

/** The practice courses list's rows: the heading, then the courses (PracticeRepository). */
class PracticeCoursesResponse(
    val items: List<Any>
)
