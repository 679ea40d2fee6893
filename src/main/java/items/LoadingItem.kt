package items

/** The row a list shows while its next rows load. */
object LoadingItem
