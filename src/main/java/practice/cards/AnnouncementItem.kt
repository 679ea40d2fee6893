package practice.cards

/** Announcement card of the practice list; only its view type is read (by PracticeItemDecoration). */
class AnnouncementItem {
    companion object {
        const val viewType = 7004
    }
}
