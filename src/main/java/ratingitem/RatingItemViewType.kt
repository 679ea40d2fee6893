package ratingitem

import items.ItemType

/** The row that asks the student to rate what was just done: its kind, bottom padding and the grid columns it spans. */
data class RatingItemViewType(
    val type: ItemType,
    val paddingBottom: Int = 0,
    val spanCount: Int = 1
)
