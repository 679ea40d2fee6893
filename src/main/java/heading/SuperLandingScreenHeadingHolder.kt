package heading

/** The post-purchase list's section heading: the goal lists' heading row. */
typealias SuperLandingScreenHeadingHolder = supercards.SyriLinHeadingViewHolder
