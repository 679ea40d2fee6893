package com.dornerio.tbapp.models.selvoLia.announcement

/** A section heading in a course's announcement list. */
class SelvoLiaAnnouncementTitleItem(var sectionTitle: String = "")
