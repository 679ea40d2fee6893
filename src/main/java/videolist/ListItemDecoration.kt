package videolist

/** The saved lists' row spacing (itemdecoration.ListItemDecoration), as the saved videos' lists import it. */
typealias ListItemDecoration = itemdecoration.ListItemDecoration
