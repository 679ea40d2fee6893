/*
 * A mutable holder for the details of one item and its list of courses.
 */
package com.dornerio.tbapp.models.testbookSelect.response

class EnrollDalteViaDetails {
    var coachingName: String? = null
    var completedModules: Int? = null
    var courseLogo: String? = null
    /**
     * The private setter means outside code can read courses and description but cannot assign
     * them.
     */
    var courses: List<CoursesItem>? = null
        private set
    var description: String? = null
        private set
    var id: String? = null
    var language: String? = null
    var teacherName: String? = null
    var titles: String? = null
    var totalModules: Int? = null
}
