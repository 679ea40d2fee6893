package lessonitems

/**
 * The non-lesson entries of the masterclass landing's lesson list; each one's type is the key
 * prefix of its list item.
 */
enum class LessonListItemType(val type: String) {
    TYPE_HEADING("heading"),
    TYPE_MASTERCLASS_LESSON("masterclassLesson"),
    TYPE_EXPLORE_MORE_VIEW("exploreMoreView"),
    TYPE_EMPTY_SPACER("emptySpacer"),
}
