package com.dornerio.tbapp.models.courses.allcourses

/** A subheading between the blocks of the all-courses list. */
data class Subheading(val title: String = "")
