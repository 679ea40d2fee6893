/*
 * Mutable details for one course group. Its courses use the CoursesItem type from the course
 * state-handling package, not this one.
 */
package com.dornerio.tbapp.models.testbookSelect.response

import com.dornerio.tbapp.models.stateHandling.course.response.CoursesItem

class PerticularSuperCoursesDetails {
    var coachingName: String? = null
    var completedModules: Int? = null
    var courseLogo: String? = null
    var courses: List<CoursesItem>? = null
        private set
    var description: String? = null
        private set
    var id: String? = null
    var language: String? = null
    var teacherName: String? = null
    var titles: String? = null
    var totalModules: Int? = null
    var videoModule: Int? = null
    /**
     * These flags are nullable but start as false, so an unset flag reads false rather than null.
     */
    var enroll: Boolean? = false
    var unenroll: Boolean? = false
    var classType: String = ""
}
