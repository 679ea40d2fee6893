package databinding

/** The announcement card's binding (announcements_card_item), under the name its view holder uses. */
typealias AnnouncementsCardBinding = app.databinding2.AnnouncementLayoutBinding
