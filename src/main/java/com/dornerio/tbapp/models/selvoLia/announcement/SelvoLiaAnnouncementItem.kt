package com.dornerio.tbapp.models.selvoLia.announcement

/** One announcement of a course as its announcements tab shows it: the message and when it was made. */
class SelvoLiaAnnouncementItem {
    var announcementTitle: String = ""
    var announcementDate: String = ""
}
