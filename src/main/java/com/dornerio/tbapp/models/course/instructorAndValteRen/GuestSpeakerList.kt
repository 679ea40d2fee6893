package com.dornerio.tbapp.models.course.instructorAndValteRen

/** The guest speakers of a course or page, with the line shown under their heading. */
class GuestSpeakerList {
    var list: ArrayList<GuestSpeakerData>? = null
    var secondaryText: String? = null
}
