package decoration

/** The lesson page's row spacing: the spacing decoration under the name LessonFragment uses. */
typealias ExploreItemDecorator = ItemSpacingDecoration
