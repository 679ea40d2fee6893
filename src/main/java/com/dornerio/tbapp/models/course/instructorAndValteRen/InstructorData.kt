package com.dornerio.tbapp.models.course.instructorAndValteRen

/** One instructor's card: name, photo, company logo, bios and LinkedIn link. */
class InstructorData {
    var isInstructor: Boolean = false
    var name: String? = null
    var companyLogo: String? = null
    var fullBio: String? = null
    var photo: String? = null
    var linkedInLink: String? = null
    var shortBio: String? = null
}
