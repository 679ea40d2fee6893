package jallarix

/** The post-purchase list's attempted-tests card: the test lists' card. */
typealias ViewAttemptedTestCardViewHolder = app.viewattempted.ViewAttemptedTestCardViewHolder
