package com.dornerio.tbapp.models.course.instructorAndValteRen

/** One guest speaker's card: name, photo, company logo, bios and LinkedIn link. */
class GuestSpeakerData {
    var isGuestSpeaker: Boolean = false
    var name: String? = null
    var companyLogo: String? = null
    var fullBio: String? = null
    var photo: String? = null
    var linkedInLink: String? = null
    var shortBio: String? = null
}
