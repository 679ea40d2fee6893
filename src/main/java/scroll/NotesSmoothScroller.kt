package scroll

/** The notes tab scrolls a chosen topic to the top of its list. */
typealias NotesSmoothScroller = smoothscroll.PositionSmoothScroller
