package saved.adapters

/** The saved lists' row spacing (itemdecoration.ListItemDecoration), as the subject grid imports it. */
typealias ListItemDecoration = itemdecoration.ListItemDecoration
