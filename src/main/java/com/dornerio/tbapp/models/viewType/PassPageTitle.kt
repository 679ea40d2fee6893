package com.dornerio.tbapp.models.viewType

import com.dornerio.tbapp.models.pageScreen.ActiveGlobalPasses
import com.dornerio.tbapp.models.pageScreen.MockTests
import com.dornerio.tbapp.models.pageScreen.OnlineCourses
import com.dornerio.tbapp.models.pageScreen.TotalPypCount

/**
 * The heading of the passes page: its title, the mock test, course and previous-paper counts, the
 * students with an active pass (their count and pictures) and how many exams a pass covers
 * (examCount, such as "500+ exams").
 */
data class PassPageTitle(
    val title: String,
    val mockTests: MockTests,
    val onlineCourses: OnlineCourses,
    val pypCount: TotalPypCount,
    val activeGlobalPasses: ActiveGlobalPasses,
    val examCount: String,
    val students: List<String>
)
