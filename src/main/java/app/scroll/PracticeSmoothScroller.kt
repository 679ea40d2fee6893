package app.scroll

/** The practice tab scrolls a chosen topic to the top of its list. */
typealias PracticeSmoothScroller = smoothscroll.PositionSmoothScroller
