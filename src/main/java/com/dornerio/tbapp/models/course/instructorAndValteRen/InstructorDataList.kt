package com.dornerio.tbapp.models.course.instructorAndValteRen

/** The instructors of a course or page, with the line shown under their heading. */
class InstructorDataList {
    var list: ArrayList<InstructorData>? = null
    var secondaryText: String? = null
}
