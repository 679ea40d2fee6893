package com.dornerio.tbapp.models.course.overview

/** A section heading row of a course overview list ("FAQ's", ...). */
data class CourseOverviewSectionTitle(var title: String? = null)
