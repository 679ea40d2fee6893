package practice.widgets

/** Revision checklist row of the practice list; only its view type is read (by PracticeItemDecoration). */
class RevisionCheckListItem {
    companion object {
        const val viewType = 7005
    }
}
