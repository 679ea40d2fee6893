package com.dornerio.tbapp.models.course.instructorAndValteRen

/** The teachers row: the instructors and the guest speakers (either may be missing). */
class InstructorAndGuestSpeakerList {
    var instructorList: InstructorDataList? = null
    var guestSpeakerList: GuestSpeakerList? = null
}
